import javax.microedition.lcdui.Graphics;

public class SelectionController implements BoundsTable {
    static int selectedSeedType;
    static int cursorFrame;
    static int pressedSlot;
    static int clickCount;

    static void initLayout(int level) {
        selectedSeedType = -1;
        cursorFrame = 0;
        clickCount = 0;
        pressedSlot = -1;

        for (int i = 371; i < 386; i++) {
            EffectManager.clearTouchZone(i);
        }
        for (int i = 305; i < 358; i++) {
            EffectManager.clearTouchZone(i);
        }
        EffectManager.clearTouchZone(370);
        EffectManager.clearTouchZone(369);
    }

    // ========= Layout 更新 =========

    static void updateLayout(int level) {
        layoutCells(level);
        computeGroupBounds(level);
    }

    static boolean hasBounds(int zone) {
        return left[zone] != -1 && right[zone] != -1 && top[zone] != -1 && bottom[zone] != -1;
    }


    static void layoutCells(int level) {
        for (int i = 0; i < 9 * GameState.rowCount; i++) {
            if ((GameState.slotMask & 1L << i) == 0L) {
                Cursor.loadCellRect(i, 0);

                int x = ScreenUtil.toScreenX(Cursor.rect[Cursor.rectX], Cursor.rect[Cursor.rectY], 2);
                int y = ScreenUtil.toScreenY(Cursor.rect[Cursor.rectX], Cursor.rect[Cursor.rectY], 2);
                int x2, y2;

                if (ScreenUtil.getOrientation(2) == 1) {
                    x2 = x + Cursor.rect[Cursor.rectW];
                    y2 = y + Cursor.rect[Cursor.rectH];
                } else {
                    x -= Cursor.rect[Cursor.rectH];
                    x2 = x + Cursor.rect[Cursor.rectH];
                    y2 = y + Cursor.rect[Cursor.rectW];
                }

                EffectManager.setZoneBounds(305 + i, x, y, x2, y2);
            }
        }
    }

    static void computeGroupBounds(int level) {
        int minX = 5000;
        int minY = 5000;
        int maxX = -1;
        int maxY = -1;

        if (GameState.bonusTurn) {
            if (ScreenUtil.getOrientation(2) == 1) {
                minY = 4;
                maxY = minY + DrawUtil.imageHeight(IconSource.primaryIcon)
                        + DrawUtil.imageHeight(IconSource.secondaryIcon);
                minX = 1;
                maxX = minX + DrawUtil.imageWidth(IconSource.primaryIcon);
            } else {
                minY = 1;
                maxY = minY + DrawUtil.imageWidth(IconSource.primaryIcon);
                minX = 4;
                maxX = minX + DrawUtil.imageHeight(IconSource.primaryIcon)
                        + DrawUtil.imageHeight(IconSource.secondaryIcon);
            }
        } else {
            for (int i = 359; i < 367 + 1; i++) {
                if (hasBounds(i)) {
                    minX = Math.min(minX, left[i]);
                    maxX = Math.max(maxX, right[i]);
                    minY = Math.min(minY, top[i]);
                    maxY = Math.max(maxY, bottom[i]);
                }
            }
        }

        EffectManager.setZoneBounds(370, minX, minY, maxX, maxY);
    }

    // ========= 光标帧 =========

    static void cycleCursorFrame() {
        EffectManager.update();

        boolean validTouch = Cursor.mode == 3
                && EntityTable2.findSlotAt(Cursor.cell) != -1;

        if (cursorFrame < 0
                || Cursor.cell < 0
                || !validTouch
                        && Cursor.mode != 0) {
            cursorFrame = 0;
        } else {
            cursorFrame = (cursorFrame + 1) % Colors.frameCount(9);
        }

        if (Cursor.mode != 3) {
            setSoftKey("\u0000\u0000\u0000\u0000\u0001".charAt(4));
        }
    }

    // ========= 事件分发 =========

