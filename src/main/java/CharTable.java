/*
 * Builds label text with numeric arguments appended, measures text into wrapped lines with the
 * menu font, keeps page and scroll in step, and holds one line for painting through TextDrawer.
 * layoutText writes totalLines, boxWidth, fittedLines and boxHeight, which callers read after the
 * call. advance keeps page within 0..pageCount-1 and moves TextArea by one view height per page.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// String table, formatted texts and the page state of the text last laid out by TextArea.
public class CharTable {

    static String[] labels = new String[512];
    /**
     * buildText reads the first argc entries, so argc above 2 throws
     * ArrayIndexOutOfBoundsException.
     */
    static int[] args = new int[2];
    static int page, pageCount;
    static StringBuffer text = new StringBuffer();
    static StringBuffer textBuffer = new StringBuffer(256);
    static int totalLines, fittedLines, boxWidth, boxHeight;

    // the line stored by setLine and painted by paintLine
    static int lineText = -1;
    static int lineX, lineY, lineFont, lineAlign;

    static {
        // text is a missing resource: every entry shows its id
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(i);
        }
    }

    static StringBuffer buildText(int id, int argc, boolean f) {
        // Each argument follows a space: with labels as filled above, id 5, argc 2 and args {3, 7}
        // give "5 3 7".
        StringBuffer sb = new StringBuffer(labels[id]);
        for (int k = 0; k < argc; k++) {
            sb.append(' ').append(args[k]);
        }
        return sb;
    }

    static void drawText(Graphics g, StringBuffer sb, int start, int len, int x, int y, int font, int anchor) {
        // VCENTER is not allowed for text in MIDP: centre by hand
        if ((anchor & Graphics.VCENTER) != 0) {
            // For a font height of 16, y moves up by 8 and the anchor becomes TOP.
            y -= ColorIndex.fontHeight(font) / 2;
            anchor = (anchor & ~Graphics.VCENTER) | Graphics.TOP;
        }
        // Font and colour are fixed whatever font argument is given.
        g.setFont(MainMenu.menuFont);
        g.setColor(0xFF8000);
        g.drawSubstring(sb.toString(), start, len, x, y, anchor);
    }

    static void drawNumber(Graphics g, int value, int x, int y, int font, int layer, boolean f) {
        TextDrawer.drawNumber(g, value, x, y, font, layer);
    }

    static void advance(int d) {
        // A step leaving 0..pageCount-1 is ignored whole; from page 0, d of -1 changes nothing.
        if (page + d < 0 || page + d >= pageCount) {
            return;
        }
        page += d;
        TextArea.setScrollY(TextArea.getScrollY() - d * TextArea.getViewHeight());
    }

    static void layoutText(StringBuffer sb, int start, int len, int maxW, int maxH, int font, boolean f1, int a, boolean f2, int b, int c) {
        Font f = MainMenu.menuFont;
        int lineW = 0;
        totalLines = 0;
        boxWidth = 0;
        for (int i = start; i < start + len; i++) {
            char ch = sb.charAt(i);
            int w = f.charWidth(ch);
            // The lineW > 0 test puts a character wider than maxW alone on a line instead of
            // breaking before it forever. A newline is consumed, while a wrapping character starts
            // the next line. With maxW 30 and 10-pixel characters, "abcd" gives 2 lines and
            // boxWidth 30.
            if (ch == '\n' || (lineW > 0 && lineW + w > maxW)) {
                totalLines++;
                boxWidth = Math.max(boxWidth, lineW);
                lineW = 0;
                if (ch == '\n') {
                    continue;
                }
            }
            lineW += w;
        }
        // Counts the last unfinished line; text ending in a newline adds no empty line.
        if (lineW > 0) {
            totalLines++;
            boxWidth = Math.max(boxWidth, lineW);
        }
        // Limited by how many lines fit: maxH 50 with a 16-pixel font allows 3.
        fittedLines = Math.min(totalLines, maxH / ColorIndex.fontHeight(font));
        boxHeight = fittedLines * ColorIndex.fontHeight(font);
    }

    static void setLine(int textId, int x, int y, int a, int w, int align, int font, int c, int d, int e, int f) {
        lineText = textId;
        lineX = x;
        lineY = y;
        lineFont = font;
        lineAlign = align;
    }

    static void clearText() {
    }

    static void paintLine(Graphics g) {
        // A lineText of -1 means no line has been stored, so nothing is painted.
        if (lineText >= 0) {
            TextDrawer.drawText(g, lineText, lineX, lineY, lineFont, lineAlign, 2);
        }
    }
}
