/*
 * Buys from the level's item shop and the main menu's plant shop by tapping fixed points of the
 * 640 layout. Each purchase is checked against the diamond balance (PlayerResources.sunCount), the
 * level's sun (Coins.amount), Config.shopStates and the seed bank. Before each test the harness
 * boots and the fields a purchase changes are copied. After the test they are written back and
 * saved. startLevel and openPlantShop set the diamond balance directly once the game is running,
 * and openItemShop taps the in-level shop button at (120,22). A shop state of 0 means on sale and
 * -1 means bought.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The item shop of a level (LevelSelectScreen) and the plant shop of the main menu (Popup). */
public class ShopTest {
    // 640 layout of both shops: card hit boxes 40x40 from 10 px above each card, arrows, buttons
    static final int COL1 = 70, COL2 = 220, ROW1 = 127, ROW2 = 269;
    /**
     * Tap points for the page arrow, the recharge button and the close button, shared by both
     * shops.
     */
    static final int NEXT_X = 610, NEXT_Y = 261, RECHARGE_X = 360, RECHARGE_Y = 322, CLOSE_X = 615, CLOSE_Y = 335;

    /**
     * The save fields as they were before the test, restored by restoreSave.
     */
    long diamonds;
    int[] shopStates, seeds;
    int extraSeedSlots, filled;

    // The shops save to the RecordStore that later level loads read: put the save back afterwards.
    @Before
    public void keepSave() throws Exception {
        GameHarness.boot();
        diamonds = PlayerResources.sunCount;
        // The arrays are cloned so that purchases during the test do not alter the copies.
        shopStates = Config.shopStates.clone();
        extraSeedSlots = Config.extraSeedSlots;
        seeds = Catalog.seedSlotTypes.clone();
        filled = Catalog.filledSlots;
    }

    @After
    public void restoreSave() {
        PlayerResources.sunCount = diamonds;
        System.arraycopy(shopStates, 0, Config.shopStates, 0, shopStates.length);
        Config.extraSeedSlots = extraSeedSlots;
        // The bank holds 6 slots plus the extra slots, so 2 extra slots give 8.
        SeedPlanter.bankSize = 6 + extraSeedSlots;
        System.arraycopy(seeds, 0, Catalog.seedSlotTypes, 0, seeds.length);
        Catalog.filledSlots = filled;
        // Writes the restored values back into the record store.
        Config.save(GameManager.gameMode, false, false);
    }

    static void startLevel(long diamonds) throws Exception {
        GameHarness.start();
        // Menu zone 7 starts the adventure level, and the loop waits up to 200 frames for loading
        // to end.
        GameHarness.tapZone(7);
        for (int i = 0; i < 200 && Loading.active; i++) {
            GameHarness.frames(1);
        }
        assertTrue(GameHarness.framesUntilState(0, 800));
        GameHarness.frames(20); // the bank and the shop button slide in
        PlayerResources.sunCount = diamonds; // the balance a save would hold
    }

    static void openItemShop() {
        GameHarness.paint();
        GameHarness.tap(120, 22);
        assertNotNull("the shop button opens the item shop", LevelSelectScreen.getInstance());
        GameHarness.paint();
    }

    static void openPlantShop(long diamonds) throws Exception {
        GameHarness.start();
        PlayerResources.sunCount = diamonds;
        GameHarness.tapZone(9);
        assertNotNull("the main menu item opens the plant shop", Popup.getInstance());
        GameHarness.paint();
    }

    static int rgb(int x, int y) {
        // Paints a fresh frame for each pixel read.
        return GameHarness.paint()[y * 640 + x] & 0xFFFFFF;
    }

    @Test
    public void itemShopSellsSunForDiamonds() throws Exception {
        startLevel(100);
        int sun = Coins.amount;
        openItemShop();
        GameHarness.tap(COL2, ROW1);
        // 100 - 6 = 94 diamonds.
        assertEquals("item 1 costs 6 diamonds", 94, PlayerResources.sunCount);
        assertEquals("and gives 500 sun", sun + 500, Coins.amount);
        assertNull("the shop closes after a purchase", LevelSelectScreen.getInstance());
        // -1 means no diamond charge is pending for the next planting.
        assertEquals(-1, PlayerResources.lastSelected);
    }

    @Test
    public void shopButtonReleaseThatComesAfterThePaintOpensTheShop() throws Exception {
        startLevel(100);
        // Press, paint, frame and paint happen before the release. The release then arrives
        // between a paint and an update, and the single frame that follows must still detect it.
        MainCanvas.instance.pointerPressed(120, 22);
        GameHarness.paint();
        GameHarness.frames(1);
        GameHarness.paint();
        MainCanvas.instance.pointerReleased(120, 22); // on the emulator's thread, between paint and update
        GameHarness.frames(1);
        assertNotNull("the update tests the button too", LevelSelectScreen.getInstance());
        GameHarness.tap(CLOSE_X, CLOSE_Y);
        assertNull(LevelSelectScreen.getInstance());
    }