    static boolean handleEvent(int action, int zone, int x, int y) {
        if (GameManager.currentState == 1 && ScreenManager.currentScreen == -1) {
            ScreenManager.goToScreen(45);
            return true;
        }

        System.out.println("" + action);

        switch (action) {
            case -1:
                return true;
            case 155:
                releaseItem(zone);
                return true;
            case 156:
                selectItemAt(zone);
                return true;
            case 157:
                if (Cursor.mode == 3) {
                    Cursor.cell = zone - 305;
                } else {
                    Cursor.cell = zone - 305;
                    Cursor.mode = 0;
                }
                return true;
            case 158:
                onPointerEvent(zone, action, x, y);
                EffectManager.resetHitCount();
                return true;
            case 159:
                removeEntry(zone);
                EffectManager.resetHitCount();
                return true;
            case 163:
                toggleMode();
                EffectManager.resetHitCount();
                return true;
            case 164:
                if (Cursor.mode == 3) {
                    Cursor.cell = zone - 305;
                    commitItem(Cursor.cell);
                    if (Flags.collectItems) {
                        if (SeedPlanter.selectedSeed > 0) {
                            if (SeedPlanter.selectedSeed == 10) {
                                BattleRenderer.pendingItems.addElement(new Integer(0));
                            } else if (SeedPlanter.selectedSeed == 11) {
                                BattleRenderer.pendingItems.addElement(new Integer(1));
                            } else if (SeedPlanter.selectedSeed == 12) {
                                BattleRenderer.pendingItems.addElement(new Integer(2));
                            } else if (SeedPlanter.selectedSeed == 13) {
                                BattleRenderer.pendingItems.addElement(new Integer(3));
                            } else if (SeedPlanter.selectedSeed == 14) {
                                BattleRenderer.pendingItems.addElement(new Integer(4));
                            }
                        }
                    }
                    if (Flags.collectItems) {
                        SeedPlanter.selectedSeed = -1;
                    }
                } else {
                    Cursor.cell = zone - 305;
                    Cursor.mode = 0;
                    confirmSelection();
                }
                return true;
            case 165:
                onPointerEvent(zone, action, x, y);
                EffectManager.resetHitCount();
                return true;
            case 166:
                confirmSelection();
                return true;
            case 167:
                Cursor.resetPending();
                onPointerEvent(zone, action, x, y);
                EffectManager.resetHitCount();
                return true;
            case 168:
                moveDragBox(x, y);
                EffectManager.resetHitCount();
                return true;
            case 169:
                if (pressedSlot != -1) {
                    selectSlot(pressedSlot, x, y, true);
                }
                EffectManager.resetHitCount();
                return true;
            default:
                return false;
        }
    }

    static void selectSlot(int slotIndex, int x, int y, boolean dragging) {
        SeedPlanter.activeSlot = slotIndex;
        int slotOffset = slotIndex * SeedPlanter.recordSize;
        int seedType = SeedPlanter.slotData[slotOffset + SeedPlanter.typeOffset];
        if (Cursor.canPlace(
                SeedPlanter.slotData[slotOffset + SeedPlanter.idOffset],
                seedType,
                1)) {
            selectedSeedType = seedType;

            if (dragging) {
                int width;
                int height;
                if (ScreenUtil.isFlipped(2)) {
                    width = Cursor.cellWidth() * 2;
                    height = Cursor.cellHeight() * 2;
                } else {
                    width = Cursor.cellWidth() * 2;
                    height = Cursor.cellHeight() * 2;
                }

                // 拖动时才创建这个矩形
                int left = x - width / 2;// 左坐标 = 中心 - 宽/2

                int top = y - height / 2;// 上坐标 = 中心 - 高/2
                EffectManager.setZoneBounds(369, left, top, left + width, top + height);
            }
        }
    }

