/*
 * Plays level 1 to a win and to a loss through taps, checking the screens that follow, the next
 * level and the save that outlives a restart. startLevelOne starts the level directly; dropSave
 * removes the save and resets the sun count after each test, since the game's statics stay between
 * tests.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.Test;

public class LevelEndTest {
    static void startLevelOne() throws Exception {
        GameHarness.start();
        ScreenManager.goToScreen(-1);
        GameManager.startLevel(0, 1);
        // State 2 comes before play; only reaching state 0 afterwards is asserted.
        GameHarness.framesUntilState(2, 300);
        assertTrue("level 1 in play", GameHarness.framesUntilState(0, 300));
    }

    static int awardSlot() {
        for (int s = 0; s < EntityPool.MAX_ENTRIES; s++) {
            // The award is the active pool entry whose id field is 3; -1 means none yet and keeps
            // the play loop going.
            if (EntityPool.isActive(s) && EntityPool.entries[s * EntityPool.entryStride + EntityPool.offsetId] == 3) {
                return s;
            }
        }
        return -1;
    }

    /** Leaves no save behind for other tests (a fresh install has none). */
    @After
    public void dropSave() {
        try {
            // Record store s0 holds the save; the exception when none exists is ignored.
            RecordStore.deleteRecordStore("s0");
        } catch (Exception e) {
        }
        PlayerResources.sunCount = 10;
    }

    @Test
    public void wonLevelDropsTheAwardWhoseScreenLeadsToTheNextLevelAndTheProgressOutlivesARestart() throws Exception {
        startLevelOne();
        // 7 differs from the 10 set before the restart, so reading 7 later shows it came from the
        // save.
        PlayerResources.sunCount = 7;
        // a peashooter (the only seed) in each sodded row as the sun allows, until the last wave is cleared
        int row = 1;
        for (int i = 0; i < 8000 && awardSlot() == -1; i++) {
            // Plants only with at least 50 coins, the amount a level starts with, and each
            // planting moves on to the next row.
            if (row <= 3 && Coins.amount >= 50) {
                GameHarness.tapZone(359);
                GameHarness.tapZone(305 + row * 9);
                row++;
            }
            GameHarness.frames(1);
        }
        assertEquals("still playing", 0, GameManager.currentState);
        int award = awardSlot();
        assertTrue("award dropped", award >= 0);
        GameHarness.frames(60);
        assertTrue("award waits for a tap", EntityPool.isActive(award) && ScreenManager.currentScreen == -1);
        int awardBase = award * EntityPool.entryStride;
        int awardZone = EntityPool.entries[awardBase + EntityPool.offsetZone];
        for (int i = 0; i < 200 && ScreenManager.currentScreen != 47; i++) {
            // tapped again while it still waits, as a player does when a sun lying over it took the tap
            if (EntityPool.isActive(award) && EntityPool.entries[awardBase + EntityPool.offsetKind] == 2) {
                GameHarness.tapZone(awardZone);
            }
            GameHarness.frames(1);
        }
        assertEquals("award screen", 47, ScreenManager.currentScreen);
        assertEquals(2, GameManager.level);
        assertTrue("new seed unlocked", Catalog.isSeedInBank(10));
        // Zone 228 on the award screen starts the next level.
        GameHarness.tapZone(228);
        assertEquals(-1, ScreenManager.currentScreen);
        assertTrue("next level starts", GameHarness.framesUntilState(2, 300));
        assertEquals(2, GameManager.level);

        // closed and started again: fresh statics, then Game.startApp's start path, then adventure
        GameManager.level = 0;
        Catalog.reset();
        PlayerResources.sunCount = 10;
        GameManager.init();
        MainMenu.initMenu();
        ScreenManager.goToScreen(2);
        assertEquals("diamonds loaded at start", 7, PlayerResources.sunCount);
        GameHarness.tapZone(7);
        assertEquals("adventure goes on", 2, GameManager.level);
        assertTrue(Catalog.isSeedInBank(10));
    }

    @Test
    public void enemyAtTheHouseLosesTheLevelAndRetryRestartsIt() throws Exception {
        startLevelOne();
        assertTrue("lost", GameHarness.framesUntilState(1, 8000));
        // A tap at (400, 180) after the loss opens screen 45; zone 224 there restarts the level.
        GameHarness.tap(400, 180);
        assertEquals("loss screen", 45, ScreenManager.currentScreen);
        GameHarness.tapZone(224);
        assertEquals(-1, ScreenManager.currentScreen);
        GameHarness.framesUntilState(2, 300);
        assertTrue("level replayed", GameHarness.framesUntilState(0, 300));
        assertEquals(1, GameManager.level);
        assertEquals(0, Enemies.count);
        assertFalse(GameState.finished);
    }
}
