/**
 * Tests boxes and circles against active enemies. Each test calls Enemies.selectEntity and then
 * reads the shared Enemies.hitBox array, which holds the box of the enemy tested last. spawnArea
 * applies damage to each overlapping enemy near a row, and findMowerHit returns an enemy in a
 * mower's row.
 */
public class HitAreas {
    static int[] lastHit = new int[100];

    static int spawnArea(int owner, int x, int y, int w, int h, int dmg, int row, int rowSpan, int p9, int mask, boolean burn) {
        // Only enemies within rowSpan rows, and in range of mask when mask is non-zero, are
        // tested; lastHit has room for 100 indices.
        int hits = 0;
        for (int e = 0; e < Enemies.CAPACITY; ++e) {
            if (!Enemies.isActive(e)) {
                continue;
            }
            int dRow = Enemies.data[e * Enemies.stride + Enemies.rowOffset] - row;
            if (dRow < -rowSpan || dRow > rowSpan || (mask != 0 && !Enemies.isInRange(e, mask))) {
                continue;
            }
            Enemies.selectEntity(e);
            if (checkOverlap(x, y, w, h, Enemies.hitBox[Enemies.posXIndex], Enemies.hitBox[Enemies.posYIndex],
                    Enemies.hitBox[Enemies.widthIndex], Enemies.hitBox[Enemies.heightIndex]) >= 0) {
                lastHit[hits++] = e;
                Enemies.applyEffect(e, dmg, p9, mask, burn);
            }
        }
        return hits;
    }

    static int checkOverlap(int x, int y, int w, int h, int x2, int y2, int w2, int h2) {
        // The comparisons are strict, so boxes that only share an edge, such as x 0 with width 10
        // against x2 10, do not overlap.
        if (x < x2 + w2 && x2 < x + w && y < y2 + h2 && y2 < y + h) {
            return 0;
        }
        return -1;
    }

    static boolean collides(int cx, int cy, int r, int e) {
        Enemies.selectEntity(e);
        // Clamping the centre into the box gives its nearest point; comparing the squared distance
        // with r * r avoids a square root.
        int nx = ArrayUtil.clamp(cx, Enemies.hitBox[Enemies.posXIndex], Enemies.hitBox[Enemies.posXIndex] + Enemies.hitBox[Enemies.widthIndex]);
        int ny = ArrayUtil.clamp(cy, Enemies.hitBox[Enemies.posYIndex], Enemies.hitBox[Enemies.posYIndex] + Enemies.hitBox[Enemies.heightIndex]);
        return (cx - nx) * (cx - nx) + (cy - ny) * (cy - ny) <= r * r;
    }

    static int findMowerHit(int mower) {
        int base = mower * EffectTable.stride;
        int row = EffectTable.slots[base + EffectTable.rowOffset];
        int x = MathUtil.toPixels(EffectTable.slots[base + EffectTable.xOffset]);
        int y = MathUtil.toPixels(EffectTable.slots[base + EffectTable.yOffset]);
        for (int e = 0; e < Enemies.CAPACITY; ++e) {
            if (Enemies.isActive(e) && Enemies.data[e * Enemies.stride + Enemies.rowOffset] == row) {
                Enemies.selectEntity(e);
                // The mower's box is 42 by 40 at its pixel position, and the lowest-index
                // overlapping enemy in its row is returned.
                if (checkOverlap(x, y, 42, 40, Enemies.hitBox[Enemies.posXIndex], Enemies.hitBox[Enemies.posYIndex],
                        Enemies.hitBox[Enemies.widthIndex], Enemies.hitBox[Enemies.heightIndex]) >= 0) {
                    return e;
                }
            }
        }
        return -1;
    }
}