    static void moveDragBox(int x, int y) {
        // 从369拿到原始宽高
        int width = right[369] - left[369];
        int height = bottom[369] - top[369];

        left[369] = (short) (x - width / 2);
        top[369] = (short) (y - height / 2);
        right[369] = (short) (left[369] + width);
        bottom[369] = (short) (top[369] + height);

        Cursor.cell = findNearestCell();
        Cursor.mode = 0;

    }

    static int findNearestCell() {
        // 拖拽框的中心
        short left = BoundsTable.left[369];
        short top = BoundsTable.top[369];
        int width = Math.abs(BoundsTable.right[369] - BoundsTable.left[369]);
        int height = Math.abs(BoundsTable.bottom[369] - BoundsTable.top[369]);
        int centerX = left + width / 2;
        int centerY = top + height / 2;

        int minBoundX = 0;
        int minBoundY = 0;

        // 用索引 323 的格子尺寸来做基准
        int cellHalfW = Math.abs(BoundsTable.right[323] - BoundsTable.left[323]) / 2;
        int cellHalfH = Math.abs(BoundsTable.bottom[323] - BoundsTable.top[323]) / 2;

        int bestDistance = -1;
        int bestIndex = -1;

        // 遍历所有未被占用的槽位，找距离最近的那个
        for (int i = 0; i < 9 * GameState.rowCount; i++) {
            if ((GameState.slotMask & (1L << i)) == 0L) {
                // 槽位的中点：左上角 + 半宽/高
                int cx = BoundsTable.left[i + 305] + cellHalfW;
                int cy = BoundsTable.top[i + 305] + cellHalfH;

                // 距离平方
                int distance = Math.abs(centerX - cx) * Math.abs(centerX - cx)
                        + Math.abs(centerY - cy) * Math.abs(centerY - cy);

                if (distance < bestDistance || bestDistance == -1) {
                    bestDistance = distance;
                    bestIndex = i;
                }
            }
        }

        // 根据面板和槽位的宽高判断是否真正相交
        boolean intersect = CollisionUtil.overlaps(
                left,
                top,
                width,
                height,
                BoundsTable.left[305 + bestIndex],
                BoundsTable.top[305 + bestIndex],
                cellHalfW * 2,
                cellHalfH * 2);

        return intersect ? bestIndex : -1;
    }

    static void paintSelection(Graphics g, int offsetX, int offsetY) {
        if (selectedSeedType < 0 || Cursor.mode == 1 || Cursor.cell == -1) {
            return;
        }

        if (EntityTable2.findSlotAt(Cursor.cell) == -1) {
            paintCursor(g, offsetX, offsetY);
        }

        short sprite = (short) "\u0000\u0001\u0002\u0003\u0004\u0005\u0006\u0007\u0008\u0009\n\u000b\u000c\r\u000e\u000f\u0010\u0011\u0012\u0013\u0014\u0015\u0016\u0017\u0018\u0019\u001a\u001b\u001c\u001d\u001e\u001f\u0020\u0021\"\u0023\u0024\u0025\u0026\u0027".charAt(selectedSeedType);
        Cursor.loadCellRect(Cursor.cell, 0);
        MainCanvas.drawSpriteAt(g, sprite, Cursor.rect[Cursor.rectX], Cursor.rect[Cursor.rectY], 20);
    }

    // 高亮光标所在的列和行
    static void paintCursor(Graphics g, int offsetX, int offsetY) {
        if (Cursor.cell < 0 || !EffectManager.touchActive || Cursor.mode == 1) {
            return;
        }

        System.out.println("" + cursorFrame);

        if (cursorFrame < 0) {
            return;
        }

        System.out.println("" + cursorFrame);

        int curveValue = Colors.frameValue(9, cursorFrame);
        int opacity = ArrayUtil.remap(curveValue, 10, -1) / 2;

        // 竖直列
        Cursor.loadColumnRect(Cursor.cell % 9, 0);
        int x1 = Cursor.rect[Cursor.rectX] + offsetX;
        int y1 = Cursor.rect[Cursor.rectY] + offsetY;
        int w1 = Cursor.rect[Cursor.rectW];
        int h1 = Cursor.rect[Cursor.rectH] * GameState.rowCount;

        DrawUtil.resetClip(g, 2);
        DrawUtil.fillAlpha(g, opacity, x1, y1, w1, h1, 2);

        // 水平行
        Cursor.loadRowRect(Cursor.cell / 9, 0);
        int x2 = Cursor.rect[Cursor.rectX] + offsetX;
        int y2 = Cursor.rect[Cursor.rectY] + offsetY;
        int w2 = Cursor.rect[Cursor.rectW] * 9;
        int h2 = Cursor.rect[Cursor.rectH];

        DrawUtil.resetClip(g, 2);
        DrawUtil.fillAlpha(g, opacity, x2, y2, w2, h2, 2);
    }

