/**
 * Routes touch-driven controls into the key system. pushButton and the soft-key presses add masks
 * to Input's pressed edges, scroll moves TextArea by a relative amount, and doAction hands an
 * unclaimed zone action to ScreenManager.goToScreen.
 */
public class GameInput {
    static boolean isRotatedLeft() {
        return false;
    }

    static boolean isRotatedRight() {
        return false;
    }

    static void scroll(int delta) {
        TextArea.setScrollY(TextArea.getScrollY() + delta);
    }

    static boolean usesDynamicZones(int screen) {
        return false;
    }

    static void pushButton(int mask) {
        // Input.injectKey sets only the pressed edge, so the game sees a single press with no held
        // or released state.
        Input.injectKey(0, mask);
    }

    static void pressLeftSoftKey() {
        Input.injectKey(0, Input.SOFT_L);
    }

    static void pressRightSoftKey() {
        Input.injectKey(0, Input.SOFT_R);
    }

    static void onTouchProcessed() {
        // When both EffectManager flags are set, both soft keys are pressed in the same call.
        if (EffectManager.leftKeyDown) {
            pressLeftSoftKey();
        }
        if (EffectManager.rightKeyDown) {
            pressRightSoftKey();
        }
    }

    // zone action no handler took: < 51 opens a screen, >= 51 runs a command
    static void doAction(int action) {
        ScreenManager.goToScreen(action);
    }

    static void moveLeft(boolean b) {
    }

    static void moveRight(boolean b) {
    }

    static void moveUp(boolean b) {
    }

    static void moveDown(boolean b) {
    }

    static void jump(boolean b) {
    }

    static void fire(boolean b) {
    }
}
