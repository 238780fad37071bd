/**
 * Holds the player's sun total and packed purchase counts for eleven shop items; purchase spends
 * sun and useItem applies an item's effect. purchase checks the price for each index and bumps a
 * two-digit field inside plantCount, zombieCount or towerCount. When told to consume, it also
 * deducts sun, saves through Config and records the purchase, and getPurchaseCount unpacks the
 * same fields. spawnSeeds and spawnReanims form a two-step pass over the seedTypes missing from
 * Catalog's seed string: the first sets reanimPending and the second clears it. isSlotOccupied and
 * canUseSlot scan EntityTable2 for a type-5 entity on a board cell or on the cell to its left.
 */
public class PlayerResources {
    // Current sun count and packed purchase counts (two decimal digits per item)
   public static long sunCount = 10; // Default sun count
   /**
    * plantCount packs items 0, 1, 3, 4 and 5 as base-100 fields at weights 1, 100, 10000, 1000000
    * and 100000000, and zombieCount packs items 7, 6, 8, 9 and 10 the same way. Each field holds 0
    * to 99, and a 100th increment carries into the next field.
    */
   public static long plantCount = 0;
   public static long zombieCount = 0;
   public static long towerCount = 0;
    // Array to store seed types
    public static final int[] seedTypes={34, 20, 6, 7, 5};
    public static boolean reanimPending = false;
    static int lastSelected = -1;
    static boolean canAfford;
    static int[] itemIndices = {0, 1, 2, 3, 4, 5};
    public static void spawnSeeds() {
        String str =Catalog.buildSeedString();
        for(int i = 0; i < seedTypes.length; i++){
            // A seed counts as missing when its id wrapped as "<id>" is absent from the catalog
            // string. For example type 20 is looked for as "<20>", so "<2>" or "<200>" does not
            // match.
            if(str.indexOf("<"+seedTypes[i]+">") == -1){
                // The id is the char at the seedType position of a lookup string, narrowed to
                // short; a negative result skips the seed.
                short reanimID = (short) "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff".charAt(seedTypes[i]);
                System.out.println("seedType: " + seedTypes[i] + " reanimID:" + reanimID);
                if(reanimID < 0)
                    continue;
                SeedUtil.reseed(reanimID, "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff".charAt(seedTypes[i]));
            }
        }
        // Set even when no seed was missing, so the next spawnReanims call always runs its scan
        // once.
        reanimPending = true;
    }

  public   static void spawnReanims(){
        if(!reanimPending){
            return;
        }
        String str = Catalog.buildSeedString();
        // Cleared before the loop, so each spawnSeeds call leads to at most one reload pass.
        reanimPending = false;
        System.out.println("------------------------------PROP_REANIM: ");

        for(int i = 0; i < seedTypes.length; i++){
            if(str.indexOf("<"+seedTypes[i]+">") == -1){
                System.out.println("PROP_REANIM: " + seedTypes[i]);
                SeedPlanter.loadSeedScale(seedTypes[i]);
            }
        }
    }
    static boolean isSlotOccupied(int index){
        if(index < 0)
            return false;
        int column = index % 9;
        int leftType = -1;
        int type = -1;
        int leftIndex = -1;
        // Cells are numbered row*9+column, and column 0 has no left neighbour in its row. For
        // index 9, index-1 is 8, the last cell of the row above, so the left check is skipped.
        if(column >= 1){/**	黑色地皮*/
            for(int plantId = 0; plantId < EntityTable2.slotCount; plantId++){
                int base = EntityTable2.stride * plantId;// 排除为空 及 位置相等
                // The first active entity whose position field equals the cell is taken; later
                // entities at the same cell are ignored.
                if(EntityTable2.isActive(plantId) && EntityTable2.slots[base + EntityTable2.posField] == index - 1){
                    leftIndex = plantId;
                    break;
                }
            }
            if(leftIndex != -1)
                leftType = EntityTable2.slots[EntityTable2.stride * leftIndex + EntityTable2.typeField];
        }
        int currentIndex = -1;
        for(int plantId = 0; plantId < EntityTable2.slotCount; plantId++){
            int base = EntityTable2.stride * plantId;
            if(EntityTable2.isActive(plantId) && EntityTable2.slots[base + EntityTable2.posField] == index){
                currentIndex = plantId;
                break;
            }
        }
        if(currentIndex != -1)
            type = EntityTable2.slots[EntityTable2.stride * currentIndex + EntityTable2.typeField];
        // Either cell holding type 5 is enough here; unlike canUseSlot, the wait field is not
        // checked.
        if(leftType == 5 || type == 5)// 有一个是 黑色地皮
            return true;
        return false;
    }
    static boolean canUseSelected() {
      // Tests the cursor cell and, as a side effect, may move Cursor.cell one column left.
      return canUseSlot(Cursor.cell);
    }

