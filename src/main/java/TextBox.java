import javax.microedition.lcdui.Graphics;

public class TextBox {
  static  String[] glyphTable = new String[] {"\u000c\u000c\u000c\u000c\u000c\u000c\u000c\u000c\u000c\u000c\u000c\u000c\u000c\u000c\u000c\u000c", "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff", "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff", "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff", "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff", "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff"};
  static  String[] placeholderTable = new String[] {"", "", ""};

  static void init() {
  }

  static void setEntry(int index, int x, int y, int number, String str, StringBuffer buffer, int spare1, int spare2, int style) {
    if (str != null) {
      ObjectPool.texts[index].setLength(0);
      ObjectPool.texts[index].append(str);
    } else if (buffer != null) {
      ObjectPool.texts[index].setLength(0);
      ObjectPool.texts[index].append((Object) buffer);
    } else {
      if (number == -1) return;
      ObjectPool.texts[index].setLength(0);
      ObjectPool.texts[index].append(number);
    }

    ObjectPool.activeFlags[index] = 1;
    ObjectPool.styles[index] = style;
    ObjectPool.xPositions[index] = x;
    ObjectPool.yPositions[index] = y;
    ObjectPool.counters[index] = 0;
    ObjectPool.ages[index] = 0;
  }

  static void advanceEntry(int index) {
    ObjectPool.ages[index]++;
    if (ObjectPool.ages[index] > 36) ObjectPool.ages[index] = -1;
  }

  static void drawEntry(Graphics graphics, int index) {
    int x = ObjectPool.xPositions[index];
    int y = ObjectPool.yPositions[index];
    int age = ObjectPool.ages[index];
    char font = glyphTable[0].charAt(ObjectPool.styles[index]);
    graphics.setClip(0, 0, MainCanvas.canvasWidth, MainCanvas.canvasHeight);
    int width = maxEntryWidth();
    if (age < 9) {
      int offset = (x - -width / 2) * age / 9;
      TextDrawer.drawRange(graphics, ObjectPool.texts[index], 0, ObjectPool.texts[index].length(), x, y, 2, font, 3);
    } else if (age < 27) {
      TextDrawer.drawRange(graphics, ObjectPool.texts[index], 0, ObjectPool.texts[index].length(), x, y, 2, font, 3);
    }

    graphics.setClip(0, 0, MainCanvas.canvasWidth, MainCanvas.canvasHeight);
  }

  static int maxEntryWidth() {
    int max = 0;

    for (int index = 0; index < 16; index++) {
      if (ObjectPool.activeFlags[index] == 1) {
        int width = TextDrawer.measureText(ObjectPool.texts[index], ObjectPool.styles[index]);
        if (width > max) max = width;
      }
    }

    return max;
  }
}
