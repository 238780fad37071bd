// Font metrics: the bitmap fonts are a missing resource, so every font id uses MainMenu.menuFont.
public class ColorIndex {

    static int fontHeight(int font) {
        return MainMenu.menuFont.getHeight();
    }

    static int charWidth(char c, int font) {
        return MainMenu.menuFont.charWidth(c);
    }
}
