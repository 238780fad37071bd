/*
 * Picks, by the current screen id, the layers under and over that screen: battle frame or menu,
 * seed panel, popup, and the screen's item records. Dialog screens 38, 45 and 8-11 put a
 * full-screen fill between the popup and the items, while other screens paint the popup last, over
 * their items. paintItems marks the selected record before drawing each one.
 */
import javax.microedition.lcdui.Graphics;

// Paints an open screen (MainMenu paints the game and the overlays).
public class TitleScreen {

    // per screen: item records {dx, dy, 0, 0, 0, 0, font, textId, arrows}; textId = the item's target
    static int[][][] items = new int[51][][];

    static {
        // Screen 2 has three items at dy -40, 0 and 40; each other screen listed has a single item
        // at dy 60.
        items[2] = new int[][] {
            {0, -40, 0, 0, 0, 0, 12, 51, 0},
            {0, 0, 0, 0, 0, 0, 12, 52, 0},
            {0, 40, 0, 0, 0, 0, 12, 55, 0}};
        items[8] = new int[][] {{0, 60, 0, 0, 0, 0, 12, 53, 0}};
        items[9] = new int[][] {{0, 60, 0, 0, 0, 0, 12, 53, 0}};
        items[10] = new int[][] {{0, 60, 0, 0, 0, 0, 12, 53, 0}};
        items[11] = new int[][] {{0, 60, 0, 0, 0, 0, 12, 53, 0}};
        items[38] = new int[][] {{0, 60, 0, 0, 0, 0, 12, 53, 0}};
        items[45] = new int[][] {{0, 60, 0, 0, 0, 0, 12, 54, 0}};
        items[47] = new int[][] {{0, 60, 0, 0, 0, 0, 12, 150, 0}};
    }

    static void paint(Graphics g) {
        int screen = ScreenManager.currentScreen;
        if (screen == 33 || screen == 34) {
            BattleRenderer.drawGameFrame(g);
            Catalog.paintBank(g, screen);
            CharTable.paintLine(g);
        } else if (screen == 50) {
            BattleRenderer.drawGameFrame(g);
        } else if (screen == 47) {
            SeedOverlay.drawPanel(g);
            paintItems(g, screen);
        } else if (screen == 38 || screen == 45 || (screen >= 8 && screen <= 11)) {
            // With a game state of 0 or more the battle frame is the backdrop, otherwise the menu.
            if (GameManager.currentState >= 0) {
                BattleRenderer.drawGameFrame(g);
            } else {
                MenuRenderer.paintMenu(g);
            }
            // the shop stays under its dialogs 8 and 9
            paintPopup(g);
            DrawUtil.fillAlpha(g, 50, 0, 0, 640, 360, 2);
            paintItems(g, screen);
        } else {
            MenuRenderer.paintMenu(g);
            paintItems(g, screen);
            paintPopup(g);
        }
    }

    static void paintPopup(Graphics g) {
        if (Popup.getInstance() != null) {
            Popup.getInstance().paint(g);
        }
    }

    static void paintItems(Graphics g, int screen) {
        // Negative screen ids and screens without records have nothing to draw.
        if (screen < 0 || items[screen] == null) {
            return;
        }
        int[][] list = items[screen];
        for (int i = 0; i < list.length; i++) {
            // Only the record whose index equals the screen's stored value gets 1 in field 8; e.g.
            // value 2 on screen 2 marks the item at dy 40.
            list[i][8] = i == ScreenManager.screenValues[screen] ? 1 : 0;
            ItemIconRenderer.drawItemIcon(g, list[i], 320, 180);
        }
        // the arrows of the selected item leave their clip set
        g.setClip(0, 0, 640, 360);
    }
}
