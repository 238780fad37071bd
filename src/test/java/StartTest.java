/*
 * Boots the game, checks it rests on main-menu screen 2, that TimingUtil.ticks rises by more than
 * 3 during a 600 ms sleep, and that a painted frame has over 100 non-black pixels.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {
    @Test
    public void gameStartsOnTheMainMenuAndPaintsFrames() throws Exception {
        GameHarness.boot();
        assertTrue(ScreenManager.currentScreen == 2);
        int t = TimingUtil.ticks;
        Thread.sleep(600);
        assertTrue("frame loop runs", TimingUtil.ticks > t + 3);
        int[] px = GameHarness.paint();
        int lit = 0;
        for (int i = 0; i < px.length; i++) {
            if ((px[i] & 0xFFFFFF) != 0) {
                lit++;
            }
        }
        assertTrue("menu items painted", lit > 100);
    }
}
