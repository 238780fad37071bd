/*
 * Maps the pointer-driven board and item lists of one screen onto rectangular hit regions,
 * dispatches pointer events against those regions, and paints the cursor highlight. Regions are
 * sprite ids whose rectangles are kept in the left/right/top/bottom arrays reached through
 * BoardLayout: 92 up plus 102 up hold item rows, 276 up hold free board cells, 330 to 338 hold
 * buttons, 340 is the drag box and 341 the button bounds. handleEvent routes each event id to a
 * handler, and most handlers end with SpriteRenderer.commit. The four static fields at the end
 * carry the selection between events: a list entry is picked (pendingSlot), dragged as a box
 * (selectedLabel plus sprite 340), then dropped on the nearest free cell by cancelDrag.
 */
import javax.microedition.lcdui.Graphics;

public class PageController implements BoardLayout {
    /**
     * Returns every selection field to its idle value (-1 or 0) and hides the icon slots, all
     * board cell regions, the drag box (340) and the button bounds (341), so the next layout
     * starts with no stale hit areas.
     */
    static void resetState(int screenId) {
        selectedLabel = -1;
        cursorFrame = 0;
        clickCount = 0;
        pendingSlot = -1;
        int i;
        for (i = 342; i < 357; ++i) {
            SpriteRenderer.hideSprite(i);
        }

        for (i = 276; i < 329; ++i) {
            SpriteRenderer.hideSprite(i);
        }

        SpriteRenderer.hideSprite(341);
        SpriteRenderer.hideSprite(340);
    }

    /**
     * Cells must be laid out before the bounds rectangle is recomputed.
     */
    static void refreshLayout(int screenId) {
        layoutItems(screenId);
        layoutBounds(screenId);
    }

    /**
     * A region counts as present only when all four edges are set; cancelDrag writes -1 into all
     * four edges of sprite 340, so one -1 edge is enough to treat a slot as free.
     */
    static boolean isSlotFilled(int buttonId) {
        return left[buttonId] != -1 && right[buttonId] != -1 && top[buttonId] != -1 && bottom[buttonId] != -1;
    }

    /**
     * Gives each free board cell (bit i clear in slotMask) a hit rectangle at sprite 276 + i;
     * occupied cells keep whatever rectangle they had.
     */
    static void layoutItems(int screenId){
        for(int i = 0; i < 9 * BattleLogic.slotCount; ++i) {
            if ((BattleLogic.slotMask & (1L << i)) == 0L) {
                Cursor.select(i, 0);
                int x1 = Align.alignX(Cursor.values[Cursor.xIndex], Cursor.values[Cursor.yIndex], 2);
                int y1 = Align.alignY(Cursor.values[Cursor.xIndex], Cursor.values[Cursor.yIndex], 2);
                int x2;
                int y2;
                // When orientation is not 1 the board is drawn rotated, so width and height swap
                // and the box grows left from the aligned point. Example: x1 = 100, width 20,
                // height 10 gives x from 90 to 100 and y from y1 to y1 + 20.
                if (Align.orientation(2) == 1) {
                    x2 = x1 + Cursor.values[Cursor.widthIndex];
                    y2 = y1 + Cursor.values[Cursor.heightIndex];
                } else {
                    x1 -= Cursor.values[Cursor.heightIndex];
                    x2 = x1 + Cursor.values[Cursor.heightIndex];
                    y2 = y1 + Cursor.values[Cursor.widthIndex];
                }

                SpriteRenderer.setSpriteRect(276 + i, x1, y1, x2, y2);
            }
        }
    }

