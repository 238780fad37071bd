import javax.microedition.lcdui.Graphics;

public class MenuRenderer {

    public static void paintMenu(Graphics arg1) {
        DrawUtil.setAnchor(arg1, 1);
        // the decorations' art is missing: the screen is filled as the background would cover it
        arg1.setColor(0);
        DrawUtil.fillRect(arg1, 0, 0, 640, 360, 1);

        for (int i = 10; i >= 0; i--) {
            int posX = LabelSource.getX(i);
            int posY = LabelSource.getY(i);
            short glyph = (short) GameConfig.hint.charAt(i);
            if ((short) GameConfig.textBuffer.charAt(i) == 0) {
                MainCanvas.drawSpriteAt(arg1, glyph, posX, posY, 20);
            } else if ((short) GameConfig.textBuffer.charAt(i) == 1 || (short) GameConfig.textBuffer.charAt(i) == 2
                    || (short) GameConfig.textBuffer.charAt(i) == 3) {
                DrawUtil.drawScaled(arg1, glyph, posX, posY, GameConfig.scoreList[i], GameConfig.highScores[i],
                        20, 1);
            }

        }

    }
}
