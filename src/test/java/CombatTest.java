/*
 * Starts level 0 straight through GameManager, then places units and spawns enemies by direct
 * calls and reads the static tables of enemies, units, effects and progress to check each outcome.
 * Every wait is a frame loop with a limit, so a game that stalls fails an assertion instead of
 * hanging.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The battle of level 0 (one sod row, row 2): enemies, shots, blasts, bites, the mower and the waves. */
public class CombatTest {
    /**
     * Cells are numbered row * 9 + column; LevelLoadTest gives level 0 the mower mask 0x04, row 2
     * alone.
     */
    static final int ROW = 2;

    /** Level 0 as the adventure command starts it (mode 0), run until play (state 0). */
    static void startLevel() throws Exception {
        GameHarness.start();
        ScreenManager.goToScreen(-1);
        GameManager.startLevel(0, 0);
        assertTrue("loading", Loading.active);
        for (int i = 0; i < 300 && Loading.active; i++) {
            GameHarness.frames(1);
        }
        assertTrue("level 0 reaches play", GameHarness.framesUntilState(0, 300));
    }

    static int liveObjects() {
        int n = 0;
        for (int i = 0; i < ObjectTypes.capacity; i++) {
            if (ObjectTypes.typeOf(i) != -1) {
                n++;
            }
        }
        return n;
    }

    static int enemyX(int e) {
        // Positions are fixed point with 12 fraction bits: 620 << 12 = 2539520 reads back as 620.
        return Enemies.data[e * Enemies.stride + Enemies.fixedXOffset] >> 12;
    }

    /** Runs frames until the enemy count is n (or the limit passes). */
    static void framesUntilEnemies(int n, int limit) {
        for (int i = 0; i < limit && Enemies.count != n; i++) {
            GameHarness.frames(1);
        }
    }

    @Test
    public void shooterPlantedFromTheBankKillsAnEnemyInItsRow() throws Exception {
        startLevel();
        // Zone 359 is the bank card; cell zones start at 305, so 305 + 2 * 9 + 1 = 324 is row 2,
        // column 1.
        GameHarness.tapZone(359);
        GameHarness.tapZone(305 + ROW * 9 + 1);
        assertEquals("shooter planted", 1, EntityTable2.activeCount);
        int e = Enemies.spawn(0, ROW);
        assertEquals(620, enemyX(e));
        for (int i = 0; i < 300 && Projectiles.liveCount == 0; i++) {
            GameHarness.frames(1);
        }
        // Requires both a live shot and the enemy already left of x 600 when the first shot
        // appears.
        assertTrue("shoots once the enemy walks onto the lawn", Projectiles.liveCount > 0 && enemyX(e) < 600);
        int shake = 0;
        for (int i = 0; i < 1500 && Enemies.count > 0; i++) {
            GameHarness.frames(1);
            // shake keeps the timer from the frame the enemy count reached 0, so the assertion
            // sees the shake started by the death.
            shake = BattleScreen.shakeTimer;
        }
        assertEquals("enemy killed", 0, Enemies.count);
        assertTrue("death shakes the lawn", shake > 0);
        assertTrue("death particles", liveObjects() > 0);
        assertEquals("shooter untouched", 1, EntityTable2.activeCount);
        assertEquals("mower not used", EffectTable.STATE_READY, EffectTable.slots[EffectTable.stateOffset]);
    }