    static void onPointerEvent(int zone, int action, int x, int y) {
        if (action == 165) {
            clickCount++;

            int slot = findSlotByZone(zone);
            if (pressedSlot == slot && slot != -1) {
                if (clickCount == 2) {
                    cancelSelection();
                    return;
                }
            } else {
                clickCount = 1;
            }
        }

        if (action == 158 || action == 167 || action == 165) {
            int prevSlot = pressedSlot;
            int slot = findSlotByZone(zone);
            int seedId = slot == -1
                    ? -11
                    : SeedPlanter.slotData[slot * SeedPlanter.recordSize + SeedPlanter.idOffset];

            if (seedId == -11) {
                return;
            }

            if (!Cursor.canPlace(seedId,
                    SeedPlanter.slotData[slot * SeedPlanter.recordSize + SeedPlanter.typeOffset],
                    1)) {
                cancelSelection();
                return;
            }

            pressedSlot = slot;
            SeedPlanter.setSeedSelected(seedId);
            Cursor.mode = 1;

            if (pressedSlot != prevSlot) {
                SeedPlanter.layoutSeeds(
                        seedId,
                        0,
                        ScreenUtil.screenValue(2, 4),
                        0,
                        ScreenUtil.screenValue(2, 3),
                        true);
                Cursor.cell = seedId;

                if (action != 165) {
                    clickCount = 0;
                }
            }

            selectedSeedType = -1;
            EffectManager.setZoneBounds(369, -1, -1, -1, -1);

            if (Progress.current == 1) {
                GameMenu.activate(2);
            }
        }

        if (action == 165 && pressedSlot != -1) {
            selectSlot(pressedSlot, x, y, false);
        }
    }

    static void cancelSelection() {
        pressedSlot = -1;
        selectedSeedType = -1;
        Cursor.cell = -1;
        clickCount = 0;
        SeedPlanter.layoutSeeds(0, 0, ScreenUtil.screenValue(2, 4), 0,
                ScreenUtil.screenValue(2, 3), false);
    }

    static int findSlotByZone(int zone) {
        int found = 0;
        int count = 0;
        for (int i = 0; i < 8 && found < SeedPlanter.seedCount; i++) {
            if (SeedPlanter.isSlotUsed(i)) {
                int offset = i * SeedPlanter.recordSize;
                if (SeedPlanter.slotData[offset + SeedPlanter.cellOffset] == zone) {
                    return i;
                }
                found++;
            }
        }
        return -1;
    }

