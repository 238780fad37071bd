/**
 * Runs ten timed enemy waves and then a single award. start sets a 360-tick first delay, or -1 for
 * level 0 in game mode 0, which step treats as switched off. step counts the delay down, and at
 * zero it spawns 1 + counter / 2 enemies in random unlocked rows and shows the progress bar on the
 * first wave. It then waits 270 ticks again until all ten waves are out, giving wave sizes
 * 1,1,2,2,...,5,5. update scales the bar to counter / segments of its width. Once the last wave is
 * out and no enemies remain, it spawns one reward entry, guarded by awarded. A row that stays -1
 * after 20 tries drops that enemy.
 */
public class ProgressState {
    static int progress;
    static int segments;
    static int reached;
    static int delay;
    static int counter;
    static int steps;
    static boolean awarded;

    static void start(int level) {
        segments = 10;
        steps = 5;
        counter = 0;
        reached = 0;
        progress = 0;
        awarded = false;
        delay = (level == 0 && GameManager.gameMode == 0) ? -1 : 360;
    }

    static void step() {
        if (delay <= 0 || counter >= segments) {
            return;
        }
        if (--delay > 0) {
            return;
        }
        int waveSize = 1 + counter / 2;
        for (int k = 0; k < waveSize; ++k) {
            int row = randomRow();
            if (row != -1) {
                Enemies.spawn(0, row);
            }
        }
        if (counter == 0) {
            HudEffects.showProgressBar();
        }
        ++counter;
        reached = counter;
        if (counter < segments) {
            delay = 270;
        }
    }

    static int randomRow() {
        for (int tries = 0; tries < 20; ++tries) {
            int row = ArrayUtil.randomInt(GameState.rowCount);
            if (isUnlocked(row)) {
                return row;
            }
        }
        return -1;
    }

    static void update() {
        if (segments > 0) {
            progress = HudEffects.barWidth * counter / segments;
        }
        if (segments > 0 && counter == segments && Enemies.count == 0 && !awarded) {
            awarded = true;
            int seedIndex = SeedOverlay.lookupSeedIndex();
            int slot = EntityPool.spawn(3, 390, 150, 250, 2, seedIndex);
            if (slot != -1) {
                EntityPool.entries[slot * EntityPool.entryStride + EntityPool.offsetLinkId] = seedIndex == 0 ? Catalog.findUnlockedSeed() : -1;
            }
        }
    }

    static boolean hasSteps() {
        return steps > 0;
    }

    static int stepSize() {
        return steps;
    }

    static boolean isUnlocked(int row) {
        return row >= 0 && row < GameState.rowCount && GameState.slotKinds[row] != 1;
    }

    static void reset() {
        clear();
    }

    static void clear() {
        progress = 0;
        segments = 0;
        reached = 0;
        delay = 0;
        counter = 0;
        steps = 0;
        awarded = false;
    }
}
