/*
 * Follows the tutorial hints and the speech bubble by reading Progress.current (the shown hint, -1
 * for none), CrazyDaveDialog slots and painted pixels. Levels are started directly with
 * GameManager.startLevel on screen -1. The first test instead deletes save store "s0" and enters
 * level 0 from the menu. The helpers plant with the first card and tap the sun zone until a sun
 * target is reached. They also page the bubble by tapping zone 262 or by pressing fire, checking
 * that each page advances the text index or sets the state to 2. Bubble state 0 is sliding in, 4
 * is showing pages and -1 is closed.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** Tutorial hints of levels 0, 1 and 4 (GameMenu, Progress) and the speech bubble (CrazyDaveDialog, screen 50). */
public class TutorialTest {
    /**
     * Zone of the first bank card and zone of the first sun.
     */
    static final int FIRST_CARD = 359, SUN = 371;

    static void startLevel(int level) throws Exception {
        GameHarness.start();
        ScreenManager.goToScreen(-1);
        GameManager.startLevel(0, level);
    }

    /** Steps past the loading frames (the state of the last level lingers) until play (state 0). */
    static boolean untilPlay(int limit) {
        GameHarness.frames(8);
        return GameHarness.framesUntilState(0, limit);
    }

    /** The hint panel is a dark band across the screen at y 258-293 (lawn colour above it). */
    static boolean hintPanelShown() {
        int[] px = GameHarness.paint();
        // Compares x 620 at y 275, inside the band, with the lawn at y 240 above it.
        return px[275 * 640 + 620] != px[240 * 640 + 620];
    }

    static boolean bubbleShown() {
        // The bubble is taken as shown when pixel (260,120) is pure white.
        return (GameHarness.paint()[120 * 640 + 260] & 0xFFFFFF) == 0xFFFFFF;
    }

    static int dialog(int slot) {
        return CrazyDaveDialog.slots[slot];
    }

    static void plant(int cellZone) {
        GameHarness.tapZone(FIRST_CARD);
        GameHarness.tapZone(cellZone);
    }

    static void collectSunUntil(int amount) {
        // First waits up to 200 frames for the first sky sun to spawn.
        for (int i = 0; i < 200 && GameState.spawnCount == 0; i++) {
            GameHarness.frames(1);
        }
        for (int i = 0; i < 3000 && Coins.amount < amount; i++) {
            // A non-negative left bound means a sun shows in that zone.
            if (BoundsTable.left[SUN] >= 0) {
                GameHarness.tapZone(SUN);
            } else {
                GameHarness.frames(1);
            }
        }
        GameHarness.frames(1);
    }

    /** Lets the bubble slide in, pages it to its end (taps or fire) and lets it slide out; returns the pages. */
    static int pageBubble(boolean byTap) {
        int pages = 0;
        // Waits up to 200 frames for state 4, when pages can be turned.
        for (int i = 0; i < 200 && dialog(CrazyDaveDialog.stateSlot) != 4; i++) {
            GameHarness.frames(1);
        }
        assertTrue("bubble slid in", bubbleShown());
        while (ScreenManager.currentScreen == 50 && dialog(CrazyDaveDialog.stateSlot) == 4 && pages < 20) {
            int text = dialog(CrazyDaveDialog.textIndexSlot);
            GameHarness.paint();
            if (byTap) {
                GameHarness.tapZone(262);
            } else {
                GameHarness.key(GameHarness.FIRE);
            }
            pages++;
            // A page either advances the text index by one or, on the last page, sets the state to
            // 2 (sliding out).
            assertTrue("page turned", dialog(CrazyDaveDialog.textIndexSlot) == text + 1 || dialog(CrazyDaveDialog.stateSlot) == 2);
        }
        GameHarness.frames(20);
        assertEquals("bubble slid out and closed", -1, ScreenManager.currentScreen);
        assertEquals(-1, dialog(CrazyDaveDialog.stateSlot));
        return pages;
    }

    @Test
    public void levelZeroHintsFollowThePlayerFromTheMenu() throws Exception {
        GameHarness.start();
        try {
            // Removes the save so the adventure begins at level 0. The exception thrown when no
            // store exists is ignored.
            RecordStore.deleteRecordStore("s0");
        } catch (Exception e) {
        }
        GameHarness.tapZone(7);
        assertTrue(untilPlay(200));
        assertEquals(0, GameManager.level);
        assertEquals("pick a seed", 1, Progress.current);
        assertTrue(hintPanelShown());
        GameHarness.frames(300);
        assertEquals("no sky sun before the first plant", 0, GameState.spawnCount);
        GameHarness.tapZone(FIRST_CARD);
        assertEquals("plant it", 2, Progress.current);
        // Zone 327 is cell 22, and the first plant ends the hint.
        GameHarness.tapZone(327);
        assertEquals(-1, Progress.current);
        assertFalse(hintPanelShown());
        for (int i = 0; i < 200 && GameState.spawnCount == 0; i++) {
            GameHarness.frames(1);
        }
        assertEquals("collect the falling sun", 5, Progress.current);
        // After 36 frames, hint 5 gives way to hint 3.
        GameHarness.frames(36);
        assertEquals(3, Progress.current);
        collectSunUntil(100);
        assertEquals("enough sun to plant more", 4, Progress.current);
        // Zone 328 is cell 23, giving two plants and hint 7.
        plant(328);
        assertEquals(2, EntityTable2.activeCount);
        assertEquals(7, Progress.current);
        GameHarness.frames(90);
        assertEquals("hints played through", -1, Progress.current);
        assertFalse(hintPanelShown());
    }

