/*
 * Adds kind-1 objects to ObjectTypes with a floor line in pixels and a flip value, then simulates
 * and draws them. Above the floor an object moves and gains half a pixel per tick of downward
 * speed. The step that reaches the floor clamps Y onto it, and after that the object only ages, so
 * its 36 ticks count from landing. Drawing finds the image through SeedUtil.frameImages and passes
 * EXTRA as the flip.
 */
import javax.microedition.lcdui.Graphics;

// Kind-1 effect object: a part image that falls to a floor line and then ages out
public class SpriteRenderer {
    static final int LIFETIME = 36;

    static void spawn(int type, int x, int y, int vx, int vy, int floorY, int sprite, boolean clip, int layer) {
        spawnExtended(type, x, y, vx, vy, floorY, sprite, clip, false, layer);
    }

    static void spawnExtended(int type, int x, int y, int vx, int vy, int floorY, int sprite, boolean clip, boolean flip, int layer) {
        int i = ObjectTypes.alloc(1, type, x, y, vx, vy, sprite, 0, LIFETIME, layer);
        if (i != -1) {
            int base = i * ObjectTypes.stride;
            ObjectTypes.data[base + ObjectTypes.FLOOR_Y] = floorY;
            ObjectTypes.data[base + ObjectTypes.EXTRA] = flip ? 1 : 0;
        }
    }

    static void update(int i) {
        int base = i * ObjectTypes.stride;
        int[] d = ObjectTypes.data;
        // FLOOR_Y is in pixels, so it is scaled to fixed point before it is compared with Y.
        if (d[base + ObjectTypes.Y] < d[base + ObjectTypes.FLOOR_Y] * 4096) {
            d[base + ObjectTypes.X] += d[base + ObjectTypes.VX];
            d[base + ObjectTypes.Y] += d[base + ObjectTypes.VY];
            d[base + ObjectTypes.VY] += 4096 / 2;
            if (d[base + ObjectTypes.Y] >= d[base + ObjectTypes.FLOOR_Y] * 4096) {
                // Clamping puts the object exactly on the floor, so it is drawn there and the
                // aging branch takes over from the next tick. For example, Y at 100.3 px with a
                // floor of 100 becomes 409600.
                d[base + ObjectTypes.Y] = d[base + ObjectTypes.FLOOR_Y] * 4096;
            }
        }
        else {
            ++d[base + ObjectTypes.AGE];
        }
    }

    static void draw(Graphics g, int i, int x, int y) {
        int base = i * ObjectTypes.stride;
        MainCanvas.drawSprite(g, SeedUtil.frameImages[ObjectTypes.data[base + ObjectTypes.IMAGE]], x, y, 3, ObjectTypes.data[base + ObjectTypes.EXTRA]);
    }
}
