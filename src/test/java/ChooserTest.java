/*
 * Drives the seed chooser with GameHarness taps and keys, then checks Catalog's selection string
 * and, once play starts, SeedPlanter's slot records. Game state is static and shared between
 * tests, so each test first rebuilds a save with a known number of unlocked seeds through
 * startSaved.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Seed chooser (screen 33) before a level, and the conveyor belt of level % 10 == 9. */
public class ChooserTest {

    /** Saves a game at the level with seed 11 plus `more` unlocked seeds, then taps "adventure". */
    static void startSaved(int level, int more) throws Exception {
        GameHarness.start();
        // Reset first so the number of unlocked seeds depends only on more and not on earlier
        // tests.
        Catalog.reset();
        for (int t = 0; t < more; t++) {
            Catalog.addSeedSlot(Catalog.findUnlockedSeed());
        }
        GameManager.level = level;
        // The save carries the level, which the adventure item (zone 7) loads; loading then gets
        // up to 60 frames.
        Config.save(0, false, false);
        GameHarness.tapZone(7);
        for (int i = 0; i < 60 && Loading.active; i++) {
            GameHarness.frames(1);
        }
    }

    static boolean framesUntilScreen(int screen, int limit) {
        // Stops early at the screen; returning false after limit frames lets a caller also assert
        // that a screen never opens.
        for (int i = 0; i < limit && ScreenManager.currentScreen != screen; i++) {
            GameHarness.frames(1);
        }
        return ScreenManager.currentScreen == screen;
    }

    static void tapCard(int zone) {
        GameHarness.tapZone(zone);
        // Gives the game 12 frames to act on each tap before the next tap or assertion.
        GameHarness.frames(12);
    }

    /** Bank types in bank order, as SeedPlanter got them. */
    static int[] bank() {
        // Scans all 8 slots; each used slot writes its type at the bank place named by its id, so
        // slot order does not matter.
        int[] types = new int[SeedPlanter.seedCount];
        for (int i = 0; i < 8; i++) {
            int d = i * SeedPlanter.recordSize;
            if (SeedPlanter.isSlotUsed(i)) {
                types[SeedPlanter.slotData[d + SeedPlanter.idOffset]] = SeedPlanter.slotData[d + SeedPlanter.typeOffset];
            }
        }
        return types;
    }

    static void assertBank(int[] gridIndices) {
        int[] b = bank();
        assertEquals(gridIndices.length, b.length);
        for (int i = 0; i < b.length; i++) {
            assertEquals("bank card " + i, Catalog.seedSlotTypes[gridIndices[i]], b[i]);
        }
    }

    @Test
    public void bankChosenByTapsStartsTheBattle() throws Exception {
        startSaved(3, 8);
        assertTrue("chooser opens: 9 unlocked > bank of 6", framesUntilScreen(33, 60));
        GameHarness.frames(20);
        // Grid card i sits in zone 129 + i (zone 140 gives <11> below); cards 0 and 1 go in, then
        // zone 119, the first bank place, sends card 0 back.
        tapCard(129);
        tapCard(130);
        tapCard(119); // the first chosen card goes back to the grid
        assertEquals("<1>", Catalog.selectedList);
        // Grid 2, 3, 4, 6 and 7; zone 134, grid 5, is skipped as it is greyed at level 3.
        int[] zones = {131, 132, 133, 135, 136};
        for (int i = 0; i < zones.length; i++) {
            tapCard(zones[i]);
        }
        // The sixth card fills the bank of 6; no start tap follows before play begins.
        assertTrue("battle starts", GameHarness.framesUntilState(0, 120));
        assertEquals(-1, ScreenManager.currentScreen);
        // Bank order follows the order of choosing, with card 1 kept first.
        assertBank(new int[] {1, 2, 3, 4, 6, 7});
    }

    @Test
    public void bankChosenByKeysStartsTheBattle() throws Exception {
        startSaved(3, 8);
        assertTrue(framesUntilScreen(33, 60));
        GameHarness.frames(20);
        GameHarness.key(GameHarness.FIRE);   // grid 0 in, cursor to grid 1
        GameHarness.key(GameHarness.LEFT);
        GameHarness.key(GameHarness.LEFT);   // into the bank
        // selectState is 0 with the cursor in the bank and 1 once it is back in the grid.
        assertEquals(0, Catalog.selectState);
        GameHarness.key(GameHarness.FIRE);   // takes the card out again
        GameHarness.frames(12);
        assertEquals("", Catalog.selectedList);
        assertEquals(1, Catalog.selectState);
        GameHarness.key(GameHarness.RIGHT);
        for (int i = 0; i < 5; i++) {        // grid 1-4 in; grid 5 (seed 3, greyed below level 40) refused
            GameHarness.key(GameHarness.FIRE);
        }
        assertEquals("<1><2><3><4>", Catalog.selectedList);
        // DOWN moves three grid places, from the refused grid 5 to grid 8.
        GameHarness.key(GameHarness.DOWN);   // grid 8
        GameHarness.key(GameHarness.FIRE);
        GameHarness.key(GameHarness.LEFT);   // grid 7
        GameHarness.key(GameHarness.FIRE);
        assertTrue("battle starts", GameHarness.framesUntilState(0, 120));
        assertBank(new int[] {1, 2, 3, 4, 8, 7});
    }

    @Test
    public void beltLevelFeedsCardsWithoutChooser() throws Exception {
        // Level 9 is a belt level since 9 % 10 == 9.
        startSaved(9, 8);
        boolean chooser = false;
        for (int i = 0; i < 600 && SeedPlanter.seedCount < 2; i++) {
            GameHarness.frames(1);
            chooser |= ScreenManager.currentScreen == 33;
        }
        assertFalse("no chooser on a belt level", chooser);
        assertTrue(GameState.bonusTurn);
        assertEquals(0, GameManager.currentState);
        assertEquals("two cards fed", 2, SeedPlanter.seedCount);
        for (int i = 0; i < 8; i++) {
            int d = i * SeedPlanter.recordSize;
            if (SeedPlanter.isSlotUsed(i) && SeedPlanter.slotData[d + SeedPlanter.idOffset] == 0) {
                assertTrue(Catalog.isSeedInBank(SeedPlanter.slotData[d + SeedPlanter.typeOffset]));
                assertEquals("first card rode up the belt", SeedPlanter.cellYPosition(0, 0), SeedPlanter.slotData[d + SeedPlanter.yOffset]);
            }
        }
    }

    @Test
    public void chooserRules() throws Exception {
        // as many seeds as the bank holds: no chooser, the bank gets them all
        startSaved(3, 5);
        assertTrue(GameHarness.framesUntilState(0, 120));
        assertFalse(framesUntilScreen(33, 5));
        assertEquals(6, SeedPlanter.seedCount);

        // one seed more: the chooser opens; a seed cannot go in twice; "<1>" is not "<11>"
        startSaved(3, 12);
        assertTrue(framesUntilScreen(33, 60));
        GameHarness.frames(20);
        tapCard(140);
        tapCard(130);
        // Each grid index is bracketed, so grid 1 and grid 11 stay apart in the string.
        assertEquals("<11><1>", Catalog.selectedList);
        tapCard(130);
        assertEquals("a second tap takes it out, never in twice", "<11>", Catalog.selectedList);
        assertEquals(1, Catalog.seedCount);
    }
}