    /**
     * Starts from an inverted box (5000, 5000, -1, -1) so the first filled button sets every edge;
     * if no button is filled, sprite 341 keeps those inverted values.
     */
    static void layoutBounds(int screenId) {
        int minX = 5000;
        int minY = 5000;
        int maxX = -1;
        int maxY = -1;
        int i;
        // On a bonus turn the bounds are a fixed block at (1, 4) sized from the primary and
        // secondary text, with axes swapped when rotated.
        if(BattleLogic.bonusTurn){
            if(Align.orientation(2) == 1){
                minX = 1;
                minY = 4;
                maxX = minX + CharMetrics.widthOf(Sizes.primary);
                maxY = minY + CharMetrics.heightOfCode(Sizes.primary) + CharMetrics.heightOfCode(Sizes.secondary);
            }else{
                minY = 1;
                maxY = minY + CharMetrics.widthOf(Sizes.primary);
                minX = 4;
                maxX = minX + CharMetrics.heightOfCode(Sizes.primary) + CharMetrics.heightOfCode(Sizes.secondary);
            }
        }else{
            // Union of all filled buttons. Example: (10,10,30,20) and (40,10,60,20) give
            // (10,10,60,20).
            for(i = 330; i < 339; ++i) {
                if (isSlotFilled(i)) {
                    minX = Math.min(minX, left[i]);
                    maxX = Math.max(maxX, right[i]);
                    minY = Math.min(minY, top[i]);
                    maxY = Math.max(maxY, bottom[i]);
                }
            }
        }

        SpriteRenderer.setSpriteRect(341, minX, minY, maxX, maxY);
    }

    /**
     * Runs once per tick. The highlight animation advances only while a cursor cell is chosen and
     * either free placement is active (mode 0) or mode 3 points at an entity; otherwise the frame
     * is reset so the animation restarts from 0.
     */
    static void updateCursor() {
        SpriteRenderer.clearSprites();
        boolean hasEntity = Cursor.mode == 3 && EntityTable.entityAt(Cursor.slot) != -1;

        if (cursorFrame >= 0 && Cursor.slot >= 0 && (hasEntity || Cursor.mode == 0)) {
            int frameCount = Counter.countOf(9);
            // Wraps the frame index to the frame count of counter 9, which paintCursor reads with
            // the same counter id.
            cursorFrame = (cursorFrame + 1) % frameCount;
        } else {
            cursorFrame = 0;
        }

        if (Cursor.mode != 3) {
            setSoftKey((short) "".charAt(4));
        }

    }

    /**
     * Returns true when the event was consumed and false for ids this page does not handle, so the
     * caller can pass them on.
     */
    static boolean handleEvent(int eventId, int spriteId, int x, int y) {
        // In phase 1 with no current screen, every event only redirects to screen 36.
        if (GameState.phase == 1 && ScreenManager.currentScreen == -1) {
            ScreenManager.goToScreen(36);
            return true;
        } else {
            switch(eventId) {
                case -1:
                    break;
                case 130:
                    dismissItem(spriteId);
                    break;
                case 131:
                    onItemClick(spriteId);
                    break;
                case 132:
                    // Board cell sprites start at 276, so the sprite id minus 276 is the cell
                    // index; outside mode 3 the tap also switches to free placement.
                    if (Cursor.mode == 3) {
                        Cursor.slot = spriteId - 276;
                    } else {
                        Cursor.slot = spriteId - 276;
                        Cursor.mode = 0;
                    }
                    break;
                case 133:
                case 140:
                case 142:
                    handleSelectEvent(spriteId, eventId, x, y);
                    SpriteRenderer.commit();
                    break;
                case 134:
                    useItem(spriteId);
                    SpriteRenderer.commit();
                    break;
                case 138:
                    toggleMode();
                    SpriteRenderer.commit();
                    break;
                case 139:
                    if (Cursor.mode == 3) {
                        Cursor.slot = spriteId - 276;
                        openMenu(Cursor.slot);
                    } else {
                        Cursor.slot = spriteId - 276;
                        Cursor.mode = 0;
                        cancelDrag();
                    }
                    break;
                case 141:
                    cancelDrag();
                    break;
                case 143:
                    moveBox(x, y);
                    SpriteRenderer.commit();
                    break;
                case 144:
                    // Re-selects the pending list entry at the pointer and shows the drag box
                    // centered there.
                    if(pendingSlot != -1){
                        selectItem(pendingSlot, x, y, true);
                    }

                    SpriteRenderer.commit();
                    break;
                default:
                    return false;
            }

            return true;
        }
    }

