/**
 * Keeps up to 100 enemies in one flat int array of 14 fields each, type -1 marking a free slot.
 * spawn fills the first free slot at x 620 on the lower edge of its row; update removes dead
 * enemies, bites or triggers a plant it overlaps, otherwise walks left, and changes game state
 * when an enemy passes x 100. Positions are stored times 4096 and read through MathUtil.toPixels.
 * selectEntity fills hitBox, which findPlant reads, so it must run first.
 */
public class Enemies {
    static final int CAPACITY = 100;
    /**
     * In the stored scale of 4096 per pixel, 1024 is a quarter pixel per update.
     */
    static final int SPEED = 1024;
    static final int HP = 200;
    static final int BITE = 20;
    /**
     * A plant in contact loses BITE every 18 updates; the first bite lands at once, since the
     * counter starts at 0.
     */
    static final int BITE_TICKS = 18;
    static final int WIDTH = 40;
    static final int HEIGHT = 60;
    static int typeOffset = 0;
    static int kindOffset = 1;
    static int stateOffset = 2;
    static int rowOffset = 3;
    static int fixedXOffset = 4;
    static int fixedYOffset = 5;
    static int hpOffset = 6;
    static int cellField = 7;
    static int spriteField = 8;
    static int frameField = 9;
    static int spriteField2 = 10;
    static int drawField = 11;
    static int speedOffset = 12;
    static int biteOffset = 13;
    static int stride = 14;
    static int[] data = new int[CAPACITY * stride];
    static int count;
    // Hit box of the entity chosen by selectEntity, in pixels
    static int[] hitBox = new int[4];
    static final int posXIndex = 0;
    static final int posYIndex = 1;
    static final int widthIndex = 2;
    static final int heightIndex = 3;
    /**
     * With yBaseIndex at -HEIGHT, sprites are drawn 60 pixels above the stored foot y.
     */
    static int[] baseOffsets = {0, -HEIGHT};
    static final int xBaseIndex = 0;
    static final int yBaseIndex = 1;

    static {
        // Every slot starts free before the first spawn.
        clear();
    }

    static void clear() {
        ArrayUtil.fill(data, -1);
        count = 0;
    }

    static boolean isActive(int i) {
        return data[i * stride + typeOffset] != -1;
    }

    /**
     * Returns the slot used, or -1 when all 100 are taken.
     */
    static int spawn(int type, int row) {
        for (int i = 0; i < CAPACITY; ++i) {
            if (!isActive(i)) {
                int base = i * stride;
                Cursor.loadRowRect(row, 0);
                data[base + typeOffset] = type;
                data[base + kindOffset] = 0;
                data[base + stateOffset] = 0;
                data[base + rowOffset] = row;
                data[base + fixedXOffset] = 620 * 4096;
                // The foot sits on the row's bottom edge: row 2 gives 159 + 50 = 209, stored as
                // 209 * 4096.
                data[base + fixedYOffset] = (Cursor.rect[Cursor.rectY] + Cursor.rect[Cursor.rectH]) * 4096;
                data[base + hpOffset] = HP;
                data[base + spriteField] = 40 + type;
                data[base + frameField] = 0;
                data[base + spriteField2] = 11;
                data[base + drawField] = 0;
                data[base + speedOffset] = SPEED;
                data[base + biteOffset] = 0;
                // At x 620, (620 - 180) / 46 is 9, clamped to column 8.
                updateCell(i);
                ++count;
                return i;
            }
        }
        return -1;
    }

    static void updateCell(int i) {
        int base = i * stride;
        int row = data[base + rowOffset];
        Cursor.loadRowRect(row, 0);
        // The clamp keeps positions off either side of the lawn within the row's 9 cells.
        int col = (MathUtil.toPixels(data[base + fixedXOffset]) - Cursor.rect[Cursor.rectX]) / Cursor.cellWidth();
        data[base + cellField] = row * 9 + ArrayUtil.clamp(col, 0, 8);
    }

