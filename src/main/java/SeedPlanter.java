import javax.microedition.lcdui.Image;

public class SeedPlanter {
    // Seed slot images and the runtime records of the seed slots.
    static int seedCount;
    public static int bankSize;
    static int selectedSeed;
    static int activeSlot;

    // Field offsets within one slot record.
    static int typeOffset = 0;
    static int idOffset = typeOffset + 1;
    static int rowOffset = idOffset + 1;
    static int rechargeOffset = rowOffset + 1;
    static int xOffset = rechargeOffset + 1;
    static int yOffset = xOffset + 1;
    static int velocityXOffset = yOffset + 1;
    static int velocityYOffset = velocityXOffset + 1;
    static int targetXOffset = velocityYOffset + 1;
    static int targetYOffset = targetXOffset + 1;
    static int cellOffset = targetYOffset + 1;
    static int stateOffset = cellOffset + 1;
    static int recordSize = stateOffset + 1;
    static final int[] slotData = new int[8 * recordSize];

    static int hitX;
    static int hitY;

    static Image[] slotImages = new Image[40];
    static int[] scaledImageIndex = new int[40];

    static boolean[] temSeedOn = new boolean[40];


    public static void releaseImages() {
        MainCanvas.sprites[465] = null;
        if (GameManager.level > 2) {
            MainCanvas.sprites[226] = null;
            MainCanvas.sprites[222] = null;
        }
        System.gc();
    }

    /**
     * Resets all slot records and the scaled image indices.
     */
    static void reset() {
        ArrayUtil.fill(slotData, -1);
        seedCount = 0;
        bankSize = 6 + Config.extraSeedSlots;

        ArrayUtil.fill(scaledImageIndex, -1);
    }

    public static short rechargeTime(int type) {
        return (short) (( "\u005a\u005a\u005a\u005a\u005a\u005a\u005a\u005a\u005a\u005a\u005a\u005a\u005a\u005a\u005a\u005a\u005a\u005a\u005a\u005a\u005a\u005a\u005a\u005a\u005a\u005a\u005a\u005a\u005a\u005a\u005a\u005a\u005a\u005a\u005a\u005a\u005a\u005a\u005a\u005a").charAt(type) * 125 / 100);
    }

    public static int getCellWidth() {
        return DrawUtil.imageWidth(SeedPlanter.slotImages[0]);
    }

    public static int getCellHeight() {
        return DrawUtil.imageHeight(SeedPlanter.slotImages[0]);
    }

    static void loadImages() {
        int seedWidth = MathUtil.div(327680, 409600);
        int missingIndex = -1;
        for (int i = 0; i < slotImages.length; i++) {
            char imageId = ( "\u0000\u0001\u0002\u0003\u0004\u0005\u0006\u0007\u0008\u0009\n\u000b\u000c\r\u000e\u000f\u0010\u0011\u0012\u0013\u0014\u0015\u0016\u0017\u0018\u0019\u001a\u001b\u001c\u001d\u001e\u001f\u0020\u0021\"\u0023\u0024\u0025\u0026\u0027").charAt(i);
            if (MainCanvas.sprites[imageId] == null || MainCanvas.sprites[imageId].image == null) {
                missingIndex = i;
                continue;
            }
            slotImages[i] = ImageLoader.loadScaled(( "\u0000\u0001\u0002\u0003\u0004\u0005\u0006\u0007\u0008\u0009\n\u000b\u000c\r\u000e\u000f\u0010\u0011\u0012\u0013\u0014\u0015\u0016\u0017\u0018\u0019\u001a\u001b\u001c\u001d\u001e\u001f\u0020\u0021\"\u0023\u0024\u0025\u0026\u0027").charAt(i), seedWidth, seedWidth);
            slotImages[i] = ImageLoader.prepare(slotImages[i], false);
            if (missingIndex != -1) {
                System.out.println("SEEDS_IMAGEID.charAt(i): " + i + "" + (( "\u0000\u0001\u0002\u0003\u0004\u0005\u0006\u0007\u0008\u0009\n\u000b\u000c\r\u000e\u000f\u0010\u0011\u0012\u0013\u0014\u0015\u0016\u0017\u0018\u0019\u001a\u001b\u001c\u001d\u001e\u001f\u0020\u0021\"\u0023\u0024\u0025\u0026\u0027").charAt(i) + 1));
                slotImages[missingIndex] = slotImages[i];
                missingIndex = -1;
            }
        }
    }

