/**
 * Shared static active type, starting at 0, with an init that changes no state.
 */
public class WorldState {
    static int activeType = 0;

    static void init() {
    }
}
