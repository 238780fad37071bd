/*
 * Plays levels through GameHarness and checks planting: a card tap then a cell tap, a drag from a
 * card onto a cell, a launcher firing, the shovel digging, and plantings that are refused.
 * enterLevel starts a level directly, adds any won seeds to Catalog, and steps frames until play
 * begins, tapping zone 262 whenever screen 50 shows. The helpers read static tables. cardZone
 * finds a bank card's touch zone by seed type, unitAt reads the plant type at a cell, and cell
 * zones are 305 plus the cell index.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PlantingTest {
    /** Enters level lv of a new adventure (GameManager.startLevel, so no saved level is read), with the
     *  won seeds added to the seed list; dialogs are tapped through. */
    static void enterLevel(int lv, int[] seeds) throws Exception {
        GameHarness.start();
        ScreenManager.goToScreen(-1);
        GameManager.startLevel(0, lv);
        for (int i = 0; i < seeds.length; i++) {
            Catalog.addSeedSlot(seeds[i]);
        }
        // Bounded at 600 iterations. The loop continues while loading is active or the game state
        // is not yet 0 (play).
        for (int i = 0; i < 600 && (Loading.active || GameManager.currentState != 0); i++) {
            if (ScreenManager.currentScreen == 50) {
                GameHarness.tapZone(262);
            } else {
                GameHarness.frames(1);
            }
        }
        assertEquals(0, GameManager.currentState);
        assertEquals(-1, ScreenManager.currentScreen);
        GameHarness.frames(10);
    }

    static int cardZone(int type) {
        for (int i = 0; i < 8; i++) {
            // Slot records lie recordSize ints apart in slotData. Only used slots among the first
            // 8 are checked, and the first whose type matches gives its zone.
            int o = i * SeedPlanter.recordSize;
            if (SeedPlanter.isSlotUsed(i) && SeedPlanter.slotData[o + SeedPlanter.typeOffset] == type) {
                return SeedPlanter.slotData[o + SeedPlanter.cellOffset];
            }
        }
        // Reached when no used slot holds the type, for example a seed that was never added.
        throw new AssertionError("no card " + type);
    }

    static int unitAt(int cell) {
        return EntityTable2.valueAtCell(cell, EntityTable2.typeField);
    }

    static void plantByTaps(int type, int cell) {
        GameHarness.tapZone(cardZone(type));
        // Cell 22 is zone 327.
        GameHarness.tapZone(305 + cell);
    }

    /** Taps the first sun that shows and waits until it reaches the counter. */
    static void collectSun() {
        for (int f = 0; f < 2000; f++) {
            // A sun zone whose left bound is -1 has nothing showing, so the first zone in 371..383
            // with a real bound is tapped.
            for (int z = 371; z < 384; z++) {
                if (BoundsTable.left[z] != -1) {
                    int before = Coins.amount;
                    GameHarness.tapZone(z);
                    // The tapped sun flies to the counter before it is credited, so the loop waits
                    // up to 300 frames for the amount to rise.
                    for (int k = 0; k < 300 && Coins.amount == before; k++) {
                        GameHarness.frames(1);
                    }
                    assertTrue("sun collected", Coins.amount > before);
                    return;
                }
            }
            GameHarness.frames(1);
        }
        throw new AssertionError("no sun fell");
    }

    @Test
    public void tapCardThenCellPlantsPaysAndRecharges() throws Exception {
        enterLevel(0, new int[0]);
        // Level 0 starts at 50 sun, and the type 11 plant takes all of it (50 to 0).
        assertEquals(50, Coins.amount);
        plantByTaps(11, 22);
        assertEquals(11, unitAt(22));
        assertEquals(0, Coins.amount);
        assertFalse("card recharging", SeedPlanter.isRechargeReady(0));
        // 120 frames are enough for slot 0 to finish recharging.
        GameHarness.frames(120);
        assertTrue("card ready again", SeedPlanter.isRechargeReady(0));
    }

    @Test
    public void secondSeedByTapsAndOneDraggedOntoItsCell() throws Exception {
        enterLevel(2, new int[] {10, 5});
        plantByTaps(10, 19);
        assertEquals(10, unitAt(19));
        // Each sun adds 25, so two suns bring the balance back to 50 after the sunflower was paid
        // for.
        collectSun();
        collectSun();
        assertEquals(50, Coins.amount);
        int[] from = GameHarness.center(cardZone(11));
        int[] to = GameHarness.center(305 + 21);
        MainCanvas.instance.pointerPressed(from[0], from[1]);
        GameHarness.frames(2);
        // Moves in 20 equal steps. At k = 20 the point is exactly the cell's centre, and a frame
        // runs after each step.
        for (int k = 1; k <= 20; k++) {
            MainCanvas.instance.pointerDragged(from[0] + (to[0] - from[0]) * k / 20, from[1] + (to[1] - from[1]) * k / 20);
            GameHarness.frames(1);
        }
        MainCanvas.instance.pointerReleased(to[0], to[1]);
        GameHarness.frames(1);
        assertEquals(11, unitAt(21));
        assertEquals(0, Coins.amount);
    }

    @Test
    public void readyLauncherFiresAtTheTappedCell() throws Exception {
        enterLevel(2, new int[] {10, 5});
        plantByTaps(5, 20);
        assertEquals(5, unitAt(20));
        GameHarness.tapZone(305 + 21); // its right half
        // The second tap picks cell 25 as the target, and the flying shot must carry it.
        GameHarness.tapZone(305 + 25);
        assertTrue("launcher reloading", EntityTable2.valueAtCell(20, EntityTable2.waitField) > 0);
        int shot = -1;
        // A free projectile slot has -1 in its first field. The last used slot found is taken as
        // the shot.
        for (int q = 0; q < Projectiles.capacity; q++) {
            if (Projectiles.data[q * Projectiles.stride] != -1) {
                shot = q;
            }
        }
        assertTrue("shot flying", shot != -1);
        assertEquals(25, Projectiles.data[shot * Projectiles.stride + Projectiles.targetField]);
        GameHarness.frames(2);
        // Tapping the launcher again while it reloads must not arm it.
        GameHarness.tapZone(305 + 20);
        assertEquals("a reloading launcher is not armed", -1, Cursor.firstCell);
    }

    @Test
    public void shovelSoftKeyDigsUpTheTappedPlant() throws Exception {
        enterLevel(4, new int[0]);
        // Level 4 begins with three plants, one of them at cell 4.
        assertEquals(3, EntityTable2.activeCount);
        assertTrue(EntityTable2.findSlotAt(4) != -1);
        // Soft key -7 switches the cursor to mode 3, in which a cell tap digs up the plant there.
        GameHarness.softKey(-7);
        assertEquals(3, Cursor.mode);
        GameHarness.tapZone(305 + 4);
        assertEquals(-1, EntityTable2.findSlotAt(4));
        assertEquals(2, EntityTable2.activeCount);
    }

    @Test
    public void refusalsPlantNothingAndCostNothing() throws Exception {
        enterLevel(2, new int[] {10, 5});
        collectSun();
        collectSun();
        assertEquals(100, Coins.amount);
        int card = cardZone(11);
        int[] c = GameHarness.center(card);
        // Raw events sent straight to SelectionController, two on the card at its centre and one
        // on cell 22 with zero coordinates, must plant the same way as taps: 50 paid and slot 1
        // recharging.
        SelectionController.handleEvent(158, card, c[0], c[1]);
        SelectionController.handleEvent(165, card, c[0], c[1]);
        SelectionController.handleEvent(164, 305 + 22, 0, 0);
        assertEquals(11, unitAt(22));
        assertEquals(50, Coins.amount);
        assertFalse(SeedPlanter.isRechargeReady(1));

        // Slot 1 is still recharging, so cell 23 stays empty and nothing is charged.
        plantByTaps(11, 23);
        assertEquals("recharging card", -1, unitAt(23));
        assertEquals(50, Coins.amount);

        // Zone 368 is the shovel, which is not offered on level 2.
        GameHarness.tapZone(368);
        assertTrue("no shovel before level 4", Cursor.mode != 3);

        // After the recharge, the occupied cell 22 refuses the plant and the balance stays at 50.
        GameHarness.frames(120);
        plantByTaps(11, 22);
        assertEquals("taken cell", 1, EntityTable2.activeCount);
        assertEquals(50, Coins.amount);

        // The card is still selected after the refusal, so cell 23 takes the plant and the last 50
        // sun is spent.
        GameHarness.tapZone(305 + 23);
        assertEquals("the card stays in hand after a refused cell", 11, unitAt(23));
        GameHarness.frames(120);
        assertTrue(SeedPlanter.isRechargeReady(1));
        // With 0 sun the 50-sun card is refused.
        plantByTaps(11, 24);
        assertEquals("too little sun", -1, unitAt(24));
        assertEquals(0, Coins.amount);
    }
}
