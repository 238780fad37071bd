/*
 * Drives the seed belt. update sets a move target for each used seed slot not in state 1, then
 * every 180 ticks adds the next catalog slot's seed through SeedPlanter.addLimitedSeed. loadImages
 * must run before extentRight reads the icon width.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Conveyor belt: placeholder belt images and the timer that feeds seeds onto it.
public class IconSource {
    static Image primaryIcon, secondaryIcon;
    static int timer;
    static int nextSlot;

    static void loadImages(Graphics g) {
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
        // cards ride up the belt to the place of their index
        for (int i = 0; i < 8; i++) {
            if (SeedPlanter.isSlotUsed(i) && !SeedPlanter.isStateSet(1, i)) {
                int base = i * SeedPlanter.recordSize;
                SeedPlanter.setSlotTarget(i, 0, SeedPlanter.cellYPosition(SeedPlanter.slotData[base + SeedPlanter.idOffset], 0) - SeedPlanter.slotData[base + SeedPlanter.yOffset]);
            }
        }
        if (++timer < 180) {
            return;
        }
        // The timer resets even when the catalog is empty, so the next attempt waits another 180
        // ticks.
        timer = 0;
        if (Catalog.filledSlots <= 0) {
            return;
        }
        // The modulo keeps nextSlot in range if filledSlots has shrunk; with 3 filled slots the
        // order is 0, 1, 2, 0.
        nextSlot %= Catalog.filledSlots;
        int type = Catalog.seedSlotTypes[nextSlot++];
        SeedPlanter.addLimitedSeed(type, SeedPlanter.seedCount, SeedPlanter.bankSize);
    }
}
