import javax.microedition.lcdui.Graphics;

public class TextBox {
  static  String[] glyphTable = new String[] {"", "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff", "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff", "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff", "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff", "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff"};
  static  String[] placeholderTable = new String[] {"", "", ""};

  static void setEntry(int index, int x, int y, int number, String str, StringBuffer buffer, int spare1, int spare2, int style) {
    if (str != null) {
      TextSlots.texts[index].setLength(0);
      TextSlots.texts[index].append(str);
    } else if (buffer != null) {
      TextSlots.texts[index].setLength(0);
      TextSlots.texts[index].append((Object) buffer);
    } else {
      if (number == -1) return;
      TextSlots.texts[index].setLength(0);
      TextSlots.texts[index].append(number);
    }

    TextSlots.active[index] = (byte) 1;
    TextSlots.style[index] = style;
    TextSlots.xs[index] = x;
    TextSlots.ys[index] = y;
    TextSlots.step[index] = (byte) 0;
    TextSlots.ages[index] = (byte) 0;
  }

  static void advanceEntry(int index) {
    TextSlots.ages[index]++;
    if (TextSlots.ages[index] > 36) TextSlots.ages[index] = -1;
  }

  static void drawEntry(Graphics graphics, int index) {
    int x = TextSlots.xs[index];
    int y = TextSlots.ys[index];
    int age = TextSlots.ages[index];
    char color = glyphTable[0].charAt(TextSlots.style[index]);
    graphics.setClip(0, 0, ImageTable.width, ImageTable.height);
    int width = maxEntryWidth();
    if (age < 9) {
      int offset = (x - -width / 2) * age / 9;
      FrameLookup.drawChars(graphics, TextSlots.texts[index], 0, TextSlots.texts[index].length(), x, y, 2, color, 3);
    } else if (age < 27) {
      FrameLookup.drawChars(graphics, TextSlots.texts[index], 0, TextSlots.texts[index].length(), x, y, 2, color, 3);
    }

    graphics.setClip(0, 0, ImageTable.width, ImageTable.height);
  }

  static int maxEntryWidth() {
    int max = 0;

    for (int index = 0; index < 16; index++) {
      if (TextSlots.active[index] == 1) {
        int width = FrameLookup.measureText(TextSlots.texts[index], TextSlots.style[index]);
        if (width > max) max = width;
      }
    }

    return max;
  }
}