    /**
     * Records the list entry as current and, if its item can be placed, arms selectedLabel for a
     * later drop. With showBox it centers a two-cell box on the pointer: cell width 12 and x = 100
     * give width 24 and a box from 88 to 112.
     */
    static void selectItem(int index, int x, int y, boolean showBox) {
        ListModel.selectedIndex = index;
        int base = index * ListModel.stride;
        int label = ListModel.data[base + ListModel.labelField];
        int item = ListModel.data[base + ListModel.itemField];
        boolean placeable = Cursor.canPlace(item, label, 1);
        int width;
        int height;
        if (placeable) {
            selectedLabel = label;
            if (showBox) {
                if (Align.isMirrored(2)) {
                    width = Cursor.cellWidth() * 2;
                    height = Cursor.cellHeight() * 2;
                } else {
                    width = Cursor.cellWidth() * 2;
                    height = Cursor.cellHeight() * 2;
                }

                x -= width / 2;
                y -= height / 2;
                SpriteRenderer.setSpriteRect(340, x, y, x + width, y + height);
            }
        }
    }

    /**
     * Moves the drag box so it is centered on the pointer while keeping its size. Example: box
     * 88..112 (width 24) and centerX 60 give 48..72. Edges are stored as short, so coordinates are
     * truncated to 16 bits.
     */
    static void moveBox(int centerX, int centerY) {
        int width = right[340] - left[340];
        int height = bottom[340] - top[340];
        left[340] = (short)(centerX - width / 2);
        top[340] = (short)(centerY - height / 2);
        right[340] = (short)(left[340] + width);
        bottom[340] = (short)(top[340] + height);
        // Every move re-targets the cursor cell and returns to free placement mode.
        Cursor.slot = findNearestSlot();
        Cursor.mode = 0;
    }

    /**
     * Picks the free cell whose center is closest to the drag box center by squared distance, then
     * returns it only if the box actually overlaps that cell, else -1. Example: box center
     * (50,50), cell center (40,44) gives 100 + 36 = 136.
     */
    static int findNearestSlot() {
        int boxX = left[340];
        int boxY = top[340];
        int boxWidth = Math.abs(right[340] - left[340]);
        int boxHeight = Math.abs(bottom[340] - top[340]);
        int centerX = boxX + boxWidth / 2;
        int centerY = boxY + boxHeight / 2;
        int offsetX = 0;
        int offsetY = 0;

        int referenceSlot = 294; // board cell used for the half cell size
        // All cells are assumed to be the size of the reference cell, so its half size turns each
        // cell's top-left corner into its center.
        int halfWidth = Math.abs(right[referenceSlot] - left[referenceSlot]) / 2;
        int halfHeight = Math.abs(bottom[referenceSlot] - top[referenceSlot]) / 2;
        int nearest = -1;
        int nearestDistance = -1;
        int distance = -1;

        for(int i = 0; i < 9 * BattleLogic.slotCount; ++i) {
            if ((BattleLogic.slotMask & (1L << i)) == 0L) {
                int cellX = left[i + 276] + halfWidth;
                int cellY = top[i + 276] + halfHeight;
                distance = Math.abs(centerX - cellX) * Math.abs(centerX - cellX) + Math.abs(centerY - cellY) * Math.abs(centerY - cellY);
                // Strict less-than keeps the lowest cell index on ties.
                if (nearestDistance == -1 || distance < nearestDistance) {
                    nearestDistance = distance;
                    nearest = i;
                }
            }
        }

        return CollisionUtil.overlaps(boxX, boxY, boxWidth, boxHeight, left[nearest + 276], top[nearest + 276], halfWidth * 2, halfHeight * 2) ? nearest : -1;
    }

    static void paintOverlay(Graphics graphics, int xOffset, int yOffset) {
        // The cursor is painted only while a label is armed, the page is not in list-selection
        // mode 1, and the target cell has no entity.
        if (selectedLabel >= 0 && Cursor.mode != 1 && Cursor.slot != -1 && EntityTable.entityAt(Cursor.slot) == -1) {
            paintCursor(graphics, xOffset, yOffset);
        }
    }

