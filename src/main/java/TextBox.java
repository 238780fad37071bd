import javax.microedition.lcdui.Graphics;

public class TextBox {
  static  String[] glyphTable = new String[] {"\u000c\u000c\u000c\u000c\u000c\u000c\u000c\u000c\u000c\u000c\u000c\u000c\u000c\u000c\u000c\u000c", "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff", "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff", "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff", "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff", "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff"};
  static  String[] placeholderTable = new String[] {"", "", ""};

  static void init() {
  }

  static void setEntry(int index, int x, int y, int number, String str, StringBuffer buffer, int spare1, int spare2, int style) {
    if (str != null) {
      ObjectPool.names[index].setLength(0);
      ObjectPool.names[index].append(str);
    } else if (buffer != null) {
      ObjectPool.names[index].setLength(0);
      ObjectPool.names[index].append(buffer);
    } else {
      if (number == -1) return;
      ObjectPool.names[index].setLength(0);
      ObjectPool.names[index].append(number);
    }

    ObjectPool.activeFlags[index] = 1;
    ObjectPool.levels[index] = style;
    ObjectPool.typeIds[index] = x;
    ObjectPool.ownerIds[index] = y;
    ObjectPool.counters[index] = 0;
    ObjectPool.states[index] = 0;
  }

  static void advanceEntry(int index) {
    ObjectPool.states[index]++;
    if (ObjectPool.states[index] > 36) ObjectPool.states[index] = -1;
  }

  static void drawEntry(Graphics graphics, int index) {
    int x = ObjectPool.typeIds[index];
    int y = ObjectPool.ownerIds[index];
    int age = ObjectPool.states[index];
    char font = glyphTable[0].charAt(ObjectPool.levels[index]);
    graphics.setClip(0, 0, MainCanvas.canvasWidth, MainCanvas.canvasHeight);
    int width = maxEntryWidth();
    if (age < 9) {
      int offset = (x - -width / 2) * age / 9;
      TextDrawer.drawRange(graphics, ObjectPool.names[index], 0, ObjectPool.names[index].length(), x, y, 2, font, 3);
    } else if (age < 27) {
      TextDrawer.drawRange(graphics, ObjectPool.names[index], 0, ObjectPool.names[index].length(), x, y, 2, font, 3);
    }

    graphics.setClip(0, 0, MainCanvas.canvasWidth, MainCanvas.canvasHeight);
  }

  static int maxEntryWidth() {
    int max = 0;

    for (int index = 0; index < 16; index++) {
      if (ObjectPool.activeFlags[index] == 1) {
        int width = TextDrawer.measureText(ObjectPool.names[index], ObjectPool.levels[index]);
        if (width > max) max = width;
      }
    }

    return max;
  }
}