    static void clear() {
        ArrayUtil.fill(slotData, -1);
        seedCount = 0;
        selectedSeed = -1;
    }

    static int addSeed(int seedId, int slotIndex) {
        if (seedId < 0) {
            return -1;
        }
        for (int i = 0; i < 8; i++) {
            if (isSlotUsed(i)) {
                continue;
            }
            int dataIdx = recordSize * i;
            slotData[dataIdx + typeOffset] = seedId;
            slotData[dataIdx + idOffset] = slotIndex;
            setRow(i, slotIndex);
            slotData[dataIdx + xOffset] = cellXPosition(slotIndex, slotData[dataIdx + rowOffset]);
            slotData[dataIdx + yOffset] = cellYPosition(slotIndex, slotData[dataIdx + rowOffset]);
            slotData[dataIdx + stateOffset] = 0;
            slotData[dataIdx + cellOffset] = SelectionController.addIconButton(MathUtil.toPixels(slotData[dataIdx + xOffset]), MathUtil.toPixels(slotData[dataIdx + yOffset]), seedId);
            if ((short) ( "\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001").charAt(seedId) == 1 || GameState.bonusTurn) {
                slotData[dataIdx + rechargeOffset] = 0;
            } else {
                slotData[dataIdx + rechargeOffset] = rechargeTime(seedId);
                System.out.println(seedId + " recharge time: " + slotData[dataIdx + rechargeOffset]);
            }
            ++seedCount;
            return i;
        }
        return -1;
    }

    static int addLimitedSeed(int seedId, int slotIndex, int maxSeeds) {
        if (seedCount >= maxSeeds) {
            return -1;
        }
        if (seedId < 0) {
            return -1;
        }
        for (int i = 0; i < 8; i++) {
            if (isSlotUsed(i)) {
                continue;
            }
            int dataIdx = recordSize * i;
            slotData[dataIdx + typeOffset] = seedId;
            slotData[dataIdx + idOffset] = seedCount;
            slotData[dataIdx + xOffset] = defaultXPosition(slotIndex);
            slotData[dataIdx + yOffset] = defaultYPosition(slotIndex);
            slotData[dataIdx + stateOffset] = 8;
            slotData[dataIdx + rechargeOffset] = 0;
            slotData[dataIdx + cellOffset] = SelectionController.addIconButton(MathUtil.toPixels(slotData[dataIdx + xOffset]), MathUtil.toPixels(slotData[dataIdx + yOffset]), seedId);
            ++seedCount;
            return i;
        }
        return -1;
    }

    static boolean isSlotUsed(int index) {
        return slotData[recordSize * index + typeOffset] != -1;
    }

    static void selectSeed(int seedId) {
        selectedSeed = seedId;
        SelectionController.selectedSeedType = seedId;
        EffectManager.touchActive = true;
        SelectionController.cursorFrame = 0;
        BattleRenderer.invalidate();
    }

    static void activateSeed(int index) {
        if (index < 0 || index >= seedCount) {
            return;
        }
        int processed = 0;
        for (int i = 0; i < 8 && processed < seedCount; i++) {
            if (!isSlotUsed(i)) {
                continue;
            }
            if (slotData[i * recordSize + idOffset] == index) {
                selectedSeed = slotData[i * recordSize + typeOffset];
                activeSlot = i;
                PlayerResources.lastSelected = -1;
                break;
            }
            ++processed;
        }
    }

    static void setRow(int dataOffset, int index) {
        dataOffset *= recordSize;
        if (!ScreenUtil.isLandscape(2)) {
            slotData[dataOffset + rowOffset] = index / 5;
        } else {
            slotData[dataOffset + rowOffset] = 0;
        }
    }

    static int cellXPosition(int index, int row) {
        int seedWidth = DrawUtil.imageWidth(SeedPlanter.slotImages[0]);
        if (ScreenUtil.isLandscape(2)) {
            return 4096 * 14;
        }
        return 4096 * (((ScreenUtil.screenValue(2, 3) - 5 * (0 + seedWidth)) / 2) + index % 5 * (0 + seedWidth));
    }

