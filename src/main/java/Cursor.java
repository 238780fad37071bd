// Lawn cursor and cell geometry: 9 columns, cells 46x50, cell (c, r) at x = 180 + 46c, y = 59 + 50r.
public class Cursor {
    /**
     * Indices into rect.
     */
    static final int rectX = 0, rectY = 1, rectW = 2, rectH = 3;
    static int[] rect = new int[4];
    static int cell = -1;
    static int mode = -1;
    static int firstCell = -1;
    static int secondCell = -1;
    static int frame;

    /**
     * layer is not used. Cell 11 is column 2, row 1, giving x 272 and y 109.
     */
    static void loadCellRect(int cell, int layer) {
        rect[rectX] = 180 + 46 * (cell % 9);
        rect[rectY] = 59 + 50 * (cell / 9);
        rect[rectW] = 46;
        rect[rectH] = 50;
    }

    static void loadRowRect(int row, int layer) {
        // Gives the row's first cell, column 0.
        loadCellRect(row * 9, layer);
    }

    static void loadColumnRect(int col, int layer) {
        // col is used as a cell index, so the result is a cell in row 0.
        loadCellRect(col, layer);
    }

    static int cellWidth() {
        return 46;
    }

    static int cellHeight() {
        return 50;
    }

    static int getX() {
        return 180 + 46 * (secondCell % 9);
    }

    static int getY() {
        return 59 + 50 * (secondCell / 9);
    }

    static void reset() {
        cell = -1;
        mode = -1;
        firstCell = -1;
        secondCell = -1;
        frame = 0;
    }

    static void resetPending() {
        firstCell = -1;
        secondCell = -1;
    }

    /**
     * A pending selection stays only while a unit is found at firstCell and its waitField is 0;
     * with no secondCell nothing happens.
     */
    static void clearSelection() {
        if (secondCell == -1) {
            return;
        }
        int slot = EntityTable2.findSlotAt(firstCell);
        if (slot == -1 || EntityTable2.slots[slot * EntityTable2.stride + EntityTable2.waitField] != 0) {
            resetPending();
        }
    }

    static boolean canPlace(int a, int type, int flag) {
        if (flag == 1) {
            // With flag 1, a is checked for recharge and coins are compared with a cost looked up
            // by type.
            return SeedPlanter.isRechargeReady(a)
                    && Coins.amount >= (short) "\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032".charAt(type);
        }
        // Otherwise a must be a lawn cell index, its bit in slotMask must be clear, and neither a
        // unit nor an effect may occupy it.
        return a >= 0 && a < GameState.rowCount * 9
                && (GameState.slotMask & (1L << a)) == 0
                && EntityTable2.valueAtCell(a, EntityTable2.typeField) == -1
                && EffectPool.findSlotByCell(a) == -1;
    }

    static void handleKeys(int[] keys, int pressed) {
        GameMenu.handleKeys(keys, pressed);
    }

    static void place(int a, int b, int c) {
    }
}