    static boolean canUseSlot(int index) {
        if (index < 0) { // 判断选择的位置
            return false;
        }
        int column = index % 9; // 取得列数
        int leftType = -1;  // 左侧植物种类
        int type = -1; // 判断的植物
        int leftCost = -1; // 左侧植物的耗费
        int cost = -1;  // 判断的植物的耗费
        int leftIndex = -1;  // 左侧植物下标
        // 查找所选位置左侧种植的植物
        if (column >= 1) { // 第2-最后一列
            for (int plantId = 0; plantId < EntityTable2.slotCount; plantId++) { // 循环查找植物变量表
                int base = EntityTable2.stride * plantId;
                if (EntityTable2.isActive(plantId) && EntityTable2.slots[base + EntityTable2.posField] == index - 1) { // 植物位于所选位置左侧
                    leftIndex = plantId;  // 查找到植物则记录下标
                    break;
                }

            }
            if (leftIndex != -1) { // 有植物
                leftType = EntityTable2.slots[EntityTable2.stride * leftIndex + EntityTable2.typeField]; // 取得左侧植物种类
                leftCost = EntityTable2.slots[EntityTable2.stride * leftIndex + EntityTable2.waitField]; // 取得左侧植物的耗费
                // When the left neighbour qualifies, the cursor moves onto it, but the rest of the
                // scan still tests index. For example, index 12 with an idle type-5 entity at 11
                // sets Cursor.cell to 11 and returns true.
                if (leftType == 5 && leftCost == 0) { // 左侧可用则改选左侧位置
                    Cursor.cell = index - 1;
                }
            }
        }
        // 查找所选的位置是否有植物种植
        int currentIndex = -1;  // 当前位置植物下标
        for (int plantId = 0; plantId < EntityTable2.slotCount; plantId++) { // 循环查找植物变量表
            int base = EntityTable2.stride * plantId;
            if (EntityTable2.isActive(plantId) && EntityTable2.slots[base + EntityTable2.posField] == index) { // 植物位于所选位置
                currentIndex = plantId;
                break;
            }
        }
        // 获取植物的种类
        if (currentIndex != -1) {
            type = EntityTable2.slots[EntityTable2.stride * currentIndex + EntityTable2.typeField];
            cost = EntityTable2.slots[EntityTable2.stride * currentIndex + EntityTable2.waitField];
        }
        // Type 5 with a wait value of 0 qualifies; a nonzero wait on both cells gives false.
        if ((leftType == 5 && leftCost == 0) || (type == 5 && cost == 0)) { // 种类是5且耗费是0
            return true;
        }
        return false;
    }

    /*** Add sun to the player's total*/
    public static void addSun(int amount) {
        sunCount += amount;
        // Every change to the sun total is saved at once through Config.save.
        Config.save(GameManager.gameMode,false,false);
    }

    /*** Get the current sun count* */
    public static long getSunCount() {
        return sunCount;
    }

    /***Purchase and deduct the resources* */
    public static boolean purchase(int index, boolean consume) {
        // Prices by index: 0→10, 1→6, 2→20, 3→9, 4→12, 5→3, 6→3, 7→4, 8→5, 9→4, 10→5. An index
        // outside 0..10 matches no branch, deducts 0 and returns true.
        long deduct = 0;
        if (index == 0) {
            // The count is bumped even when consume is false; only the sun deduction, the save and
            // the record depend on consume.
            if (sunCount - 10 < 0) {
                return false;
            }
            deduct = 10;
            plantCount += 1;
        } else if (index == 1) {
            if (sunCount - 6 < 0) {
                return false;
            }
            deduct = 6;
            plantCount += 100;
        } else if (index == 3) {
            if (sunCount - 9 < 0) {
                return false;
            }
            deduct = 9;
            plantCount += 10000;
        } else if (index == 4) {
            if (sunCount - 12 < 0) {
                return false;
            }
            deduct = 12;
            plantCount += 1000000;
        } else if (index == 5) {
            if (sunCount - 3 < 0) {
                return false;
            }
            deduct = 3;
            plantCount += 100000000;
        } else if (index == 7) {
            if (sunCount - 4 < 0) {
                return false;
            }

            deduct = 4;
            zombieCount += 1;
        } else if (index == 6) {
            if (sunCount - 3 < 0) {
                return false;
            }
            deduct = 3;
            zombieCount += 100;
        } else if (index == 8) {
            if (sunCount - 5 < 0) {
                return false;
            }
            deduct = 5;
            zombieCount += 10000;
        } else if (index == 9) {
            if (sunCount - 4 < 0) {
                return false;
            }
            deduct = 4;
            zombieCount += 1000000;
        } else if (index == 10) {
            if (sunCount - 5 < 0) {
                return false;
            }
            deduct = 5;
            zombieCount += 100000000;
        } else if (index == 2) {
            if (sunCount - 20 < 0) {
                return false;
            }
            deduct = 20;
            towerCount += 1;
        }

        if (consume) {
            sunCount -= deduct;
            Config.save(GameManager.gameMode,false,false);
            SaveManager saveManager = SaveManager.getInstance();
            if (saveManager != null) {
                // The price is narrowed to int and recorded with the item index, but only when a
                // SaveManager instance exists.
                saveManager.recordPurchase((int) deduct, index);
            }
        }
        return true;
    }

