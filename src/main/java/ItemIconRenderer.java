import javax.microedition.lcdui.Graphics;

public class ItemIconRenderer {

    // Draws the item's text centred at its offset position, with marks on both sides when item[8] is 1
    static void drawItemIcon(Graphics g, int[] item, int cx, int cy) {
        DrawUtil.resetClip(g, 1);
        int x = cx + item[0];
        int y = cy + item[1];
        int nameId = item[7];
        int fontId = item[6];
        int width = TextDrawer.textWidth(nameId, fontId);
        x -= width / 2;
        TextDrawer.drawText(g, nameId, x, y, fontId, 1, 1);
        if(item[8] == 1) {
            int h = ColorIndex.fontHeight(fontId);
            drawSideMarks(g, x, x + width, y + h / 2);
        }
    }

    // Return text width for icon layout sizing
    static int iconWidth(int[] icon) {
        int fontId = icon[6];
        int textId = icon[7];
        int screen = ScreenManager.currentScreen;
        return TextDrawer.textWidth(SoundHelper.resolve(screen, ScreenManager.screenValues[screen], textId), fontId);
    }

    // Return line height for the icon's font
    static int labelHeight(int[] icon) {
        return ColorIndex.fontHeight(icon[6]);
    }

    // Draws one animated frame of image 56 on each side of the span from left to right
    static void drawSideMarks(Graphics g, int left, int right, int centerY) {
        int frameWidth = MainCanvas.getSpriteWidth(56) / 5;
        int frameHeight = MainCanvas.getSpriteHeight(56);
        int top = centerY - frameHeight / 2;
        int frameOffset = frameWidth * TimingUtil.frameIndex(5);
        left -= frameWidth + 6;
        right += 6;
        DrawUtil.setClip(g, left, top, frameWidth, frameHeight, 1);
        MainCanvas.drawSpriteAt(g, 56, left - frameOffset, centerY, 6);
        DrawUtil.setClip(g, right, top, frameWidth, frameHeight, 1);
        MainCanvas.drawSpriteAt(g, 56, right - frameOffset, centerY, 6);
    }
}
