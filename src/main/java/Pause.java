/**
 * Routes pause actions to ScreenManager: open and show go to the given screen id, reset and resume
 * go to -1, and hide does nothing.
 */
public class Pause {

    static void open(int id) {
        ScreenManager.goToScreen(id);
    }

    static void show(int id) {
        ScreenManager.goToScreen(id);
    }

    static void reset() {
        ScreenManager.goToScreen(-1);
    }

    static void hide() {
    }

    static void resume() {
        ScreenManager.goToScreen(-1);
    }
}
