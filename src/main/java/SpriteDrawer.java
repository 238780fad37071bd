/*
 * Clears, fills and paints soft-key records in the layout given below. clear sets every slot to -1
 * and then the flag to 0, so a cleared record reads as unset. set fills all nine slots and marks
 * the record set. paint draws the label sprite of each set record among MainMenu's four at its x,
 * y and anchor. select opens the screen named by a set record's action.
 */
import javax.microedition.lcdui.Graphics;

// Soft-key records: [0]a [1]b [2]label sprite [3]action [4]x [5]y [6]anchor [7]c [8]1 = set
public class SpriteDrawer {

    static void clear(int[] rec) {
        for (int i = 0; i < rec.length; i++) {
            rec[i] = -1;
        }
        rec[8] = 0;
    }

    static void set(int[] rec, int a, int b, int x, int y, int label, int action, int anchor, int c) {
        rec[0] = a;
        rec[1] = b;
        rec[2] = label;
        rec[3] = action;
        rec[4] = x;
        rec[5] = y;
        rec[6] = anchor;
        rec[7] = c;
        rec[8] = 1;
    }

    static void select(int[] rec) {
        if (rec[8] == 1) {
            ScreenManager.goToScreen(rec[3]);
        }
    }

    static void paint(Graphics g) {
        paintRecord(g, MainMenu.leftSoftKey);
        paintRecord(g, MainMenu.rightSoftKey);
        paintRecord(g, MainMenu.leftSoftKeyOverlay);
        paintRecord(g, MainMenu.rightSoftKeyOverlay);
    }

    private static void paintRecord(Graphics g, int[] rec) {
        if (rec[8] == 1) {
            MainCanvas.drawSpriteAt(g, rec[2], rec[4], rec[5], rec[6]);
        }
    }
}
