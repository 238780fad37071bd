/*
 * Checks sun on level 1 by reading EntityPool entries directly. It covers suns falling from the
 * sky, suns a sunflower makes, collection by tap and collection once the lying time runs out. Each
 * entry is entryStride ints. Kind 0 is a sun lying on the lawn, kind 1 a sun flying to the
 * counter, and the timer counts the frames the sun will keep lying. Positions are fixed point and
 * are divided by 4096 to get pixels. framesUntilSunLands and framesUntilGone step frames until
 * those states change, and each collected sun must add 25 to Coins.amount.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SunTest {
    static int field(int slot, int offset) {
        // Entry s starts at s*entryStride, and offset picks the field within it.
        return EntityPool.entries[slot * EntityPool.entryStride + offset];
    }

    static void startLevelOne(int extraSeed) throws Exception {
        GameHarness.start();
        ScreenManager.goToScreen(-1);
        GameManager.startLevel(0, 1);
        Catalog.addSeedSlot(extraSeed);
        // Waiting for state 2 first keeps a state 0 left over from an earlier level from being
        // taken as play.
        GameHarness.framesUntilState(2, 300);
        assertTrue("level 1 in play", GameHarness.framesUntilState(0, 300));
    }

    /** Runs frames until a sun (id 0..2) lies on the lawn, waiting to be tapped; returns its slot. */
    static int framesUntilSunLands(int limit) {
        for (int i = 0; i < limit; i++) {
            for (int s = 0; s < EntityPool.MAX_ENTRIES; s++) {
                // A sun is lying and waiting only with kind 0 and a timer above 0. A falling sun
                // does not match yet.
                if (EntityPool.isActive(s) && field(s, EntityPool.offsetId) <= 2 && field(s, EntityPool.offsetKind) == 0
                        && field(s, EntityPool.offsetTimer) > 0) {
                    return s;
                }
            }
            GameHarness.frames(1);
        }
        return -1;
    }

    /** Waits until the flying sun in the slot is credited; a new sun may take the freed slot in that same frame. */
    static int framesUntilGone(int slot, int limit) {
        int n = 0;
        // The loop ends once the slot is no longer an active kind-1 entry. A new sun placed in the
        // freed slot therefore ends the wait instead of prolonging it.
        while (EntityPool.isActive(slot) && field(slot, EntityPool.offsetKind) == 1 && n < limit) {
            GameHarness.frames(1);
            n++;
        }
        return n;
    }

    @Test
    public void skySunFallsOntoTheLawnAndATapFliesItIntoTheCounter() throws Exception {
        startLevelOne(-1);
        int sun = framesUntilSunLands(600);
        assertTrue("sun fell from the sky", sun >= 0);
        // Rows are 50 px tall from y 59, so rows 1-3 cover 109 <= y < 259.
        int y = field(sun, EntityPool.offsetY) / 4096;
        assertTrue("landed inside the sodded rows 1-3", y >= 59 + 50 && y < 59 + 4 * 50);
        int before = Coins.amount;
        GameHarness.tapZone(field(sun, EntityPool.offsetZone));
        assertEquals("tapped sun flies", 1, field(sun, EntityPool.offsetKind));
        // Fewer than 100 frames means the sun was credited within the limit.
        assertTrue("reaches the counter", framesUntilGone(sun, 100) < 100);
        assertEquals(before + 25, Coins.amount);
    }

    @Test
    public void emptyLawnTapCollectsNothingAndSunLeftAloneIsCollectedAfterItsWait() throws Exception {
        startLevelOne(-1);
        int sun = framesUntilSunLands(600);
        int before = Coins.amount;
        int sunX = field(sun, EntityPool.offsetX) / 4096;
        // Taps the lawn on the side away from the sun: a sun at x 300 gets a tap at x 560.
        GameHarness.tap(sunX < 400 ? 560 : 200, 234);
        assertEquals("still lying", 0, field(sun, EntityPool.offsetKind));
        assertEquals(before, Coins.amount);
        int wait = field(sun, EntityPool.offsetTimer);
        // Running exactly the remaining timer's frames makes the sun fly by itself.
        GameHarness.frames(wait);
        assertEquals("collected by itself", 1, field(sun, EntityPool.offsetKind));
        framesUntilGone(sun, 100);
        assertEquals(before + 25, Coins.amount);
    }

    @Test
    public void sunflowerMakesSunBesideItThatATapCollects() throws Exception {
        startLevelOne(10);
        int card = -1;
        for (int i = 0; i < 8; i++) {
            if (SeedPlanter.slotData[i * SeedPlanter.recordSize + SeedPlanter.typeOffset] == 10) {
                card = SeedPlanter.slotData[i * SeedPlanter.recordSize + SeedPlanter.cellOffset];
            }
        }
        GameHarness.tapZone(card);
        // Zone 305 + 10 is cell 10. The sun is expected at x 180 + 46 = 226 with y in 100..119.
        GameHarness.tapZone(305 + 9 + 1);
        assertEquals("sunflower planted", 1, EntityTable2.countOfType(10));
        int sun = -1;
        for (int i = 0; i < 600 && sun == -1; i++) {
            GameHarness.frames(1);
            for (int s = 0; s < EntityPool.MAX_ENTRIES; s++) {
                if (EntityPool.isActive(s) && field(s, EntityPool.offsetX) / 4096 == 180 + 46
                        && field(s, EntityPool.offsetY) / 4096 >= 100 && field(s, EntityPool.offsetY) / 4096 < 120) {
                    sun = s;
                }
            }
        }
        assertTrue("sun made at the plant's cell", sun >= 0);
        // The timer becomes positive once the new sun has settled.
        for (int i = 0; i < 100 && field(sun, EntityPool.offsetTimer) <= 0; i++) {
            GameHarness.frames(1);
        }
        // It must lie above y 159, the bottom of row 1.
        assertTrue("lies beside the plant", field(sun, EntityPool.offsetY) / 4096 < 109 + 50);
        int before = Coins.amount;
        GameHarness.tapZone(field(sun, EntityPool.offsetZone));
        framesUntilGone(sun, 100);
        assertEquals(before + 25, Coins.amount);
    }
}
