import javax.microedition.lcdui.Graphics;

// Soft-key menu of the 240-wide layout; not used at 640x360.
public class SoftMenu {
    static SoftMenu getInstance() {
        return null;
    }

    void paint(Graphics g) {
    }

    void handleInput(int[] keys) {
    }
}