    /***Get the current count for a specific item* */
    public static long getPurchaseCount(int index) {
        if (index == 0) {
            // Example: plantCount 10203 gives 3 for index 0, (10203/100)%100 = 2 for index 1 and 1
            // for index 3.
            return plantCount % 100;
        } else if (index == 1) {
            return (plantCount / 100) % 100;
        } else if (index == 3) {
            return (plantCount / 10000) % 100;
        } else if (index == 4) {
            return (plantCount / 1000000) % 100;
        } else if (index == 5) {
            return (plantCount / 100000000) % 100;
        } else if (index == 7) {
            return zombieCount % 100;
        } else if (index == 6) {
            return (zombieCount / 100) % 100;
        } else if (index == 8) {
            return (zombieCount / 10000) % 100;
        } else if (index == 9) {
            return (zombieCount / 1000000) % 100;
        } else if (index == 10) {
            return (zombieCount / 100000000) % 100;
        } else if (index == 2) {
            return towerCount % 100;
        }
        return 0;

    }

    public static void useItem(int index, boolean resetPause) {
        System.out.println(index+"");
        // The count is only read here, never decremented; an item with count 0 does nothing.
        if (getPurchaseCount(index) <= 0)
            return;
        System.out.println(index+"");
        // With resetPause true, sound is paused before the effect and Pause.resume runs after it.
        if(resetPause)
            SoundManager.getInstance().pause();
        if (index == 0) {//全屏种植
            fillBoard();
        } else if (index == 1) {
            // Items 1, 3 and 4 add 500, 1000 and 2000 to Coins.amount, not to sunCount.
            addSunAmount(500);
        } else if (index == 3) {
            addSunAmount(1000);
        } else if (index == 4) {
            addSunAmount(2000);
        } else if (index == 5) {
            triggerEffectFive();
        } else if (index == 7) {
            triggerEffectSeven();
        } else if (index == 6) {
            triggerEffectSix();
        } else if (index == 8) {
            triggerEffectEight();
        } else if (index == 9) {
            triggerEffectNine();
        } else if (index == 10) {
            triggerEffectTen();
        } else if (index == 2) {
            triggerEffectTwo();
        }
        if(resetPause)
            Pause.resume();
    }

    public static void useItemNoRefresh(int index) {
        useItem(index, false);
    }

    public static void triggerEffectTwo() {
System.out.println("");
       // Sets the extra slots to a fixed 2 rather than adding to them, so repeated use leaves the
       // bank at 8.
       Config.extraSeedSlots=2;

        SeedPlanter.bankSize = 6 + Config.extraSeedSlots;
        Config.save(GameManager.gameMode,false,false);
    }

    public static void fillBoard() {//全屏种植
        for (int zoneIndex = 0; zoneIndex < GameState.rowCount; zoneIndex++) {
            for (int columnIndex = 0; columnIndex < 9; columnIndex++) {
                // Spawns entity type 15 on all 9 columns of every row up to GameState.rowCount, at
                // cell row*9+column.
                EntityTable2.spawnAt(15, zoneIndex * 9 + columnIndex);
            }
        }
    }

    public static void addSunAmount(int amount) {
        Coins.amount += amount;
    }

    public static void triggerEffectFive() {
        // Item 5 clears seed recharges; items 6 to 10 each select one of the seedTypes ids.
        SeedPlanter.clearRecharges();
    }
    public static void triggerEffectSeven() {
        SeedPlanter.selectSeed(20);
    }
    public static void triggerEffectSix() {
        SeedPlanter.selectSeed(34);
    }
    public static void triggerEffectEight() {
        SeedPlanter.selectSeed(6);
    }
    public static void triggerEffectNine() {
        SeedPlanter.selectSeed(7);
    }
    public static void triggerEffectTen() {
        SeedPlanter.selectSeed(5);
    }



}