    static void confirmSelection() {
        boolean placed = false;

        if (Cursor.mode == 0
                && Cursor.cell != -1
                && (PlayerResources.canUseSelected() || Cursor.firstCell != -1 && Cursor.secondCell == -1)) {
            System.out.println("" + Cursor.firstCell + "" + Cursor.secondCell);
            if (Cursor.firstCell != -1) {
                if (Cursor.secondCell == -1) {
                    Cursor.secondCell = Cursor.cell;
                }
            } else {
                Cursor.firstCell = Cursor.cell;
            }
        } else if (selectedSeedType >= 0
                && Cursor.mode == 0
                && Cursor.cell != -1
                && Cursor.canPlace(Cursor.cell, selectedSeedType, 0)) {
            placed = true;

            if (PlayerResources.isSlotOccupied(Cursor.cell)) {
                return;
            }

            if (selectedSeedType == 7) {
                EntityTable2.removeAtCell(Cursor.cell);
            }

            if (Flags.freePlacement) {
                SeedPlanter.plantSeedAt(Cursor.cell, selectedSeedType);
            } else if (Catalog.isLockedSeedKey(selectedSeedType)) {
                if (Cursor.cell % 9 >= 4) {
                    SeedPlanter.plantSeedAt(Cursor.cell, selectedSeedType);
                }
            } else if (Catalog.isSeedTypeRestricted(selectedSeedType)) {
                if (Cursor.cell % 9 >= 4) {
                    SeedPlanter.plantSeedAt(Cursor.cell, selectedSeedType);
                }
            } else {
                SeedPlanter.plantSeedAt(Cursor.cell, selectedSeedType);
            }
        }

        if (placed) {
            cancelSelection();
        }

        BoundsTable.left[369] = -1;
        BoundsTable.right[369] = -1;
        BoundsTable.top[369] = -1;
        BoundsTable.bottom[369] = -1;

        SeedPlanter.layoutSeeds(
                0,
                0,
                ScreenUtil.screenValue(2, 4),
                0,
                ScreenUtil.screenValue(2, 3),
                false);
    }

    // ========= 文本按钮注册 =========

    static int addTextLabel(int x, int y, int glyphIdx) {
        for (int id = 371; id < 384; id++) {
            if (!hasBounds(id)) {
                char ch = "\u0000\u0000\u0000\u0000".charAt(glyphIdx);
                EffectManager.setZoneBounds(
                        id,
                        x,
                        y,
                        x + MainCanvas.getSpriteWidth(ch),
                        y + MainCanvas.getSpriteHeight(ch));
                return id;
            }
        }
        return -1;
    }

    // ========= 清理一排按钮 =========

    static void clearButtons() {
        for (int i = 359; i < 368; i++) {
            EffectManager.clearTouchZone(i);
        }
    }

    // ========= 图标按钮注册 =========

    static int addIconButton(int x, int y, int seedType) {
        for (int id = 359; id < 368; id++) {
            if (left[id] == -1
                    && right[id] == -1
                    && top[id] == -1
                    && bottom[id] == -1) {
                int w = MainCanvas.getSpriteWidth(("\u0000\u0001\u0002\u0003\u0004\u0005\u0006\u0007\u0008\u0009\n\u000b\u000c\r\u000e\u000f\u0010\u0011\u0012\u0013\u0014\u0015\u0016\u0017\u0018\u0019\u001a\u001b\u001c\u001d\u001e\u001f\u0020\u0021\"\u0023\u0024\u0025\u0026\u0027").charAt(seedType));
                int h = MainCanvas.getSpriteHeight(("\u0000\u0001\u0002\u0003\u0004\u0005\u0006\u0007\u0008\u0009\n\u000b\u000c\r\u000e\u000f\u0010\u0011\u0012\u0013\u0014\u0015\u0016\u0017\u0018\u0019\u001a\u001b\u001c\u001d\u001e\u001f\u0020\u0021\"\u0023\u0024\u0025\u0026\u0027").charAt(seedType));
                EffectManager.setZoneBounds(id, x, y, x + w, y + h);
                return id;
            }
        }
        return -1;
    }

    // ========= 刷新种子槽 =========