    /**
     * Draws a crosshair: a column strip through the cursor's column spanning all rows, then a row
     * strip through its row spanning all nine columns.
     */
    static void paintCursor(Graphics graphics, int xOffset, int yOffset) {
        if (Cursor.slot >= 0 && SpriteRenderer.visible && Cursor.mode != 1) {
            if (cursorFrame >= 0) {
                // The inset pulses with the animation frame advanced in updateCursor, fitted and
                // halved.
                int inset = Counter.valueAt(9, cursorFrame);
                inset = Geometry.fit(inset, 10, -1) / 2;
                Cursor.setColumn(Cursor.slot % 9, 0);
                int boxX = Cursor.values[Cursor.xIndex] + xOffset;
                int boxY = Cursor.values[Cursor.yIndex] + yOffset;
                int boxWidth = Cursor.values[Cursor.widthIndex];
                int boxHeight = Cursor.values[Cursor.heightIndex] * BattleLogic.slotCount;
                CharMetrics.setStyle(graphics, 2);
                CharMetrics.drawBox(graphics, inset, boxX, boxY, boxWidth, boxHeight, 2);
                Cursor.setRow(Cursor.slot / 9, 0);
                boxX = Cursor.values[Cursor.xIndex] + xOffset;
                boxY = Cursor.values[Cursor.yIndex] + yOffset;
                boxWidth = Cursor.values[Cursor.widthIndex] * 9;
                boxHeight = Cursor.values[Cursor.heightIndex];
                CharMetrics.setStyle(graphics, 2);
                CharMetrics.drawBox(graphics, inset, boxX, boxY, boxWidth, boxHeight, 2);
            }

        }
    }

    /**
     * Handles list taps. For event 140 it counts taps: a tap on a different entry (or none) resets
     * the count to 1, and a second tap on the same pending entry clears the selection. Example:
     * pendingSlot -1, tap entry 3 sets clickCount 1 and pendingSlot 3; tapping entry 3 again makes
     * clickCount 2 and clears.
     */
    static void handleSelectEvent(int spriteId, int eventId, int x, int y) {
        int previousSlot;
        if (eventId == 140){
            ++clickCount;
            int index = findIndexById(spriteId);
            if (pendingSlot != index || index == -1) {
                clickCount = 1;
            } else if (clickCount == 2) {
                clearSelection();
                return;
            }
        }

        if (eventId == 133 || eventId == 142 || eventId == 140) {
            previousSlot = pendingSlot;
            int index = findIndexById(spriteId);
            int label = ListModel.data[index * ListModel.stride + ListModel.labelField];
            int item = ListModel.data[index * ListModel.stride + ListModel.itemField];
            boolean placeable = Cursor.canPlace(item, label, 1);
            // An entry whose item cannot be placed drops the whole selection instead of arming it.
            if (!placeable) {
                clearSelection();
                return;
            }

            pendingSlot = index;
            ListModel.setCurrentItem(item);
            // Mode 1 is list-selection mode, which suppresses cursor painting.
            Cursor.mode = 1;
            // Placement preview and cursor move only when the pending entry changes; events other
            // than 140 also restart the tap count here.
            if (pendingSlot != previousSlot) {
                ListModel.place(item, 0, Align.anchor(2, 4), 0, Align.anchor(2, 3), true);
                Cursor.slot = item;
                if (eventId != 140) {
                    clickCount = 0;
                }
            }

            // Selecting from the list disarms any dragged label and collapses the drag box.
            selectedLabel = -1;
            SpriteRenderer.setSpriteRect(340, -1, -1, -1, -1);
            if (MenuController.currentMenu == 1) {
                Hints.showHint(2);
            }
        }

        // For event 140 the entry is re-selected without a box, which re-arms selectedLabel when
        // placeable.
        if(eventId == 140 && pendingSlot != -1){
            selectItem(pendingSlot, x, y, false);
        }
    }

