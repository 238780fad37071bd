/**
 * Keeps one shared tick counter and turns counts into frame indices by modulo; position bounces,
 * so count 3 has period 4 and t 0..3 gives 0, 1, 2, 1.
 */
public class TimingUtil {

    static int ticks;

    static void tick() {
        ticks++;
    }

    static int frameIndex(int n) {
        return ticks % n;
    }

    static int frame(int anim, int t) {
        return t % Colors.frameCount(anim);
    }

    static int period(int count) {
        return Math.max(1, 2 * count - 2);
    }

    // Ping-pong index of t in 0..count-1.
    static int position(int count, int t) {
        int p = period(count);
        int i = t % p;
        return i < count ? i : p - i;
    }
}
