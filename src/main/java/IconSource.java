import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Conveyor belt: placeholder belt images and the timer that feeds seeds onto it.
public class IconSource {
    static Image primaryIcon, secondaryIcon;
    static int timer;
    static int next;

    static void draw(Graphics g) {
        primaryIcon = Image.createImage(60, 40);
        secondaryIcon = Image.createImage(60, 300);
    }

    static int extentLeft(boolean b) {
        return 1;
    }

    static int extentRight(boolean b) {
        return 1 + DrawUtil.imageWidth(primaryIcon);
    }

    static void start(int level) {
        timer = 0;
    }

    static void update() {
        if (++timer < 180) {
            return;
        }
        timer = 0;
        if (Catalog.filledSlots <= 0) {
            return;
        }
        next %= Catalog.filledSlots;
        int type = Catalog.seedSlotTypes[next++];
        SeedPlanter.addLimitedSeed(type, SeedPlanter.seedCount, SeedPlanter.startY);
    }
}