    /**
     * Resets the selection fields to their idle values and hides the placement preview; it does
     * not touch the drag box rectangle.
     */
    static void clearSelection(){
        pendingSlot = -1;
        selectedLabel = -1;
        Cursor.slot = -1;
        clickCount = 0;
        ListModel.place(0, 0, Align.anchor(2, 4), 0, Align.anchor(2, 3), false);
    }

    /**
     * Returns the list index (0 to 6) whose stored id equals id, or -1. Unused entries are
     * skipped, and the scan stops early once ListModel.count used entries have been checked.
     */
    static int findIndexById(int id) {
        int found = 0;
        int offset = 0;

        for(int i = 0; i < 7 && found < ListModel.count; ++i) {
            if (ListModel.isUsed(i)) {
                int base = i * ListModel.stride;
                if (ListModel.data[base + ListModel.idField] == id) {
                    return i;
                }

                ++found;
            }
        }

        return -1;
    }

    /**
     * Drops an armed label on the cursor cell, but only in free placement mode, on a chosen cell
     * and where canPlace allows it. Special and rare labels land only in columns 4 to 8 of the
     * nine-column row; other labels land in any column.
     */
    static void cancelDrag(){
        if(selectedLabel >= 0){
            if(Cursor.mode == 0){
                if(Cursor.slot != -1){
                    if(Cursor.canPlace(Cursor.slot, selectedLabel, 0)){
                        if(ItemList.isSpecial(selectedLabel)){
                            if (Cursor.slot % 9 >= 4) {
                                ListModel.assign(Cursor.slot, selectedLabel);
                            }
                        }else if(ItemList.isRare(selectedLabel)){
                            if (Cursor.slot % 9 >= 4) {
                                ListModel.assign(Cursor.slot, selectedLabel);
                            }
                        }else{
                            ListModel.assign(Cursor.slot, selectedLabel);
                        }
                    }
                }
            }
        }

        // Whatever the outcome, the selection ends and the drag box is emptied by setting all four
        // edges to -1.
        clearSelection();
        left[340] = right[340] = top[340] = bottom[340] = -1;
        ListModel.place(0, 0, Align.anchor(2, 4), 0, Align.anchor(2, 3), false);
    }

    /**
     * Claims the first unfilled icon region among 342 to 350 and sizes it to the glyph; returns -1
     * when all nine are in use.
     */
    static int allocateIconSlot(int x, int y, int charIndex) {
        for(int i = 342; i < 351; ++i) {
            if (!isSlotFilled(i)) {
                char glyph = "".charAt(charIndex);
                SpriteRenderer.setSpriteRect(i, x, y, x + CharMetrics.widthOf(glyph), y + CharMetrics.heightOfChar(glyph));
                return i;
            }
        }

        return -1;
    }

    static void clearButtons() {
        for(int i = 330; i < 339; ++i) {
            SpriteRenderer.hideSprite(i);
        }

    }

    /**
     * Same first-free allocation over the nine button regions 330 to 338; the union of these
     * regions feeds layoutBounds.
     */
    static int allocateButton(int x, int y, int charIndex) {
        for(int i = 330; i < 339; ++i) {
            if (!isSlotFilled(i)) {
                SpriteRenderer.setSpriteRect(i, x, y, x + CharMetrics.widthOf("".charAt(charIndex)), y + CharMetrics.heightOfChar("".charAt(charIndex)));
                return i;
            }
        }
        return -1;
    }

