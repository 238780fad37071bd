/*
 * Paints the menu screen: clears a 640x360 area to colour 0, then draws eleven decorations whose
 * sprite, kind, position and size come from shared config tables.
 */
import javax.microedition.lcdui.Graphics;

public class MenuRenderer {

    public static void paintMenu(Graphics g) {
        DrawUtil.resetClip(g, 1);
        // the decorations' art is missing: the screen is filled as the background would cover it
        g.setColor(0);
        DrawUtil.fillRect(g, 0, 0, 640, 360, 1);

        // Counts down from 10, so lower-indexed decorations are drawn later and end up on top.
        for (int i = 10; i >= 0; i--) {
            int posX = LabelSource.getX(i);
            int posY = LabelSource.getY(i);
            short sprite = (short) GameConfig.decorSprites.charAt(i);
            // Kind 0 draws one sprite; kinds 1 to 3 tile it over the decoration's width and
            // height; other kinds draw nothing.
            if (GameConfig.decorKinds.charAt(i) == 0) {
                MainCanvas.drawSpriteAt(g, sprite, posX, posY, 20);
            } else if (GameConfig.decorKinds.charAt(i) == 1 || GameConfig.decorKinds.charAt(i) == 2
                    || GameConfig.decorKinds.charAt(i) == 3) {
                DrawUtil.drawTiled(g, sprite, posX, posY, GameConfig.decorWidths[i], GameConfig.decorHeights[i],
                        20, 1);
            }

        }

    }
}