    static int cellYPosition(int index, int row) {
        int seedHeight = DrawUtil.imageHeight(SeedPlanter.slotImages[0]);
        if (ScreenUtil.isLandscape(2)) {
            return 4096 * (3 + index * (0 + seedHeight));
        }
        return 4096 * (488 + row * (0 + seedHeight));
    }

    static int defaultXPosition(int colIndex) {
        if (ScreenUtil.isLandscape(2)) {
            return 4096 * (1 + IconSource.primaryIcon.getWidth());
        }
        return 4096 * (((ScreenUtil.screenValue(2, 3) - IconSource.secondaryIcon.getWidth()) / 2 + IconSource.secondaryIcon.getWidth()) - IconSource.primaryIcon.getWidth());
    }

    static int defaultYPosition(int rowIndex) {
        if (ScreenUtil.isLandscape(2)) {
            return 4096 * (4 + IconSource.secondaryIcon.getHeight() + IconSource.primaryIcon.getHeight());
        }
        return 4096 * (488 + IconSource.secondaryIcon.getHeight());
    }

    /**
     * Tests one state bit of a slot record.
     */
    static boolean isStateSet(int stateBit, int slotIndex) {
        return (slotData[slotIndex * recordSize + stateOffset] & 1 << stateBit) != 0;
    }

    static void setState(int stateBit, int slotIndex) {
        slotData[slotIndex * recordSize + stateOffset] |= 1 << stateBit;
    }

    static void clearState(int stateBit, int slotIndex) {
        slotData[slotIndex * recordSize + stateOffset] &= ~(1 << stateBit);
    }

    /**
     * Set recharge time to zero.
     */
    static void clearRecharges() {
        int processed = 0;
        for (int i = 0; i < 8 && processed < seedCount; i++) {
            if (isSlotUsed(i)) {
                int dataIdx = i * recordSize;
                slotData[dataIdx + rechargeOffset] = 0;
                ++processed;
            }
        }
    }

    static void updateRecharges() {
        int processed = 0;
        for (int i = 0; i < 8 && processed < seedCount; i++) {
            if (!isSlotUsed(i)) {
                continue;
            }
            int dataIdx = i * recordSize;
            if (slotData[dataIdx + rechargeOffset] > 0) {
                if (Boosts.fastRecharge) {
                    slotData[dataIdx + rechargeOffset] -= 2;
                } else {
                    slotData[dataIdx + rechargeOffset] -= 1;
                }
            }
            if (Cheats.noRecharge) {
                slotData[dataIdx + rechargeOffset] = 0;
            }
            if (isStateSet(1, i)) {
                moveSlot(i);
            }
            SelectionController.refreshSlot(i, false);
            ++processed;
        }
    }

    static void plantSeedAt(int tileIndex, int seedType) {
        short unitType = (short) (( "\u0000\u0001\u0002\u0003\u0004\u0005\u0006\u0007\u0008\u0009\n\u000b\u000c\r\u000e\u000f\u0010\u0011\u0012\u0013\u0014\u0015\u0016\u0017\u0018\u0019\u001a\u001b\u001c\u001d\u001e\u001f\u0020\u0021\"\u0023\u0024\u0025\u0026\u0027").charAt(seedType));
        EntityTable2.spawnAt(unitType, tileIndex);
        System.out.println("pos:" + tileIndex + " plantSeed plantType: " + unitType);
        if (GameState.bonusTurn) {
            if (activeSlot != -1) {
                int slotIdx = slotData[activeSlot * recordSize + idOffset];
                SelectionController.refreshSlot(activeSlot, true);
                removeSlot(activeSlot);
                int processed = 0;
                for (int i = 0; i < 8 && processed < seedCount; i++) {
                    if (!isSlotUsed(i)) {
                        continue;
                    }
                    if (slotData[i * recordSize + idOffset] >= slotIdx) {
                        slotData[i * recordSize + idOffset] = Math.max(slotData[i * recordSize + idOffset] - 1, 0);
                    }
                    ++processed;
                }
            }
        } else {
            System.out.println("<><> Prop.Type_seed " + PlayerResources.lastSelected);
            if (!Boosts.freeSeeds && PlayerResources.lastSelected == -1) {
                Coins.amount -= (short) (( "\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032").charAt(seedType));
            }
            int processed = 0;
            for (int i = 0; i < 8 && processed < seedCount; i++) {
                if (!isSlotUsed(i)) {
                    continue;
                }
                int dataIdx = i * recordSize;
                int storedType = slotData[dataIdx + typeOffset];
                if (storedType == seedType) {
                    slotData[dataIdx + rechargeOffset] = rechargeTime(storedType);
                    break;
                }
                ++processed;
            }
        }
        selectedSeed = -1;
        if (PlayerResources.lastSelected != -1) {
            PlayerResources.purchase(PlayerResources.lastSelected, true);
        }
        PlayerResources.lastSelected = -1;
        activeSlot = -1;
        GameMenu.canClose = true;
    }