    /**
     * Rebuilds or hides the hit region of list entry index. Entries with no sprite id or no label
     * are left unchanged.
     */
    static void refreshItem(int index, boolean hide) {
        int base = index * ListModel.stride;
        int spriteId = ListModel.data[base + ListModel.idField];
        int label = ListModel.data[base + ListModel.labelField];
        if (spriteId != -1) {
            if (label != -1) {
                if (hide) {
                    SpriteRenderer.hideSprite(spriteId);
                } else {
                    int height;
                    int width;
                    // Glyph metrics are used for entries matching 2 and on bonus turns, and label
                    // text metrics otherwise.
                    if(ListModel.matches(2, index) || BattleLogic.bonusTurn) {
                        height = CharMetrics.heightOfChar("".charAt(label));
                        width = CharMetrics.widthOf("".charAt(label));
                    }else{
                        height = CharMetrics.heightOfCode(ListModel.labels[label]);
                        width = CharMetrics.widthOf(ListModel.labels[label]);
                    }

                    // Stored positions are fixed point and are converted to pixels before
                    // alignment; the rotated case swaps axes as in layoutItems.
                    int x1 = Align.alignX(FixedMath.toPixels(ListModel.data[base + ListModel.xField]), FixedMath.toPixels(ListModel.data[base + ListModel.yField]), 2);
                    int y1 = Align.alignY(FixedMath.toPixels(ListModel.data[base + ListModel.xField]), FixedMath.toPixels(ListModel.data[base + ListModel.yField]), 2);
                    int x2;
                    int y2;
                    if (Align.orientation(2) == 1) {
                        x2 = x1 + width;
                        y2 = y1 + height;
                    } else {
                        x1 -= height;
                        x2 = x1 + height;
                        y2 = y1 + width;
                    }

                    SpriteRenderer.setSpriteRect(spriteId, x1, y1, x2, y2);
                }
            }
        }
    }

    /**
     * Removes the item row and its sprite only when its type is 0 or 2; any other type leaves the
     * row untouched.
     */
    static void useItem(int spriteId) {
        int row = ItemTable.indexOf(ItemTable.keyField, spriteId);
        int base = row * ItemTable.stride;
        int type = ItemTable.rows[base + ItemTable.typeField];
        removal: {
            if(type != 0){
                if(type != 2){
                    break removal;
                }
            }

            ItemTable.clearRow(row);
            SpriteRenderer.hideSprite(spriteId);
        }
    }

    /**
     * Like refreshItem but for item table rows, always sized from the glyph with no rotation
     * handling.
     */
    static void refreshCard(int index, boolean hide) {
        int base = index * ItemTable.stride;
        int spriteId = ItemTable.rows[base + ItemTable.keyField];
        int name = ItemTable.rows[base + ItemTable.nameField];
        if (spriteId != -1) {
            if (name != -1) {
                if (hide) {
                    SpriteRenderer.hideSprite(spriteId);
                } else {
                    char glyph = "".charAt(name);
                    int x = FixedMath.toPixels(ItemTable.rows[base + ItemTable.xField]);
                    int y = FixedMath.toPixels(ItemTable.rows[base + ItemTable.yField]);
                    int width = CharMetrics.widthOf(glyph);
                    int height = CharMetrics.heightOfChar(glyph);
                    SpriteRenderer.setSpriteRect(spriteId, x, y, x + width, y + height);
                }
            }
        }
    }

    /**
     * Below level 4 this does nothing. Otherwise it toggles between mode 3 and mode -1, clearing
     * the cursor cell and armed label in both directions.
     */
    static void toggleMode() {
        if(GameState.level >= 4){
            Cursor.slot = -1;
            selectedLabel = -1;
            if (Cursor.mode == 3) {
                Cursor.mode = -1;
                setSoftKey((short) "".charAt(4));
            } else {
                Cursor.mode = 3;
                // Entering mode 3 during an interruption while menu 12 is shown marks hint 12
                // active and shows hint 13 when menu 13 is not available yet.
                if (BattleLogic.interrupted && MenuController.currentMenu == 12) {
                    Hints.setHintActive(12, true);
                    if (!MenuController.isAvailable(13)) {
                        Hints.showHint(13);
                    }
                }

                setSoftKey(452);
                // Hides the placement preview, since mode 3 targets existing entities rather than
                // placing.
                ListModel.place(0, 0, Align.anchor(2, 4), 0, Align.anchor(2, 3), false);
            }
        }
    }

    static void setSoftKey(int softkeyCode) {
        if(GameState.level >= 4){
            if((short) "".charAt(4) == 0) {
                KeyMasks.softKeyLeft[2] = softkeyCode;
            }else{
                KeyMasks.softKeyRight[2] = softkeyCode;
            }
        }
    }

