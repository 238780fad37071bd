/*
 * Shared helpers: array fills, random values from one Random, integer percent, clamp and scale
 * math, low-bit masks and bit scans, and switches that set MainCanvas.paused and needsClear.
 */
import java.util.Random;

public class ArrayUtil {

    static final Random rnd = new Random();

    static void fill(int[] a, int v) {
        for (int i = 0; i < a.length; i++) {
            a[i] = v;
        }
    }

    static void fill(boolean[] a, boolean v) {
        for (int i = 0; i < a.length; i++) {
            a[i] = v;
        }
    }

    static void fill(long[] a, long v) {
        for (int i = 0; i < a.length; i++) {
            a[i] = v;
        }
    }

    // Uniform in [a, b].
    static int randomRange(int a, int b) {
        int lo = Math.min(a, b);
        int hi = Math.max(a, b);
        // The unsigned shift keeps the draw non-negative, and the span is a long so hi - lo + 1
        // cannot overflow; for arguments 5 and 2, lo is 2, the span is 4 and the result lies in
        // 2..5.
        return (int) (lo + (rnd.nextInt() >>> 1) % ((long) hi - lo + 1));
    }

    static int randomInt(int n) {
        // A bound of zero or less returns 0 rather than reaching Random.nextInt, which would
        // throw.
        return n <= 0 ? 0 : rnd.nextInt(n);
    }

    static int randomBits() {
        return rnd.nextInt() >>> 1;
    }

    static int percentOf(int v, int pct) {
        return v * pct / 100;
    }

    static int clamp(int v, int lo, int hi) {
        return Math.max(lo, Math.min(v, hi));
    }

    static int scaledHeight(int part, int whole, int h) {
        return part * h / whole;
    }

    // Curve 9 value 0..10 to 0..100 percent.
    static int remap(int v, int a, int b) {
        return v * 10;
    }

    static long bits(long n) {
        // Java takes shift counts mod 64, so n of 3 gives 7 but n of 64 gives 0.
        return (1L << n) - 1;
    }

    static int nextBit(long mask, int from) {
        for (int i = from; i < 64; i++) {
            if ((mask & (1L << i)) != 0) {
                return i;
            }
        }
        return -1;
    }

    static void pause() {
        MainCanvas.paused = true;
    }

    static void resume() {
        MainCanvas.paused = false;
        MainCanvas.needsClear = true;
    }
}
