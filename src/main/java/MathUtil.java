// Fixed point helpers: 4096 = 1.0, angles in fixed radians.
public class MathUtil {

    static int toPixels(int f) {
        // The arithmetic shift floors toward minus infinity: 6144 (1.5) gives 1, and -1 gives -1,
        // not 0.
        return f >> 12;
    }

    static int mul(int a, int b) {
        // The product is widened to long before shifting back, so it cannot overflow midway: 8192
        // * 6144 >> 12 = 12288, which is 2.0 * 1.5 = 3.0.
        return (int) ((long) a * b >> 12);
    }

    static int div(int a, int b) {
        // A b of zero throws ArithmeticException. For example, 4096 << 12 / 8192 = 2048, which is
        // 1.0 / 2.0 = 0.5.
        return (int) (((long) a << 12) / b);
    }

    static int sqrt(int f) {
        // The root of f * 4096 equals sqrt(f / 4096) * 4096. For example, 16384 (4.0) gives
        // sqrt(67108864) = 8192 (2.0).
        return (int) Math.sqrt((long) f << 12);
    }

    static int cos(int a) {
        return (int) (Math.cos(a / 4096.0) * 4096);
    }

    static int sin(int a) {
        return (int) (Math.sin(a / 4096.0) * 4096);
    }

    static int randomRange(int a, int b) {
        return ArrayUtil.randomRange(a, b);
    }

    // v0 at t0 to v1 at t1, linear, clamped to that range.
    static int interpolate(int t0, int t1, int t, int v0, int v1, int curve) {
        // An empty time range returns the end value at once, which also avoids dividing by zero
        // below.
        if (t0 == t1) {
            return v1;
        }
        if (t0 < t1 ? t <= t0 : t >= t0) {
            return v0;
        }
        if (t0 < t1 ? t >= t1 : t <= t1) {
            return v1;
        }
        // The two tests above work for a range that runs either way, so t0 may exceed t1. For
        // example, with t0 = 0, t1 = 10, t = 5, v0 = 0 and v1 = 100 the result is 50.
        return v0 + (int) ((long) (v1 - v0) * (t - t0) / (t1 - t0));
    }

    static int angleOf(int deg) {
        return (int) (deg * Math.PI / 180);
    }

    static int toDegrees(int a) {
        return (int) (a * 180 / Math.PI);
    }

    static int angleBetween(int y, int x) {
        // The origin has no direction, and without this check the ratio below would be 0 / 0.
        if (x == 0 && y == 0) {
            return 0;
        }
        double ax = Math.abs((double) x);
        double ay = Math.abs((double) y);
        // The smaller axis is divided by the larger, so z stays in 0..1, the only range the
        // polynomial approximates arctangent over. At z = 1 it gives exactly PI / 4.
        double z = ax >= ay ? ay / ax : ax / ay;
        double r = z * (Math.PI / 4) - z * (z - 1) * (0.2447 + 0.0663 * z);
        // The first-octant angle is mirrored out by symmetry. For example, y = 1 and x = -1 gives
        // r = PI / 4, then PI - r = 3PI / 4, which becomes 9650.
        if (ay > ax) {
            r = Math.PI / 2 - r;
        }
        if (x < 0) {
            r = Math.PI - r;
        }
        if (y < 0) {
            r = -r;
        }
        return (int) (r * 4096);
    }
}
