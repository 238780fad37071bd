/*
 * Splash hook: showing starts false and paint draws nothing.
 */
import javax.microedition.lcdui.Graphics;

public class Splash {
    static boolean showing = false;

    static void paint(Graphics g) {
    }
}
