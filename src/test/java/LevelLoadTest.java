/*
 * Loads levels from each range of 10 through the adventure item or GameManager directly, then
 * checks the setup tables and the painted lawn pixels. playUntilStateZero ends any seed chooser so
 * every level reaches play, and the pixel helpers read the 640-wide frame from GameHarness.paint.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Adventure: a level loads, is set up for its range, and its lawn is painted. */
public class LevelLoadTest {
    /**
     * Opaque lawn green as an ARGB value, compared with full pixels including alpha.
     */
    static final int LAWN = 0xFF2F6B2F;

    /** Saves the level as the program does, then taps "adventure" on the main menu and plays into state 0. */
    static void adventureFrom(int level) throws Exception {
        GameHarness.start();
        GameManager.level = level;
        Config.save(0, false, false);
        GameHarness.tapZone(7);
        playUntilStateZero();
    }

    static void playUntilStateZero() {
        for (int i = 0; i < 60 && GameManager.currentState != 0; i++) {
            if (ScreenManager.currentScreen == 33) {
                // Ends the chooser so levels with more seeds than the bank still reach play within
                // 60 frames.
                PlayField.endChooser();
            }
            GameHarness.frames(1);
        }
        assertEquals(0, GameManager.currentState);
        GameHarness.frames(60);
    }

    static int pixel(int[] px, int x, int y) {
        return px[y * 640 + x];
    }

    static int textPixels(int[] px, int x0, int y0, int x1, int y1) {
        int n = 0;
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                // Alpha is masked off, so only the RGB 0xFF8000 counts.
                if ((pixel(px, x, y) & 0xFFFFFF) == 0xFF8000) {
                    n++;
                }
            }
        }
        return n;
    }

    /** Rows whose mower is set: bit r for a mower on row r. */
    static int mowerRows() {
        int rows = 0;
        for (int i = 0; i < EffectTable.MAX_SLOTS; i++) {
            if (EffectTable.isActive(i)) {
                // One bit per mower row: rows 1, 2 and 3 give 0x0E.
                rows |= 1 << EffectTable.slots[i * EffectTable.stride + EffectTable.rowOffset];
            }
        }
        return rows;
    }

    @Test
    public void adventureLoadsEveryRangeAndPaintsItsLawn() throws Exception {
        // Levels 1, 11, 21, 31 and 41 each open a range of 10; sodRows 0x0E is rows 1-3, 0x1F rows
        // 0-4, 0x3F all six.
        int[] levels = {1, 11, 21, 31, 41};
        int[] rows = {5, 5, 6, 6, 5};
        int[] stages = {139, 196, 386, 338, 170};
        int[] sodRows = {0x0E, 0x1F, 0x3F, 0x3F, 0x1F};
        for (int k = 0; k < levels.length; k++) {
            adventureFrom(levels[k]);
            String at = "level " + levels[k];
            assertEquals(at, levels[k], GameManager.level);
            assertEquals(at, rows[k], GameState.rowCount);
            assertEquals(at, stages[k], BattleRenderer.stageId);
            // Only level 11 starts with 4 EffectPool entries, the graves counted in the next test.
            assertEquals(at, levels[k] == 11 ? 4 : 0, EffectPool.count);
            assertEquals(at, sodRows[k], mowerRows());
            assertEquals(at, 50, Coins.amount);

            int[] px = GameHarness.paint();
            assertEquals(at + " lawn", LAWN, pixel(px, 620, 30));
            // Only level 31 covers (400, 200) with something other than lawn.
            assertEquals(at + " fog", levels[k] == 31, pixel(px, 400, 200) != LAWN);
            for (int r = 0; r < 6; r++) {
                // Mower pixels sit at x 157, y 104 + 50 * r: row 2 at y 204.
                assertEquals(at + " mower painted on row " + r, (sodRows[k] >> r & 1) != 0, pixel(px, 157, 104 + 50 * r) != LAWN);
            }
            assertTrue(at + " seed card in the bank", pixel(px, 30, 20) != LAWN);
            assertTrue(at + " sun counter", pixel(px, 160, 20) != LAWN && textPixels(px, 180, 0, 240, 30) > 0);
            assertTrue(at + " menu soft key", pixel(px, 25, 330) != LAWN);
            // The shovel soft key is painted only from level 4 on.
            assertEquals(at + " shovel soft key", levels[k] >= 4, pixel(px, 615, 330) != LAWN);
        }
    }

    @Test
    public void progressBarComesWithTheFirstWave() throws Exception {
        adventureFrom(13);
        // (450, 350) stays lawn until the first wave and is covered within 320 frames.
        assertEquals("no progress bar before the first wave", LAWN, pixel(GameHarness.paint(), 450, 350));
        GameHarness.frames(320);
        assertTrue("progress bar after the first wave", pixel(GameHarness.paint(), 450, 350) != LAWN);
    }

    @Test
    public void stateChangesWaitUntilTheLoadingStepsAreDone() throws Exception {
        adventureFrom(3);
        // Reloads level 3 while in play; the requested state 2 must wait until loading ends.
        GameManager.loadLevel(3);
        GameManager.requestState(2);
        assertEquals("deferred while loading", 0, GameManager.currentState);
        int[] px = GameHarness.paint();
        assertEquals("loading screen is black", 0, px[180 * 640 + 320] & 0xFFFFFF);
        int steps = 0;
        while (Loading.active && steps < 10) {
            assertEquals(0, GameManager.currentState);
            GameHarness.frames(1);
            steps++;
        }
        // Six steps, one per frame; state 2 then applies, and 3 follows a frame later.
        assertEquals("one loading step per frame", 6, steps);
        assertEquals(2, GameManager.currentState);
        GameHarness.frames(1);
        assertEquals(3, GameManager.currentState);
    }

    @Test
    public void lawnRowsGravesAndMowersFollowTheLevelRange() throws Exception {
        GameHarness.start();
        // level: rows, rows without sod, graves (first column), mower rows
        int[][] cases = {{0, 5, 0x1B, 0, 0, 0x04}, {16, 5, 0, 11, 4, 0x1F}, {19, 5, 0, 13, 3, 0x1F}, {25, 6, 0, 0, 0, 0x3F}};
        for (int k = 0; k < cases.length; k++) {
            int[] c = cases[k];
            String at = "level " + c[0];
            ScreenManager.goToScreen(-1);
            GameManager.startLevel(0, c[0]);
            playUntilStateZero();
            assertEquals(at, c[1], GameState.rowCount);
            for (int r = 0; r < 6; r++) {
                // Each row owns 9 bits of slotMask; a row without sod has all nine set, 0x1FF.
                long sodBits = GameState.slotMask >> r * 9 & 0x1FF;
                assertEquals(at + " row " + r, (c[2] >> r & 1) != 0 ? 0x1FF : 0, sodBits);
                // Column 1 takes a plant only on a sodded row below rowCount.
                assertEquals(at + " cell on row " + r, r < c[1] && (c[2] >> r & 1) == 0, Cursor.canPlace(r * 9 + 1, 0, 0));
            }
            assertEquals(at, c[3], EffectPool.count);
            for (int i = 0; i < EffectPool.capacity; i++) {
                if (EffectPool.isActive(i)) {
                    int cell = EffectPool.slots[i * EffectPool.stride + EffectPool.cellSlot];
                    // Each grave lies at column c[4] or beyond, in a used row, and blocks
                    // planting.
                    assertTrue(at + " grave cell " + cell, cell % 9 >= c[4] && cell / 9 < c[1] && !Cursor.canPlace(cell, 0, 0));
                }
            }
            assertEquals(at, c[5], mowerRows());
        }
    }
}
