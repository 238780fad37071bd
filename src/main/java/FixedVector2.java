// Fixed-point 2D vector helpers (4096 represents 1.0).
public class FixedVector2 {

    // Current scaled X component
    static int posX = 0;

    // Current scaled Y component
    static int posY = 0;

    // Stores the vector with both components multiplied by the given fixed-point factor.
    static final void setPosition(int x, int y, int scale) {
        FixedVector2.posX = MathUtil.mul(x, scale);
        FixedVector2.posY = MathUtil.mul(y, scale);
    }

    // Computes the Euclidean length of a fixed-point vector; returns -1 if the squared sum overflows.
    static final int magnitude(int x, int y) {
        int sum = MathUtil.mul(x, x) + MathUtil.mul(y, y);
        if (sum < 0) {
            return -1;
        }
        return MathUtil.sqrt(sum);
    }

    // Converts a raw direction vector into a normalized one when its length is positive (not zero, not an overflow).
    static final void normalize(int x, int y) {
        int len = magnitude(x, y);
        if (len <= 0) {
            return;
        }
        setPosition(x, y, MathUtil.div(4096, len));
    }
}