    static void refreshSlot(int slotIndex, boolean clearOnly) {
        int offset = SeedPlanter.recordSize * slotIndex;
        int zone = SeedPlanter.slotData[offset + SeedPlanter.cellOffset];
        int seedType = SeedPlanter.slotData[offset + SeedPlanter.typeOffset];

        if (zone == -1 || seedType == -1) {
            return;
        }

        if (clearOnly) {
            EffectManager.clearTouchZone(zone);
            return;
        }

        int h;
        int w;
        if (!SeedPlanter.isStateSet(2, slotIndex) && !GameState.bonusTurn) {
            h = DrawUtil.imageHeight(SeedPlanter.slotImages[seedType]);
            w = DrawUtil.imageWidth(SeedPlanter.slotImages[seedType]);
        } else {
            h = MainCanvas.getSpriteHeight(("\u0000\u0001\u0002\u0003\u0004\u0005\u0006\u0007\u0008\u0009\n\u000b\u000c\r\u000e\u000f\u0010\u0011\u0012\u0013\u0014\u0015\u0016\u0017\u0018\u0019\u001a\u001b\u001c\u001d\u001e\u001f\u0020\u0021\"\u0023\u0024\u0025\u0026\u0027").charAt(seedType));
            w = MainCanvas.getSpriteWidth(("\u0000\u0001\u0002\u0003\u0004\u0005\u0006\u0007\u0008\u0009\n\u000b\u000c\r\u000e\u000f\u0010\u0011\u0012\u0013\u0014\u0015\u0016\u0017\u0018\u0019\u001a\u001b\u001c\u001d\u001e\u001f\u0020\u0021\"\u0023\u0024\u0025\u0026\u0027").charAt(seedType));
        }

        int x1 = ScreenUtil.toScreenX(
                MathUtil.toPixels(SeedPlanter.slotData[offset + SeedPlanter.xOffset]),
                MathUtil.toPixels(SeedPlanter.slotData[offset + SeedPlanter.yOffset]),
                2);
        int y1 = ScreenUtil.toScreenY(
                MathUtil.toPixels(SeedPlanter.slotData[offset + SeedPlanter.xOffset]),
                MathUtil.toPixels(SeedPlanter.slotData[offset + SeedPlanter.yOffset]),
                2);

        int x2, y2;
        if (ScreenUtil.getOrientation(2) == 1) {
            x2 = x1 + w;
            y2 = y1 + h;
        } else {
            x1 -= h;
            x2 = x1 + h;
            y2 = y1 + w;
        }

        EffectManager.setZoneBounds(zone, x1, y1, x2, y2);
    }

    // ========= 移除条目 =========

    static void removeEntry(int zone) {
        int entryIndex = EntityPool.findByField(EntityPool.offsetZone, zone);
        int base = entryIndex * EntityPool.entryStride;
        int typeId = EntityPool.entries[base + EntityPool.offsetKind];

        if (typeId != 0 && typeId != 2) {
            return;
        }

        EntityPool.reposition(entryIndex);
        EffectManager.clearTouchZone(zone);
    }

    // ========= 刷新条目 =========

    static void refreshEntry(int entryIndex, boolean clearOnly) {
        int base = EntityPool.entryStride * entryIndex;
        int zone = EntityPool.entries[base + EntityPool.offsetZone];
        int typeId = EntityPool.entries[base + EntityPool.offsetId];

        if (zone == -1 || typeId == -1) {
            return;
        }

        if (clearOnly) {
            EffectManager.clearTouchZone(zone);
            return;
        }

        char sprite = ("\u0000\u0000\u0000\u0000").charAt(typeId);
        int x = MathUtil.toPixels(
                EntityPool.entries[base + EntityPool.offsetX]);
        int y = MathUtil.toPixels(
                EntityPool.entries[base + EntityPool.offsetY]);

        EffectManager.setZoneBounds(
                zone,
                x,
                y,
                x + MainCanvas.getSpriteWidth(sprite),
                y + MainCanvas.getSpriteHeight(sprite));
    }

    // ========= 按钮逻辑 =========

    static void toggleMode() {
        if (GameManager.level < 4) {
            return;
        }

        Cursor.cell = -1;
        selectedSeedType = -1;

        if (Cursor.mode == 3) {
            Cursor.mode = -1;
            setSoftKey("\u0000\u0000\u0000\u0000\u0001".charAt(4));
            return;
        }

        Cursor.mode = 3;

        if (GameState.interrupted && Progress.current == 11) {
            GameMenu.exitStateAndClear(11, true);
            if (!Progress.wasShown(12)) {
                GameMenu.activate(12);
            }
        }

        setSoftKey(87);

        SeedPlanter.layoutSeeds(
                0,
                0,
                ScreenUtil.screenValue(2, 4),
                0,
                ScreenUtil.screenValue(2, 3),
                false);
    }

