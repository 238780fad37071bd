/*
 * Turns key codes into bit masks. held tracks keys that are down, while pressed and released
 * collect edges until pollPressed and pollReleased read and clear them. clear drops pending edges
 * but keeps held. Every method is synchronized, so calls from different threads do not interleave
 * their updates.
 */
import javax.microedition.lcdui.Canvas;

public class Input {
    static final int UP = 4096;
    static final int DOWN = 8192;
    static final int LEFT = 65536;
    static final int RIGHT = 131072;
    static final int FIRE = 262144;
    static final int SOFT_L = 16384;
    static final int SOFT_R = 32768;
    static final int[] KEYS = {UP, DOWN, LEFT, RIGHT, FIRE, SOFT_L, SOFT_R};

    static int held;
    static int pressed;
    static int released;

    static int toMask(int keyCode) {
        if (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9) {
            // Digits map to bits 0 to 9, for example KEY_NUM5 to 32. Star and pound take 1024 and
            // 2048, and the direction, fire and soft-key masks sit higher, so no two keys share a
            // bit.
            return 1 << (keyCode - Canvas.KEY_NUM0);
        }
        switch (keyCode) {
            case Canvas.KEY_STAR:
                return 1024;
            case Canvas.KEY_POUND:
                return 2048;
            case -6:
                return SOFT_L;
            case -7:
                return SOFT_R;
        }
        int action;
        try {
            // getGameAction throws IllegalArgumentException for an invalid code; that code, like
            // any unmapped one, yields mask 0 and so changes no state.
            action = MainCanvas.instance.getGameAction(keyCode);
        } catch (IllegalArgumentException e) {
            return 0;
        }
        switch (action) {
            case Canvas.UP:
                return UP;
            case Canvas.DOWN:
                return DOWN;
            case Canvas.LEFT:
                return LEFT;
            case Canvas.RIGHT:
                return RIGHT;
            case Canvas.FIRE:
                return FIRE;
        }
        return 0;
    }

    static synchronized void press(int keyCode) {
        int mask = toMask(keyCode);
        held |= mask;
        pressed |= mask;
    }

    static synchronized void release(int keyCode) {
        int mask = toMask(keyCode);
        held &= ~mask;
        released |= mask;
    }

    static synchronized int pollPressed() {
        int result = pressed;
        pressed = 0;
        return result;
    }

    static synchronized int getHeld() {
        return held;
    }

    static synchronized int pollReleased() {
        int result = released;
        released = 0;
        return result;
    }

    static synchronized void clear() {
        pressed = 0;
        released = 0;
    }

    static synchronized void injectKey(int variant, int mask) {
        pressed |= mask;
    }
}
