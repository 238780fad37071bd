/*
 * Checks the main menu's mini-game menu by tapping through GameHarness and reading painted pixels
 * along with ScreenManager.currentScreen, MainMenu.menuOpen and MiniGames.running. openMenu starts
 * the game, taps menu zone 8 and paints once. The tests then tap icon centres, the gaps between
 * icons and the exit button at (622,17).
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The mini-game menu of the main menu: six games, locked ones show the trial dialog. */
public class MiniGameMenuTest {
    // icon centres of the 640 layout (3 columns of 100 px icons, 50 px gap, rows at y 110 and 260)
    static final int[] ICON_X = {170, 320, 470};
    /**
     * Each icon is 100 px tall, so its centre sits 50 px below the row top: 110 + 50 = 160 and 260
     * + 50 = 310.
     */
    static final int ROW1_Y = 160, ROW2_Y = 310;

    static void openMenu() throws Exception {
        GameHarness.start();
        GameHarness.tapZone(8);
        assertTrue("mini-game item opens the menu", MainMenu.menuOpen);
        GameHarness.paint();
    }

    static int rgb(int[] px, int x, int y) {
        // Frames are 640 px wide and stored row by row, so (170,160) is index 160*640+170 =
        // 102570. The mask drops the alpha byte.
        return px[y * 640 + x] & 0xFFFFFF;
    }

    @Test
    public void lockedGameShowsTrialDialogAndTheMenuCloses() throws Exception {
        openMenu();
        int[] px = GameHarness.paint();
        assertEquals("lock mark over the first game", 0x7F8C8D, rgb(px, ICON_X[0], ROW1_Y));
        assertEquals("lock mark over the sixth game", 0x7F8C8D, rgb(px, ICON_X[2], ROW2_Y));
        assertEquals("exit button top right", 0xC0392B, rgb(px, 622, 17));

        GameHarness.tap(ICON_X[1], ROW1_Y);
        assertEquals("locked game in the trial: dialog 11", 11, ScreenManager.currentScreen);
        assertFalse("a locked game does not start", MiniGames.running);
        GameHarness.tapZone(39);
        assertEquals("OK goes back", 2, ScreenManager.currentScreen);
        assertTrue("to the open menu", MainMenu.menuOpen);

        GameHarness.tap(622, 17);
        assertFalse("exit closes the menu", MainMenu.menuOpen);
        assertEquals(2, ScreenManager.currentScreen);
        px = GameHarness.paint();
        // Once the menu is closed, the first icon's centre no longer shows the lock grey.
        assertTrue("main menu painted again", rgb(px, ICON_X[0], ROW1_Y) != 0x7F8C8D);
    }

    @Test
    public void tapsBetweenIconsDoNothing() throws Exception {
        openMenu();
        // x 245 lies in the 50 px gap between the icons spanning 120-220 and 270-370, and y 235
        // lies between the rows spanning 110-210 and 260-360.
        GameHarness.tap(245, ROW1_Y);
        GameHarness.tap(ICON_X[0], 235);
        assertEquals("gaps do nothing", 2, ScreenManager.currentScreen);
        assertTrue(MainMenu.menuOpen);
        GameHarness.tap(622, 17);
    }
}
