/**
 * Offers session hooks for init, reset and begin, and all three do nothing.
 */
public class SessionState {
    static void init() {
    }

    static void reset() {
    }

    static void begin() {
    }
}