    static boolean isRechargeReady(int index) {
        int processed = 0;
        for (int i = 0; i < 8 && processed < seedCount; i++) {
            if (!isSlotUsed(i)) {
                continue;
            }
            if (slotData[i * recordSize + idOffset] == index) {
                int storedType = slotData[i * recordSize + typeOffset];
                int dataIdx = i * recordSize;
                short fullTime = rechargeTime(storedType);
                return fullTime - slotData[dataIdx + rechargeOffset] >= fullTime;
            }
            ++processed;
        }
        return false;
    }

    static int findSlotByType(int seedType) {
        int processed = 0;
        for (int i = 0; i < 8 && processed < seedCount; i++) {
            if (!isSlotUsed(i)) {
                continue;
            }
            int dataIdx = i * recordSize;
            if (slotData[dataIdx + typeOffset] == seedType) {
                return i;
            }
            ++processed;
        }
        return -1;
    }

    static void layoutSeeds(
            int focusIndex,
            int minY,
            int maxY,
            int minX,
            int maxX,
            boolean enlarged) {
        int processed = 0;
        for (int i = 0; i < 8 && processed < seedCount; i++) {
            if (!isSlotUsed(i)) {
                continue;
            }
            int dataIdx = i * recordSize;
            int slotIdx = slotData[dataIdx + idOffset];
            if (enlarged && slotIdx == focusIndex) {
                setState(2, i);
            } else {
                clearState(2, i);
            }
        }
        if (GameState.bonusTurn) {
            return;
        }
        int focusRow = 0;
        int focusColumn = 0;
        int yShift = 0;
        int xShift = 0;
        int sourceX = 0;
        int sourceY = 0;
        int animOffsetX = 0;
        int bigHeight = MainCanvas.getSpriteHeight(( "\u0000").charAt(0));
        int slotHeight = DrawUtil.imageHeight(SeedPlanter.slotImages[0]);
        int bigWidth = MainCanvas.getSpriteWidth(( "\u0000").charAt(0));
        int slotWidth = DrawUtil.imageWidth(SeedPlanter.slotImages[0]);
        processed = 0;
        for (int i = 0; i < 8 && processed < seedCount; i++) {
            if (!isSlotUsed(i)) {
                continue;
            }
            int dataIdx = i * recordSize;
            int slotIdx = slotData[dataIdx + idOffset];
            if (slotIdx != focusIndex) {
                ++processed;
                continue;
            }
            focusRow = slotData[dataIdx + rowOffset];
            focusColumn = slotIdx % 5;
            int targetY;
            int targetX;
            if (enlarged) {
                targetY = ArrayUtil.clamp(cellYPosition(slotIdx, focusRow), minY * 4096, (maxY - bigHeight) * 4096);
                targetX = ArrayUtil.clamp(cellXPosition(slotIdx, focusRow), minX * 4096, (maxX - bigWidth) * 4096);
            } else {
                targetY = ArrayUtil.clamp(cellYPosition(slotIdx, focusRow), minY * 4096, (maxY - slotHeight) * 4096);
                targetX = ArrayUtil.clamp(cellXPosition(slotIdx, focusRow), minX * 4096, maxX * 4096);
            }
            sourceY = slotData[dataIdx + yOffset];
            yShift = targetY - slotData[dataIdx + yOffset];
            if (ScreenUtil.isLandscape(2)) {
                setSlotTarget(i, 0, yShift);
            } else {
                sourceX = slotData[dataIdx + xOffset];
                xShift = targetX - slotData[dataIdx + xOffset];
                if (enlarged) {
                    xShift -= 4096 * (bigWidth - slotWidth) / 2;
                }
                setSlotTarget(i, xShift, yShift);
            }
            break;
        }
        processed = 0;
        for (int i = 0; i < 8 && processed < seedCount; i++) {
            if (!isSlotUsed(i)) {
                continue;
            }
            int dataIdx = i * recordSize;
            int slotIdx = slotData[dataIdx + idOffset];
            if (slotIdx != focusIndex) {
                int column = slotIdx % 5;
                int yDelta = Math.abs(slotHeight * (slotIdx - focusIndex)) * 4096;
                int xDelta = Math.abs(slotWidth * (focusColumn - column)) * 4096;
                if (ScreenUtil.isLandscape(2)) {
                    if (slotIdx > focusIndex) {
                        if (enlarged) {
                            yDelta += (bigHeight - slotHeight) * 4096;
                        }
                    } else {
                        yDelta = -yDelta;
                    }
                } else {
                    yDelta = Math.abs(slotHeight * (slotData[dataIdx + rowOffset] - focusRow)) * 4096;
                    if (column < focusColumn) {
                        xDelta = -xDelta;
                    } else if (enlarged && column > focusColumn && slotData[dataIdx + rowOffset] == focusRow) {
                        xDelta += (bigWidth - slotWidth) * 4096;
                    }
                    if (slotData[dataIdx + rowOffset] > focusRow) {
                        if (enlarged) {
                            yDelta += (bigHeight - slotHeight) * 4096;
                        }
                    } else {
                        yDelta = -yDelta;
                    }
                }
                int targetY = (sourceY + yShift + yDelta) - slotData[dataIdx + yOffset];
                int targetX = ((sourceX + xShift + xDelta) + animOffsetX) - slotData[dataIdx + xOffset];
                if (ScreenUtil.isLandscape(2)) {
                    setSlotTarget(i, 0, targetY);
                } else {
                    setSlotTarget(i, targetX, targetY);
                }
            }
            ++processed;
        }
    }

