/**
 * Describes four views that are the same 640x360 landscape area at the origin. Lookups read
 * views[view][prop], where 3 is width and 4 is height, so view must be 0..3. The coordinate maps
 * return their input unchanged, and no view is flipped, so the centre is 320, 180.
 */
public class ScreenUtil {

    // Per view: x, y, orientation, width, height, mode.
    static final int[][] views = {
        {0, 0, 1, 640, 360, 0},
        {0, 0, 1, 640, 360, 0},
        {0, 0, 1, 640, 360, 0},
        {0, 0, 1, 640, 360, 0}
    };

    static int screenValue(int view, int prop) {
        return views[view][prop];
    }

    static boolean isLandscape(int view) {
        return views[view][3] >= views[view][4];
    }

    static int getOrientation(int view) {
        return 1;
    }

    static boolean isFlipped(int view) {
        return false;
    }

    static int toScreenX(int x, int y, int view) {
        return x;
    }

    static int toScreenY(int x, int y, int view) {
        return y;
    }

    static int centerX(int view) {
        return views[view][3] / 2;
    }

    static int centerY(int view) {
        return views[view][4] / 2;
    }
}
