/*
 * Pools up to 100 effect objects in one flat int array of 13 ints each, read as data[i * stride +
 * FIELD]. A KIND of -1 marks a free slot: the static block frees every slot, alloc takes the
 * lowest free one, and free resets only KIND. alloc takes whole pixels but stores X and Y in
 * 4096-based fixed point. update and drawAll walk the live slots in index order and hand each to
 * RenderDispatch, and drawAll passes the position converted to pixels. The other effect classes
 * fill the pool through alloc with their own kind number.
 */
import javax.microedition.lcdui.Graphics;

public class ObjectTypes {
    static int capacity = 100;
    /**
     * Every field constant below must stay under stride, or one object's fields would spill into
     * the next object's.
     */
    static int stride = 13;
    static int[] data = new int[capacity * stride];
    static final int KIND = 0;
    static final int X = 1;
    static final int Y = 2;
    static final int VX = 3;
    static final int VY = 4;
    static final int TYPE = 5;
    static final int IMAGE = 6;
    static final int AGE = 7;
    static final int LIFETIME = 8;
    static final int LAYER = 9;
    static final int FLOOR_Y = 10;
    static final int FLAGS = 11;
    static final int EXTRA = 12;

    static {
        clear();
    }

    // Takes a free object and fills the common fields (x, y in pixels; vx, vy fixed point)
    static int alloc(int kind, int type, int x, int y, int vx, int vy, int image, int age, int lifetime, int layer) {
        // A linear scan for the first free slot. It returns -1 when all 100 are in use, so callers
        // must check the result before indexing.
        for (int i = 0; i < capacity; ++i) {
            int base = i * stride;
            if (data[base + KIND] == -1) {
                data[base + KIND] = kind;
                // Only X and Y are scaled to fixed point. FLOOR_Y stays in pixels and is
                // multiplied by 4096 where it is compared.
                data[base + X] = x * 4096;
                data[base + Y] = y * 4096;
                data[base + VX] = vx;
                data[base + VY] = vy;
                data[base + TYPE] = type;
                data[base + IMAGE] = image;
                data[base + AGE] = age;
                data[base + LIFETIME] = lifetime;
                data[base + LAYER] = layer;
                data[base + FLOOR_Y] = 0;
                data[base + FLAGS] = 0;
                data[base + EXTRA] = 0;
                return i;
            }
        }
        return -1;
    }

    static void free(int i) {
        // The other fields keep their old values until the next alloc overwrites all of them.
        data[i * stride + KIND] = -1;
    }

    // Moves an object by its velocity and ages it
    static void move(int i) {
        int base = i * stride;
        // The velocities are fixed-point amounts per tick, added straight onto the fixed-point
        // position.
        data[base + X] += data[base + VX];
        data[base + Y] += data[base + VY];
        ++data[base + AGE];
    }

    static int typeOf(int i) {
        return data[i * stride + KIND];
    }

    static void spawn(int type, int x, int y, int vx, int vy, int layer) {
        spawn(type, x, y, vx, vy, layer, -1, 0);
    }

    static void spawn(int type, int x, int y, int vx, int vy, int layer, int color, int scale) {
        // Kind 2 gets a lifetime of 18 ticks and an image equal to its type. When the pool is full
        // nothing is spawned and the color is dropped.
        int i = alloc(2, type, x, y, vx, vy, imageOf(type), 0, 18, layer);
        if (i != -1) {
            data[i * stride + EXTRA] = color;
        }
    }

    static void updateFallback(int i) {
        move(i);
    }

    static void draw(Graphics g, int i, int x, int y) {
        int base = i * stride;
        SymbolRenderer.drawSymbol(g, imageOf(data[base + TYPE]), x, y, data[base + AGE]);
    }

    static void handleFeature(int i) {
        int base = i * stride;
        // Frees the object once it has lived LIFETIME ticks or once its fixed-point Y reaches
        // FLOOR_Y scaled from pixels.
        if (data[base + AGE] >= data[base + LIFETIME] || data[base + Y] >= data[base + FLOOR_Y] * 4096) {
            free(i);
        }
    }

    static void handleOther(int i) {
        int base = i * stride;
        if (data[base + AGE] >= data[base + LIFETIME]) {
            free(i);
        }
    }

    static boolean isFree(int i) {
        return data[i * stride + KIND] == -1;
    }

    static boolean isEnabled(int bit, int i) {
        // bit is a position, not a mask. For example, bit 1 tests mask 2.
        return (data[i * stride + FLAGS] & 1 << bit) != 0;
    }

    static int imageOf(int type) {
        return type;
    }

    static int frameIndex(int anim, int which) {
        return -1;
    }

    static void update() {
        for (int i = 0; i < capacity; ++i) {
            // Free slots are skipped so that RenderDispatch only ever sees live objects.
            if (data[i * stride + KIND] != -1) {
                RenderDispatch.processObject(i);
            }
        }
    }

    static void drawAll(Graphics g) {
        for (int i = 0; i < capacity; ++i) {
            int base = i * stride;
            if (data[base + KIND] != -1) {
                // Shifting by 12 floors the fixed position to pixels, the same way toPixels does.
                RenderDispatch.drawObject(g, i, data[base + X] >> 12, data[base + Y] >> 12);
            }
        }
    }

    static void clear() {
        for (int i = 0; i < capacity; ++i) {
            free(i);
        }
    }
}