    static void setSlotTarget(int index, int offsetX, int offsetY) {
        if (offsetX == 0 && offsetY == 0) {
            return;
        }
        int totalV = Math.max(Math.abs(MathUtil.div(offsetY, 0x5000)), 0x8000);
        int dataIdx = recordSize * index;
        int curX = slotData[dataIdx + xOffset];
        int curY = slotData[dataIdx + yOffset];
        int targetX = curX + offsetX;
        int targetY = curY + offsetY;
        int offsetX2 = targetX - curX;
        int offsetY2 = targetY - curY;
        slotData[dataIdx + targetXOffset] = targetX;
        slotData[dataIdx + targetYOffset] = targetY;
        FixedVector2.normalize(offsetX2, offsetY2);
        FixedVector2.setPosition(FixedVector2.posX, FixedVector2.posY, totalV);
        slotData[dataIdx + velocityXOffset] = FixedVector2.posX;
        slotData[dataIdx + velocityYOffset] = FixedVector2.posY;
        setState(1, index);
    }

    static void moveSlot(int index) {
        int dataIdx = recordSize * index;
        int curX = slotData[dataIdx + xOffset], curY = slotData[dataIdx + yOffset];
        int velX = slotData[dataIdx + velocityXOffset], velY = slotData[dataIdx + velocityYOffset];
        int targetX = slotData[dataIdx + targetXOffset], targetY = slotData[dataIdx + targetYOffset];

        int decay = GameState.limitSeventh;
        if (velX > 0) {
            curX = Math.min(curX + velX, targetX);
            velX = Math.max(MathUtil.mul(velX, decay), 16384);
        } else {
            curX = Math.max(curX + velX, targetX);
            velX = Math.min(MathUtil.mul(velX, decay), -16384);
        }
        if (velY > 0) {
            curY = Math.min(curY + velY, targetY);
            velY = Math.max(MathUtil.mul(velY, decay), 16384);
        } else {
            curY = Math.max(curY + velY, targetY);
            velY = Math.min(MathUtil.mul(velY, decay), -16384);
        }
        slotData[dataIdx + xOffset] = curX;
        slotData[dataIdx + yOffset] = curY;
        slotData[dataIdx + velocityXOffset] = velX;
        slotData[dataIdx + velocityYOffset] = velY;
        if (curX == targetX && curY == targetY) {
            clearState(1, index);
        }
    }

