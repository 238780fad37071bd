/*
 * Drives the main menu and pause screen through GameHarness keys, taps and pixel reads, checking
 * screen ids, effect groups and open popups. menu() brings the shared static game back to a fresh
 * main menu, finishing any level an earlier test left loading and dropping the save.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** Main menu (screen 2), its three targets, the pause screen and the dialogs 8-11, by keys and taps. */
public class MainMenuTest {

    /** Main menu as after a start: no mini-game menu, no plant shop, no save. */
    static void menu() throws Exception {
        GameHarness.start();
        // A level left loading would take over the frames, so it is played into state 0 and the
        // harness restarted.
        if (Loading.active) {
            play();
            GameHarness.start();
        }
        MainMenu.menuOpen = false;
        ScreenManager.screenValues[2] = 0;
        if (Popup.getInstance() != null) {
            Popup.getInstance().release();
        }
        deleteSave();
        assertEquals(2, ScreenManager.currentScreen);
        assertEquals(2, EffectManager.currentGroup);
    }

    static void deleteSave() {
        try {
            RecordStore.deleteRecordStore("s0");
        } catch (Exception e) {
        }
    }

    /** Runs frames until a level that is loading is in play; returns whether it is. */
    static boolean play() {
        // Loading must be over as well as the state being 0.
        for (int i = 0; i < 800 && (Loading.active || GameManager.currentState != 0); i++) {
            GameHarness.frames(1);
        }
        return !Loading.active && GameManager.currentState == 0;
    }

    /** Taps like a player who sees the frames (the shops load their images when painted). */
    static void tap(int x, int y) {
        GameHarness.paint();
        GameHarness.tap(x, y);
        GameHarness.paint();
    }

    static int pixel(int x, int y) {
        // Alpha is dropped, so colors compare as RGB.
        return GameHarness.paint()[y * 640 + x] & 0xFFFFFF;
    }

    @Test
    public void adventureTapStartsTheFirstLevelOnANewGame() throws Exception {
        menu();
        GameHarness.tapZone(7);
        assertEquals(-1, ScreenManager.currentScreen);
        // Group 51 belongs to play, 38 to the pause screen, 2 to the main menu.
        assertEquals(51, EffectManager.currentGroup);
        assertTrue(play());
        assertEquals(0, GameManager.level);
    }

    @Test
    public void adventureByKeysStartsAtTheSavedLevel() throws Exception {
        menu();
        // Saved at level 1 and then reset to 0, so only loading the save can give 1.
        GameManager.level = 1;
        Config.save(0, false, false);
        GameManager.level = 0;
        // UP on the first item keeps value 0: the selection does not wrap.
        GameHarness.key(GameHarness.UP);
        assertEquals(0, ScreenManager.screenValues[2]);
        GameHarness.key(GameHarness.FIRE);
        try {
            assertTrue(play());
            assertEquals(1, GameManager.level);
        } finally {
            deleteSave();
        }
    }

    @Test
    public void miniGamesTapOpensTheMiniGameMenu() throws Exception {
        menu();
        int before = pixel(10, 300);
        GameHarness.tapZone(8);
        assertTrue(MainMenu.menuOpen);
        assertTrue("the mini-game menu is painted", pixel(10, 300) != before);
    }

    @Test
    public void plantShopByKeysOpensTheShop() throws Exception {
        menu();
        // Item marks at y 140 belong to the item at dy -40; one DOWN moves them to y 180, the item
        // at dy 0.
        int mark = pixel(303, 140);
        GameHarness.key(GameHarness.DOWN);
        assertEquals("the marks move to the selected item", mark, pixel(303, 180));
        assertTrue("and leave the item above", pixel(303, 140) != mark);
        GameHarness.key(GameHarness.DOWN);
        GameHarness.key(GameHarness.DOWN);
        // Three DOWNs from 0 give 1, 2 and then stay at 2, the last of the three items.
        assertEquals(2, ScreenManager.screenValues[2]);
        int before = pixel(10, 10);
        GameHarness.key(GameHarness.FIRE);
        assertNotNull(Popup.getInstance());
        assertTrue("the whole shop is painted", pixel(10, 10) != before);
        // A tap at (615, 335) closes the shop.
        tap(615, 335);
        assertNull(Popup.getInstance());
        assertEquals("only the main menu is painted after the shop", before, pixel(10, 10));
    }

    @Test
    public void pauseOpensBySoftKeyAndTouchAndGoesBackToPlay() throws Exception {
        menu();
        GameHarness.tapZone(7);
        assertTrue(play());
        // Soft key -6 opens pause screen 38; FIRE there resumes play.
        GameHarness.softKey(-6);
        assertEquals(38, ScreenManager.currentScreen);
        assertEquals(38, EffectManager.currentGroup);
        int frame = GameManager.frameCounter;
        GameHarness.frames(5);
        assertEquals("the game waits while paused", frame, GameManager.frameCounter);
        GameHarness.key(GameHarness.FIRE);
        assertEquals(-1, ScreenManager.currentScreen);
        assertEquals(51, EffectManager.currentGroup);
        // Zone 273 opens the pause by touch and zone 206 resumes.
        GameHarness.tapZone(273);
        assertEquals(38, ScreenManager.currentScreen);
        tap(600, 20);
        assertEquals("a tap beside the item does nothing", 38, ScreenManager.currentScreen);
        GameHarness.tapZone(206);
        assertEquals(-1, ScreenManager.currentScreen);
        GameHarness.frames(3);
        assertTrue(GameManager.frameCounter > frame);
    }

    @Test
    public void tapsBesideTheItemsDoNothing() throws Exception {
        menu();
        // Corners and gaps: y 165 and 205 fall between the items at y 140, 180 and 220.
        int[][] spots = {{5, 5}, {320, 165}, {320, 205}, {634, 354}, {200, 146}};
        for (int i = 0; i < spots.length; i++) {
            tap(spots[i][0], spots[i][1]);
            assertEquals(2, ScreenManager.currentScreen);
            assertFalse(MainMenu.menuOpen);
            assertNull(Popup.getInstance());
            assertFalse(Loading.active);
        }
    }
}
