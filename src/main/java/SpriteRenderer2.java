import javax.microedition.lcdui.Graphics;

// Stand-in for the missing reanim art: each anim is drawn as a plain 40x40 rectangle.
public class SpriteRenderer2 {
    static boolean enabled = false;
    static int index;
    static int count = 1;

    static void drawSprite(Graphics g, int anim, int frame, int x, int y, int a, int b, int c, boolean flip) {
        if (anim < 0) {
            return;
        }
        g.setColor((anim * 0x9E3779) & 0xFFFFFF);
        g.fillRect(x, y, 40, 40);
    }
}
