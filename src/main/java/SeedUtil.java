// Stand-in for the missing reanim (skeletal animation) data: every anim is one 12-frame 12 fps track, pose box 40x40.
public class SeedUtil {
    static final int ANIMS = 564;
    static final int FRAMES = 12;
    static final int FPS = 12;

    /**
     * Holds anim, first frame, last frame, FPS and a zero count. init ignores action.
     */
    static int[] values = new int[5];
    static int[] state = new int[7];
    /**
     * Three ints per anim: start frame 0, FPS 12 and last frame 11, filled by the static block.
     */
    static int[] lookup = new int[ANIMS * 3];
    static int[] frameImages = new int[0];

    static int boxWidth, boxHeight, originY, originX, offsetX, markerX, markerY;

    static {
        for (int i = 0; i < ANIMS; i++) {
            lookup[i * 3] = 0;
            lookup[i * 3 + 1] = FPS;
            lookup[i * 3 + 2] = FRAMES - 1;
        }
    }

    static void init(int anim, int action) {
        values[0] = anim;
        values[1] = 0;
        values[2] = FRAMES - 1;
        values[3] = FPS;
        values[4] = 0;
    }

    static void advance(int[] out, int anim, int action) {
        // Resets only the frame range in out. The anim and action do not change it.
        out[1] = 0;
        out[2] = FRAMES - 1;
    }

    // st[3] is ticks per frame (fixed); true when a pass through the range ended this tick.
    static boolean tick(int[] st) {
        // A rate of zero or less never drops the accumulator below the rate, so without this check
        // the loop below would never end.
        if (st[3] <= 0) {
            return false;
        }
        boolean ended = false;
        st[4] += 4096;
        // The loop can step several frames in one tick. A rate of 2048 advances two frames per
        // tick, while 8192 advances one frame every second tick.
        while (st[4] >= st[3]) {
            st[4] -= st[3];
            if (st[1] < st[2]) {
                st[1]++;
            } else {
                st[5]++;
                ended = true;
                // st[5] counts passes through the range. When st[6] is 0 the track wraps to frame
                // 0; otherwise it holds on the last frame and reports ended on each later
                // overflow.
                if (st[6] == 0) {
                    st[1] = 0;
                }
            }
        }
        return ended;
    }

    static void reseed(int anim, int n) {
    }

    static int advanceSeed(int anim, int frames, int action, int cur) {
        // Wraps from frame 11 back to 0.
        return cur < FRAMES - 1 ? cur + 1 : 0;
    }

    static int retargetSeed(int anim, int frames, int action, int cur) {
        return 0;
    }

    static int glyphIndexOf(int anim) {
        return anim;
    }

    static void select(int anim) {
    }

    static int findIndex(int anim, int track, int frame) {
        return -1;
    }

    static void setSlot(int anim, int a, int b, int frame) {
        // Every anim gets the same 40x40 pose box at the origin, whatever the arguments.
        originX = 0;
        offsetX = 0;
        originY = 0;
        boxWidth = 40;
        boxHeight = 40;
        markerX = 0;
        markerY = 0;
    }

    static void setFrameFlag(int anim, int track, int frame, boolean show) {
    }

    static void refresh() {
    }
}
