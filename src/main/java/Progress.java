/**
 * Tracks which of 14 hint ids have been shown and which one is current, laying out the hint
 * through GameMenu when it begins. refresh takes whether a menu is open. An open menu marks the
 * layout stale, and the first call after the menu closes lays out the current hint again. The ids
 * index shown directly, so they must be 0..13.
 */
public class Progress {
    static int current = -1;
    static boolean[] shown = new boolean[14];
    static int lastLevel = -1;
    // a screen was open since the hint text was laid out
    static boolean stale;

    static void init() {
        resetAll();
    }

    static void reset() {
        resetAll();
    }

    static void resetAll() {
        for (int i = 0; i < shown.length; i++) {
            shown[i] = false;
        }
        current = -1;
    }

    static boolean wasShown(int id) {
        return shown[id];
    }

    static void begin(int id, boolean b) {
        current = id;
        shown[id] = true;
        GameMenu.layoutHint(id);
    }

    static void clear(int id) {
        shown[id] = false;
    }

    static void refresh(boolean inMenu) {
        if (inMenu) {
            stale = true;
        } else if (stale) {
            stale = false;
            if (current != -1) {
                GameMenu.layoutHint(current);
            }
        }
    }

    static void confirm() {
    }
}