    /**
     * Removes the entity of kind 5 at slot if there is one, then leaves mode 3 for list-selection
     * mode with no cursor cell.
     */
    static void openMenu(int slot) {
        int entity = EntityTable.findEntityAt(slot, 5);
        if (entity != -1) {
            EntityTable.removeEntity(entity);
            if (MenuController.currentMenu == 13) {
                Hints.setHintActive(13, true);
                if (!MenuController.isAvailable(14)) {
                    Hints.showHint(14);
                }
            }
        }

        Cursor.mode = 1;
        Cursor.slot = -1;
    }

    /**
     * Hides both list row ranges (92 to 100, 102 to 141) before laying them out again, so entries
     * that disappeared lose their hit regions.
     */
    static void rebuildLists(int screenId) {
        int i;
        for(i = 92; i < 101; ++i) {
            SpriteRenderer.hideSprite(i);
        }

        for(i = 102; i < 142; ++i) {
            SpriteRenderer.hideSprite(i);
        }

        layoutListRows();
        layoutTopRows(0, 0);
    }

    /**
     * Gives each active list entry a region at 92 + its id, positioned from the location
     * ItemList.load computes; the scan stops after ItemList.count active entries.
     */
    static void layoutListRows() {
        int width = CharMetrics.widthOf("".charAt(0));
        int height = CharMetrics.heightOfChar("".charAt(0));
        int found = 0;
        int offsetX = 0;
        int offsetY = 0;

        for(int i = 0; i < 7 && found < ItemList.count; ++i) {
            if (ItemList.isActive(i)) {
                int base = i * ItemList.stride;
                int id = ItemList.data[base + ItemList.idField];
                ++found;
                ItemList.load(id, 0, false, true);
                int x = ItemList.x;
                int y = ItemList.y;
                SpriteRenderer.setSpriteRect(92 + id, x, y, x + width, y + height);
            }
        }
    }

    /**
     * Every catalogue item i gets a region at 102 + i, shifted by the given offset.
     */
    static void layoutTopRows(int xOffset, int yOffset) {
        int width = CharMetrics.widthOf("".charAt(0));
        int height = CharMetrics.heightOfChar("".charAt(0));

        for(int i = 0; i < ItemList.total; ++i) {
            ItemList.load(i, 1, false, true);

            int x = ItemList.x + xOffset;
            int y = ItemList.y + yOffset;
            SpriteRenderer.setSpriteRect(102 + i, x, y, x + width, y + height);
        }
    }

    /**
     * Toggles a catalogue item in the list; special and rare items are ignored here.
     */
    static void onItemClick(int spriteId) {
        System.out.println("" + spriteId);
        // Converts the sprite id back to the catalogue index used by layoutTopRows.
        spriteId -= 102;

        boolean special = ItemList.isSpecial(ItemList.ids[spriteId]);
        if(!(special || ItemList.isRare(ItemList.ids[spriteId]))){
            // While there is room, a failed add removes the item instead; when the list is full,
            // only items already marked in usedMask can be removed.
            if (ItemList.count < ListModel.capacity) {
                if (!ItemList.tryAdd(ItemList.ids[spriteId], spriteId, ScreenManager.currentScreen)) {
                    ItemList.removeItem(ItemList.slotOf(spriteId));
                }
            } else if ((ItemList.usedMask & (1L << spriteId)) != 0L) {
                ItemList.removeItem(ItemList.slotOf(spriteId));
            }
        }
    }

    /**
     * Inverts the 92 + id mapping from layoutListRows.
     */
    static void dismissItem(int spriteId) {
        int index = spriteId - 92;
        ItemList.removeItem(index);
    }

    /**
     * List index of the entry chosen for placement, or -1 when none.
     */
    static int pendingSlot;
    /**
     * Label armed for dropping onto the board, or -1; paintOverlay and cancelDrag act only when it
     * is 0 or more.
     */
    static int selectedLabel;
    /**
     * Frame index of the cursor highlight animation, kept below the frame count of counter 9.
     */
    static int cursorFrame;
    /**
     * Reaching 2 on the same entry clears the selection.
     */
    static int clickCount; /* Aantal keren dat er op geklikt wordt */
}
