/**
 * Gives a font size of 12 for body text and 15 for titles, whatever the screen.
 */
public class Fonts {

    static int fontFor(int screen) {
        return 12;
    }

    static int titleFontFor(int screen) {
        return 15;
    }
}