    @Test
    public void plantShopUnlocksACardOnceAndPages() throws Exception {
        // Puts cards 1 and 3 back on sale.
        Config.shopStates[1] = 0;
        Config.shopStates[3] = 0;
        openPlantShop(30);
        // The index of the next free seed slot, where the unlocked seed is stored.
        int unlocked = Catalog.filledSlots;
        GameHarness.tap(COL2, ROW1);
        assertEquals("card 1 costs 5", 25, PlayerResources.sunCount);
        assertEquals(-1, Config.shopStates[1]);
        assertEquals("its seed is unlocked", Popup.seedIds[0], Catalog.seedSlotTypes[unlocked]);
        // The grey is read 30 px right of and 50 px below the tap point, inside the card.
        assertEquals("a bought card is greyed", 0x555555, rgb(COL2 + 30, ROW1 + 50));
        GameHarness.tap(COL2, ROW1);
        assertEquals("and cannot be bought again", 25, PlayerResources.sunCount);

        // After one page the same tap point holds card 3, also costing 5: 25 - 5 = 20.
        GameHarness.tap(NEXT_X, NEXT_Y);
        GameHarness.tap(COL2, ROW1);
        assertEquals("after paging the same place is card 3", -1, Config.shopStates[3]);
        assertEquals(20, PlayerResources.sunCount);

        GameHarness.tap(CLOSE_X, CLOSE_Y);
        assertNull("the close zone closes the shop", Popup.getInstance());
    }

    @Test
    public void extraSlotsSellOnceAndShowSoldOut() throws Exception {
        startLevel(100);
        // Puts the extra slots back on sale and removes any slots bought earlier.
        Config.shopStates[0] = 0;
        Config.extraSeedSlots = 0;
        openItemShop();
        GameHarness.tap(COL1, ROW2);
        assertEquals("item 2 costs 20", 80, PlayerResources.sunCount);
        assertEquals(-1, Config.shopStates[0]);
        // 6 + 2 extra slots = 8.
        assertEquals("two more bank slots", 8, SeedPlanter.bankSize);
        assertEquals("the next planting is not charged in diamonds", -1, PlayerResources.lastSelected);

        openItemShop();
        assertEquals("sold out", 0x555555, rgb(COL1 + 30, ROW2 + 40));
        GameHarness.tap(COL1, ROW2);
        assertEquals(80, PlayerResources.sunCount);
        assertNotNull(LevelSelectScreen.getInstance());
        GameHarness.tap(CLOSE_X, CLOSE_Y);
        assertNull("the back button closes the shop", LevelSelectScreen.getInstance());
    }

    @Test
    public void itemSeedIsChargedWhenPlanted() throws Exception {
        startLevel(100);
        openItemShop();
        // Three pages forward bring item 6 under the first tap point.
        for (int i = 0; i < 3; i++) {
            GameHarness.tap(NEXT_X, NEXT_Y);
        }
        GameHarness.tap(COL1, ROW1);
        assertEquals("item 6 is not charged at purchase", 100, PlayerResources.sunCount);
        assertEquals("its seed is in hand", PlayerResources.seedTypes[0], SeedPlanter.selectedSeed);
        // Tapping the lawn plants the held seed, and only then are 3 diamonds charged: 100 - 3 =
        // 97.
        GameHarness.tap(400, 200);
        assertEquals("charged 3 diamonds when planted", 97, PlayerResources.sunCount);
    }

    @Test
    public void refusalsInBothShopsBuyNothing() throws Exception {
        // With 0 diamonds, every priced item is refused.
        startLevel(0);
        int sun = Coins.amount;
        openItemShop();
        GameHarness.tap(COL2, ROW1);
        assertEquals("too few diamonds: dialog 9", 9, ScreenManager.currentScreen);
        assertEquals(sun, Coins.amount);
        // Zone 33 dismisses the too-few-diamonds dialog and returns to the level screen (-1).
        GameHarness.tapZone(33);
        assertEquals(-1, ScreenManager.currentScreen);
        GameHarness.tap(RECHARGE_X, RECHARGE_Y);
        assertEquals("recharge: dialog 8", 8, ScreenManager.currentScreen);
        // Zone 30 is the recharge dialog's OK, which returns to the open shop.
        GameHarness.tapZone(30);
        assertNotNull("OK comes back to the shop", LevelSelectScreen.getInstance());
        assertEquals(0, PlayerResources.sunCount);
        GameHarness.tap(CLOSE_X, CLOSE_Y);

        // Puts card 2 back on sale for the plant shop check.
        Config.shopStates[2] = 0;
        openPlantShop(0);
        GameHarness.tap(COL1, ROW2);
        assertEquals(9, ScreenManager.currentScreen);
        assertEquals("card 2 not bought", 0, Config.shopStates[2]);
        GameHarness.tapZone(33);
        GameHarness.tap(RECHARGE_X, RECHARGE_Y);
        assertEquals(8, ScreenManager.currentScreen);
        GameHarness.tapZone(30);
        assertNotNull(Popup.getInstance());
        assertEquals(0, PlayerResources.sunCount);
        GameHarness.tap(CLOSE_X, CLOSE_Y);
    }
}
