import javax.microedition.lcdui.Graphics;

// Item menu of the 240-wide layout; not used at 640x360.
public class ItemMenu {
    static ItemMenu getInstance() {
        return null;
    }

    static void open() {
    }

    void paint(Graphics g) {
    }

    void handleInput(int[] keys) {
    }
}