    static void update() {
        for (int i = 0; i < CAPACITY; ++i) {
            if (!isActive(i)) {
                continue;
            }
            int base = i * stride;
            // An enemy whose hp fell to 0 elsewhere is removed here at the start of its next
            // update.
            if (data[base + hpOffset] <= 0) {
                die(i);
                continue;
            }
            // drawField cycles through 0..11.
            data[base + drawField] = (data[base + drawField] + 1) % 12;
            int row = data[base + rowOffset];
            selectEntity(i);
            int plant = findPlant(row);
            // A type 39 plant is exploded instead of bitten, and the enemy does not move this
            // update.
            if (plant != -1 && EntityTable2.slots[plant * EntityTable2.stride + EntityTable2.typeField] == 39) {
                EntityTable2.explodeUnit(plant);
                continue;
            }
            if (plant != -1) {
                if (--data[base + biteOffset] <= 0) {
                    data[base + biteOffset] = BITE_TICKS;
                    EntityTable2.damageUnit(plant, BITE, false);
                }
                continue;
            }
            // The label fires only on the update where x crosses edge from the right, since both
            // old and new x are compared, and only in rows of slot kind 3.
            int edge = (GameState.extraOffset(ScreenUtil.screenValue(2, 5)) + 420) * 4096;
            int x = data[base + fixedXOffset];
            data[base + fixedXOffset] = x - data[base + speedOffset];
            if (x >= edge && data[base + fixedXOffset] < edge && GameState.slotKinds[row] == 3) {
                BattleScreen.drawLabel(i, 0, 0);
            }
            updateCell(i);
            // Passing x 100 switches state and stops the loop, so the remaining enemies are not
            // updated this time.
            if (data[base + fixedXOffset] < 100 * 4096) {
                GameManager.enterStateOne();
                return;
            }
        }
    }

    // First plant in the row whose rect overlaps the box of selectEntity
    static int findPlant(int row) {
        int found = 0;
        // found counts active units, so the scan stops once EntityTable2.activeCount of them have
        // been seen.
        for (int s = 0; s < EntityTable2.slotCount && found < EntityTable2.activeCount; ++s) {
            if (!EntityTable2.isActive(s)) {
                continue;
            }
            ++found;
            // A plant matches only in the same row, with a rect loaded by loadRectFor and
            // overlapping hitBox.
            if (EntityTable2.rowOf(s) == row && EntityTable2.loadRectFor(s)
                    && HitAreas.checkOverlap(hitBox[posXIndex], hitBox[posYIndex], hitBox[widthIndex], hitBox[heightIndex],
                    EntityTable2.rect[EntityTable2.rectX], EntityTable2.rect[EntityTable2.rectY], EntityTable2.rect[EntityTable2.rectW], EntityTable2.rect[EntityTable2.rectH]) >= 0) {
                return s;
            }
        }
        return -1;
    }

    static void die(int i) {
        // die and kill free the slot alike, but show a death and an explosion respectively.
        BattleScreen.drawEnemyDeath(i);
        free(i);
    }

    static void free(int i) {
        data[i * stride + typeOffset] = -1;
        // count drops on every call, so callers check isActive first, as markTaken and applyEffect
        // do.
        --count;
    }

    static boolean hasFlag(int bit, int i) {
        // hasFlag, isBlocked and isLocked return false for every input; isInRange is true only
        // when bit 0 of mask is set.
        return false;
    }

    static boolean isBlocked(int i) {
        return false;
    }

    static boolean isLocked(int i) {
        return false;
    }

    static boolean isInRange(int i, int mask) {
        return (mask & 1) != 0;
    }

    static void applyEffect(int i, int dmg, int a, int b, boolean burn) {
        if (!isActive(i)) {
            return;
        }
        int base = i * stride;
        data[base + hpOffset] -= dmg;
        // A hit reaching 0 removes the enemy at once, unlike the hp check in update.
        if (data[base + hpOffset] <= 0) {
            die(i);
        }
    }

    static void markTaken(int i, boolean b) {
        if (isActive(i)) {
            free(i);
        }
    }

    static void kill(int i) {
        BattleScreen.drawEnemyExplosion(i);
        free(i);
    }

    static void selectEntity(int i) {
        int base = i * stride;
        hitBox[posXIndex] = MathUtil.toPixels(data[base + fixedXOffset]);
        // The box rises 60 pixels from the foot and is 40 wide from the stored x.
        hitBox[posYIndex] = MathUtil.toPixels(data[base + fixedYOffset]) - HEIGHT;
        hitBox[widthIndex] = WIDTH;
        hitBox[heightIndex] = HEIGHT;
    }

    static void loadTypeOffsets(int type, boolean flipped) {
        baseOffsets[xBaseIndex] = 0;
        baseOffsets[yBaseIndex] = -HEIGHT;
    }

    static int predictX(int i, int ticks) {
        int base = i * stride;
        // Assumes constant speed and stays in stored units: speed 1024 over 8 updates is 8192, two
        // pixels left.
        return data[base + fixedXOffset] - data[base + speedOffset] * ticks;
    }

    static int labelOffset(int i) {
        return 0;
    }
}