    @Test
    public void enemyEatsAPlantThenTheMowerClearsTheRowThenTheNextEnemyWins() throws Exception {
        startLevel();
        // Unit type 10 on cell 22 (row 2, column 4) stands in the enemy's path.
        EntityTable2.spawnAt(10, ROW * 9 + 4);
        int e = Enemies.spawn(0, ROW);
        for (int i = 0; i < 1500 && Enemies.data[e * Enemies.stride + Enemies.biteOffset] <= 0; i++) {
            GameHarness.frames(1);
        }
        int x = enemyX(e);
        GameHarness.frames(100);
        assertEquals("stopped at the plant", x, enemyX(e));
        assertEquals("still biting", 1, EntityTable2.activeCount);
        GameHarness.frames(300);
        assertEquals("plant eaten", 0, EntityTable2.activeCount);
        // With the plant eaten the enemy walks on; the row's mower must remove it while the level
        // goes on.
        framesUntilEnemies(0, 2000);
        assertEquals("mower cleared the row", 0, Enemies.count);
        assertEquals("level goes on", 0, GameManager.currentState);
        for (int i = 0; i < 300 && EffectTable.count > 0; i++) {
            GameHarness.frames(1);
        }
        assertEquals("mower gone", 0, EffectTable.count);
        Enemies.spawn(0, ROW);
        // The mower is used up, so this enemy reaches the house and state 1 follows.
        assertTrue("next enemy reaches the house", GameHarness.framesUntilState(1, 2500));
    }

    @Test
    public void blastsHitTheEnemiesInTheirArea() throws Exception {
        int[] types = {15, 20, 34, 36};
        for (int t = 0; t < types.length; t++) {
            startLevel();
            int near = Enemies.spawn(0, ROW);
            // 1200 frames take the first enemy onto the lawn; the second, 100 frames old, is still
            // near the far end.
            GameHarness.frames(1200);
            int far = Enemies.spawn(0, ROW);
            GameHarness.frames(100);
            // Lawn columns are 46 pixels wide from x 180: an enemy at x 364 gives (364 - 180) / 46
            // = 4.
            int col = (enemyX(near) - 180) / 46;
            EntityTable2.spawnAt(types[t], ROW * 9 + col);
            boolean flash = false;
            for (int i = 0; i < 60; i++) {
                GameHarness.frames(1);
                flash |= BattleScreen.flashColor >= 0;
            }
            assertEquals("blast " + types[t] + " flash", types[t] == 34 || types[t] == 36, flash);
            assertEquals("blast " + types[t] + " used up", 0, EntityTable2.activeCount);
            assertTrue("blast " + types[t] + " kills the enemy on it", !Enemies.isActive(near));
            // the row blast (20) and the lawn blast (34) also reach the enemy entering at the far end of the row
            assertEquals("blast " + types[t] + " reach", types[t] == 15 || types[t] == 36, Enemies.isActive(far));
        }
    }

    @Test
    public void aBlastKilledBeforeItGoesOffLeavesTheLawnOnce() throws Exception {
        startLevel();
        EntityTable2.spawnAt(15, ROW * 9 + 4);
        // activeCount must read 0, not -1, after 1000 damage destroys the blast before it goes
        // off.
        EntityTable2.damageUnit(0, 1000, false);
        assertEquals("removed once", 0, EntityTable2.activeCount);
    }

    @Test
    public void wavesFillTheProgressBarAndRaiseItsFlags() throws Exception {
        startLevel();
        GameHarness.frames(400);
        assertEquals("level 0 holds the waves for the tutorial", 0, ProgressState.counter);
        for (int c = 1; c <= 5; c++) {
            // Five type-11 units on columns 1-5 of row 2 hold the row while the waves run.
            EntityTable2.spawnAt(11, ROW * 9 + c);
        }
        // Ends when the counter reaches the last segment and no enemy is left.
        for (int i = 0; i < 6000 && !(ProgressState.counter == ProgressState.segments && Enemies.count == 0); i++) {
            GameHarness.frames(1);
            if (ProgressState.counter == 1 && ProgressState.reached == 1) {
                // During the first wave the bar holds a tenth of its width, one step of the 10
                // waves.
                assertEquals(HudEffects.barWidth / 10, ProgressState.progress);
            }
        }
        assertEquals("all waves came", 10, ProgressState.reached);
        assertEquals("bar full", HudEffects.barWidth, ProgressState.progress);
        GameHarness.frames(2);
        // The award is an EntityPool entry, the one LevelEndTest finds by id 3.
        assertTrue("award appears", EntityPool.count > 0);
    }
}