    static void setSoftKey(int label) {
        if (GameManager.level >= 4) {
            if ("\u0000\u0000\u0000\u0000\u0001".charAt(4) == 0) {
                MainMenu.leftSoftKey[2] = label;
            } else {
                MainMenu.rightSoftKey[2] = label;
            }
        }
    }

    static void commitItem(int cell) {
        int slotIndex = EntityTable2.slotOnCell(cell, 5);
        if (slotIndex != -1) {
            EntityTable2.removeUnit(slotIndex);
            if (Progress.current == 12) {
                GameMenu.exitStateAndClear(12, true);
                if (!Progress.wasShown(13)) {
                    GameMenu.activate(13);
                }
            }
        }

        Cursor.mode = 1;
        Cursor.cell = -1;
    }

    static void initPanels(int slotCount) {// 选种子的窗口

        for (int i = 119; i < 128; i++) {
            EffectManager.clearTouchZone(i);// 清理种子
        }
        for (int i = 129; i < 169; i++) {
            EffectManager.clearTouchZone(i);// 清理种子列表
        }
        layoutBoxes();
        layoutListSlots(0, 0);
    }

    static void layoutBoxes() {
        int boxW = MainCanvas.getSpriteWidth(("\u0000").charAt(0));
        int boxH = MainCanvas.getSpriteHeight(("\u0000").charAt(0));
        int found = 0;
        int anchorChar = 0;
        for (int i = 0; i < 8 && found < Catalog.seedCount; i++) {
            if (Catalog.isSlotUsed(i)) {
                int off = i * Catalog.slotStride;
                int order = Catalog.seedSlots[off + Catalog.slotOrder];// 第几个
                found++;
                Catalog.computeSlotPosition(order, 0, false, true);
                int boxX = Catalog.slotX;
                int boxY = Catalog.slotY;
                EffectManager.setZoneBounds(
                        order + 119,
                        boxX,
                        boxY,
                        boxX + boxW,
                        boxY + boxH);
            }
        }
    }

    static void layoutListSlots(int offsetX, int offsetY) {
        int boxW = MainCanvas.getSpriteWidth(("\u0000").charAt(0));
        int boxH = MainCanvas.getSpriteHeight(("\u0000").charAt(0));
        for (int i = 0; i < Catalog.slotLimit; i++) {
            Catalog.computeSlotPosition(i, 1, false, true);
            int boxX = Catalog.slotX + offsetX;
            int boxY = Catalog.slotY + offsetY;
            EffectManager.setZoneBounds(
                    129 + i,
                    boxX,
                    boxY,
                    boxX + boxW,
                    boxY + boxH);
        }
    }

    static void selectItemAt(int zone) {
        System.out.println("" + zone);

        int slot = zone - 129;
        int seedType = Catalog.seedSlotTypes[slot];

        if (Catalog.isLockedSeedKey(seedType) || Catalog.isSeedTypeRestricted(seedType)) {
            return;
        }
        if (Catalog.seedCount < SeedPlanter.bankSize) {
            if (!Catalog.tryAddSeed(Catalog.seedSlotTypes[slot], slot,
                    ScreenManager.currentScreen)) {
                Catalog.removeSeedAtOrder(Catalog.findOrderByPickerIndex(slot));
            }
        } else if (Catalog.selectedList.indexOf("<" + slot + ">") != -1) {
            Catalog.removeSeedAtOrder(Catalog.findOrderByPickerIndex(slot));
        }
    }

    static void releaseItem(int zone) {
        Catalog.removeSeedAtOrder(zone - 119);
    }


}
