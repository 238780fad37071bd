/**
 * Counts down from 36 after show, one per tick, stopping at zero; clear ends it.
 */
public class Tutorial {
    static int remaining;

    static void show(int id) {
        remaining = 36;
    }

    static void tick() {
        if (remaining > 0) {
            remaining--;
        }
    }

    static void clear() {
        remaining = 0;
    }
}