    static boolean locateSlot(int index) {
        int processed = 0;
        for (int i = 0; i < 8 && processed < seedCount; i++) {
            if (!isSlotUsed(i)) {
                continue;
            }
            int dataIdx = i * recordSize;
            if (slotData[dataIdx + idOffset] == index) {
                hitX = MathUtil.toPixels(slotData[dataIdx + xOffset]);
                hitY = MathUtil.toPixels(slotData[dataIdx + yOffset]);
                return true;
            }
            ++processed;
        }
        return false;
    }

    static int countSeedType(int seedId) {
        int processed = 0;
        int count = 0;
        for (int i = 0; i < 8 && processed < seedCount; i++) {
            if (!isSlotUsed(i)) {
                continue;
            }
            if (slotData[i * recordSize + typeOffset] == seedId) {
                ++count;
            }
            ++processed;
        }
        return count;
    }

    static void removeSlot(int index) {
        slotData[index * recordSize + typeOffset] = -1;
        --seedCount;
    }

    static void setSeedSelected(int index) {
        int processed = 0;
        for (int i = 0; i < 8 && processed < seedCount; i++) {
            if (!isSlotUsed(i)) {
                continue;
            }
            if (index == slotData[i * recordSize + idOffset]) {
                setState(2, i);
            } else {
                clearState(2, i);
            }
        }
    }

    static void loadSeedScale(int seedId) {
        int canvasW = 2703;
        short unitType = (short) (( "\u0000\u0001\u0002\u0003\u0004\u0005\u0006\u0007\u0008\u0009\n\u000b\u000c\r\u000e\u000f\u0010\u0011\u0012\u0013\u0014\u0015\u0016\u0017\u0018\u0019\u001a\u001b\u001c\u001d\u001e\u001f\u0020\u0021\"\u0023\u0024\u0025\u0026\u0027").charAt(seedId));
        short colorGroup = (short) (( "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff").charAt(unitType));
        if (colorGroup != -1) {
            int cropGroup = ImageLoader.groupOf(colorGroup);
            short cropType = (short) (( "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff").charAt(unitType));
            if (cropType == -1) {
                cropType = (short) (( "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff").charAt(colorGroup));
                if (colorGroup == -1 || cropType == -1) {
                    return;
                }
            }
            int cropImageIndex = ImageLoader.imageIndex(cropGroup, ImageLoader.frameIndex(cropGroup, cropType));
            int cropImageCount = ImageLoader.imageCount(cropGroup);
            int dstOffY = 0;
            // Some seed types add the offsets of extra images.
            if (unitType == 11) {
                dstOffY = ImageLoader.accumulateOffset(cropGroup, cropImageCount, 465,
                        ImageLoader.accumulateOffset(cropGroup, cropImageCount, 466, dstOffY));
            } else if (unitType == 13) {
                dstOffY = ImageLoader.accumulateOffset(cropGroup, cropImageCount, 465,
                        ImageLoader.accumulateOffset(cropGroup, cropImageCount, 464, dstOffY));
            } else if (unitType == 14) {
                dstOffY = ImageLoader.accumulateOffset(cropGroup, cropImageCount, 464,
                        ImageLoader.accumulateOffset(cropGroup, cropImageCount, 466, dstOffY));
            } else if (unitType == 10) {
                dstOffY = ImageLoader.accumulateOffset(cropGroup, cropImageCount, 371,
                        ImageLoader.accumulateOffset(cropGroup, cropImageCount, 370,
                                ImageLoader.accumulateOffset(cropGroup, cropImageCount, 369, dstOffY)));
            }
            int scaledIndex = ImageScaler.createScaled(colorGroup, cropType, dstOffY, cropImageIndex,
                    canvasW)-1;
            System.out.println("seedType:"+seedId
                    +" scaledImgIndex:"+scaledIndex
            );
            scaledImageIndex[seedId] = scaledIndex;
        }
    }
}
