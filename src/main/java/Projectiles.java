public class Projectiles {
    static int capacity = 100;
    static int liveCount;
    static int typeField = 0;
    static int modeOffset = 1;
    static int rowField = 2;
    static int xField = 3;
    static int yField = 4;
    static int velXOffset = 5;
    static int velYOffset = 6;
    static int flagsField = 7;
    static int targetField = 8;
    static int targetYField = 9;
    static int ticksField = 10;
    static int stride = 11;
    static int[] data = new int[capacity * stride];
    // Lob flight time and extra upward speed
    static int flightTime = 18 * 4096;
    static int lift = -8 * 4096;
    static final int GRAVITY = 2 * 8 * 4096 / 18;
    static final String SPEEDS = "\u0008\u0008\u0008\u0008\u0008\u0008\u0008\u0008\u0008\u0008\u0008\u0008\u0008\u0008";
    static int[] offsets = new int[2];
    static final int baseX = 0;
    static final int baseY = 1;
    static int[] hitBox = new int[4];
    static final int boxX = 0;
    static final int boxY = 1;
    static final int boxWidth = 2;
    static final int boxHeight = 3;

    static {
        clear();
    }

    static boolean isLive(int i) {
        return data[i * stride + typeField] != -1;
    }

    static boolean hasBit(int bit, int i) {
        return (data[i * stride + flagsField] & 1 << bit) != 0;
    }

    static int measure(int kind, String table) {
        return 4096 * (short) table.charAt(kind);
    }

    static int spawn(int kind, int x, int y, int row, int owner, int mode, int arg) {
        for (int i = 0; i < capacity; ++i) {
            if (!isLive(i)) {
                int base = i * stride;
                data[base + typeField] = kind;
                data[base + modeOffset] = mode;
                data[base + rowField] = row;
                data[base + xField] = x * 4096;
                data[base + yField] = y * 4096;
                data[base + velXOffset] = measure(kind, SPEEDS);
                data[base + velYOffset] = 0;
                data[base + flagsField] = 0;
                data[base + targetField] = -1;
                data[base + targetYField] = y * 4096;
                if (mode == 1 && owner != -1) {
                    data[base + targetYField] = (y + (row - EntityTable2.rowOf(owner)) * Cursor.cellHeight()) * 4096;
                }
                else if (mode == 4) {
                    data[base + targetField] = Cursor.secondCell;
                    data[base + ticksField] = aim(base, (Cursor.getX() + Cursor.cellWidth() / 2) * 4096, (Cursor.getY() + Cursor.cellHeight() / 2) * 4096);
                }
                ++liveCount;
                return i;
            }
        }
        return -1;
    }

    static int spawnTargeted(int kind, int targetRow, int targetEnemy, int x, int y, int row, int owner, int mode, int arg) {
        int i = spawn(kind, x, y, targetRow, owner, mode, arg);
        if (i != -1) {
            data[i * stride + targetField] = targetEnemy;
        }
        return i;
    }

    // Velocity of the speed of the kind towards (tx, ty); returns the ticks to get there
    static int aim(int base, int tx, int ty) {
        int speed = measure(data[base + typeField], SPEEDS);
        int dx = MathUtil.toPixels(tx - data[base + xField]);
        int dy = MathUtil.toPixels(ty - data[base + yField]);
        int dist = (int) Math.sqrt(dx * dx + dy * dy);
        if (dist == 0) {
            return 1;
        }
        data[base + velXOffset] = speed * dx / dist;
        data[base + velYOffset] = speed * dy / dist;
        return Math.max(1, dist * 4096 / speed);
    }

    static void selectSprite(int kind) {
        offsets[baseX] = 0;
        offsets[baseY] = 0;
    }

    static void loadHitBox(int i, boolean b) {
        int base = i * stride;
        hitBox[boxX] = MathUtil.toPixels(data[base + xField]);
        hitBox[boxY] = MathUtil.toPixels(data[base + yField]);
        hitBox[boxWidth] = 12;
        hitBox[boxHeight] = 12;
    }

    static void recycle(int i) {
        int base = i * stride;
        if (data[base + typeField] == 1) {
            data[base + typeField] = 12;
        }
        else if (data[base + typeField] == 7) {
            data[base + typeField] = 13;
        }
        data[base + flagsField] |= 1 << 1;
    }

    static void free(int i) {
        data[i * stride + typeField] = -1;
        --liveCount;
    }

    static void update() {
        for (int i = 0; i < capacity; ++i) {
            if (!isLive(i)) {
                continue;
            }
            int base = i * stride;
            int kind = data[base + typeField];
            int mode = data[base + modeOffset];
            if (mode == 3) {
                int e = data[base + targetField];
                if (e != -1 && Enemies.isActive(e)) {
                    Enemies.selectEntity(e);
                    aim(base, (Enemies.hitBox[Enemies.posXIndex] + Enemies.hitBox[Enemies.widthIndex] / 2) * 4096,
                            (Enemies.hitBox[Enemies.posYIndex] + Enemies.hitBox[Enemies.heightIndex] / 2) * 4096);
                }
            }
            else if (mode == 2) {
                data[base + velYOffset] += GRAVITY;
            }
            else if (mode == 1) {
                int dy = data[base + targetYField] - data[base + yField];
                data[base + yField] += Math.max(-4 * 4096, Math.min(4 * 4096, dy));
            }
            data[base + xField] += data[base + velXOffset];
            data[base + yField] += data[base + velYOffset];
            if (kind == 1 || kind == 7 || kind == 12 || kind == 13) {
                BattleScreen.drawProjectileTrail(i);
            }
            int x = MathUtil.toPixels(data[base + xField]);
            int y = MathUtil.toPixels(data[base + yField]);
            if (mode == 4) {
                if (--data[base + ticksField] <= 0) {
                    int keep = Cursor.secondCell;
                    Cursor.secondCell = data[base + targetField];
                    EntityTable2.explodeAtCursor();
                    Cursor.secondCell = keep;
                    free(i);
                }
                continue;
            }
            int hit = findHit(i, x, y, mode == 3 || mode == 0 && data[base + velYOffset] != 0);
            if (hit != -1) {
                BattleScreen.drawHitEffect(hit, i);
                Enemies.applyEffect(hit, 20, kind, 0, hasBit(1, i));
                free(i);
            }
            else if (x < -20 || x > 660 || y < -100 || y > 380) {
                free(i);
            }
        }
    }

    static int findHit(int i, int x, int y, boolean anyRow) {
        int row = data[i * stride + rowField];
        for (int e = 0; e < Enemies.CAPACITY; ++e) {
            if (Enemies.isActive(e) && (anyRow || Enemies.data[e * Enemies.stride + Enemies.rowOffset] == row)) {
                Enemies.selectEntity(e);
                if (HitAreas.checkOverlap(x, y, 12, 12, Enemies.hitBox[Enemies.posXIndex], Enemies.hitBox[Enemies.posYIndex],
                        Enemies.hitBox[Enemies.widthIndex], Enemies.hitBox[Enemies.heightIndex]) >= 0) {
                    return e;
                }
            }
        }
        return -1;
    }

    static void clear() {
        ArrayUtil.fill(data, -1);
        liveCount = 0;
    }
}