    @Test
    public void levelOneHintsOpenAndCloseOnTheirEvents() throws Exception {
        startLevel(1);
        Catalog.addSeedSlot(10);
        assertTrue(untilPlay(200));
        assertEquals(8, Progress.current);
        plant(324);
        // Slot 0 of EntityTable2 now holds the sunflower (type 10).
        assertEquals(10, EntityTable2.slots[EntityTable2.typeField]);
        assertEquals("first sunflower", 9, Progress.current);
        GameHarness.frames(90);
        assertEquals(-1, Progress.current);
        // Waits up to 600 frames for ProgressState.counter to leave 0. With a single sunflower,
        // hint 10 must then show.
        for (int i = 0; i < 600 && ProgressState.counter == 0; i++) {
            GameHarness.frames(1);
        }
        GameHarness.frames(1);
        assertEquals("first wave with fewer than three sunflowers", 10, Progress.current);
        assertTrue(hintPanelShown());
        GameHarness.frames(90);
        assertEquals(-1, Progress.current);
    }

    @Test
    public void digTutorialHintsThenTheBubbleAndPlayGoesOn() throws Exception {
        startLevel(4);
        GameHarness.frames(8);
        assertEquals("the bubble speaks at the start", 50, ScreenManager.currentScreen);
        // The number of pages turned must equal the length of the bubble's text.
        assertEquals(CrazyDaveDialog.text.length(), pageBubble(false));
        GameHarness.frames(2);
        assertEquals(0, GameManager.currentState);
        assertTrue(GameState.interrupted);
        assertEquals("use the shovel", 11, Progress.current);
        int[] cells = {4, 10, 23}; // GameState.applyStartEffects
        for (int k = 0; k < 3; k++) {
            // Zone 368 picks the shovel. The first pick shows hint 12 and later picks show hint
            // 13.
            GameHarness.tapZone(368);
            assertEquals("dig a plant", k == 0 ? 12 : 13, Progress.current);
            GameHarness.tapZone(305 + cells[k]);
            // The three starting plants drop to 2, 1 and then 0.
            assertEquals(2 - k, EntityTable2.activeCount);
        }
        assertEquals("the bubble speaks after the last plant", 50, ScreenManager.currentScreen);
        assertEquals(-1, Progress.current);
        assertEquals(CrazyDaveDialog.text.length(), pageBubble(true));
        assertFalse(GameState.interrupted);
        // Once the bubble closes, the wave delay must fall by exactly 10 over 10 frames.
        int delay = ProgressState.delay;
        GameHarness.frames(10);
        assertEquals("waves count down", delay - 10, ProgressState.delay);
    }

    @Test
    public void bubbleRules() throws Exception {
        startLevel(2);
        for (int i = 0; i < 60 && dialog(CrazyDaveDialog.stateSlot) != 0; i++) {
            GameHarness.frames(1);
        }
        assertEquals("sliding in", 0, dialog(CrazyDaveDialog.stateSlot));
        // Fire is ignored while the bubble slides in, so the text index stays 0.
        GameHarness.key(GameHarness.FIRE);
        assertEquals("fire while sliding in turns no page", 0, dialog(CrazyDaveDialog.textIndexSlot));
        assertEquals(CrazyDaveDialog.text.length(), pageBubble(false));
        assertTrue(GameHarness.framesUntilState(0, 10));

        startLevel(3);
        assertTrue("no bubble on a level not in triggerIds", untilPlay(60));
        assertEquals(-1, dialog(CrazyDaveDialog.stateSlot));
        assertFalse(bubbleShown());
    }

    @Test
    public void levelZeroRepeatsTheHintWhenThePlayerWaits() throws Exception {
        startLevel(0);
        assertTrue(untilPlay(200));
        plant(327);
        collectSunUntil(100);
        assertEquals(4, Progress.current);
        // After another 361 frames of waiting with one plant, hint 6 must show.
        GameHarness.frames(361);
        assertEquals("still one plant after the wait", 6, Progress.current);
    }
}
