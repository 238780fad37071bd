/*
 * Keeps the last code passed to set, ignoring slot; draw paints nothing.
 */
import javax.microedition.lcdui.Graphics;

public class Caption {

    static int code;

    static void set(int slot, int c) {
        code = c;
    }

    static void draw(Graphics g) {
    }
}
