public class EffectPool {
  static int count;
  static  int idSlot = 0;
  static  int xSlot = idSlot + 1;
  static  int ySlot = xSlot + 1;
  static  int cellSlot = ySlot + 1;
  static  int phaseSlot = cellSlot + 1;
  static  int paramSlot = phaseSlot + 1;
  static  int timerSlot = paramSlot + 1;
  static  int frameSlot = timerSlot + 1;
  static  int extraSlot = frameSlot + 1;
  static  int linkSlot = extraSlot + 1;
  static  int stride = linkSlot + 1;
  static  int capacity = 54;
  static  final int[] slots = new int[capacity * stride];

  static void clear() {
    ArrayUtil.fill(slots, -1);
    count = 0;
  }

  static int spawn(int id, int cell, int param, int timer) {
    if (id < 0) return -1;

    for (int slot = 0; slot < capacity; slot++) {
      if (!isActive(slot)) {
        int base = slot * stride;
        slots[base + idSlot] = id;
        slots[base + xSlot] = computeX(id, cell) + ViewOrigin.x * 4096;
        slots[base + ySlot] = computeY(id, cell);
        slots[base + cellSlot] = cell;
        slots[base + phaseSlot] = 0;
        slots[base + paramSlot] = param;
        slots[base + timerSlot] = timer;
        slots[base + extraSlot] = 0;
        slots[base + linkSlot] = -1;
        initSlot(slot, id);
        count++;
        return slot;
      }
    }

    return -1;
  }

  static void initSlot(int slot, int id) {
    int base = slot * stride;
    if (id == 1) {
      int i = ArrayUtil.randomInt("\u0000".length());
      slots[base + frameSlot] = (short) "\u0000".charAt(i);
      slots[base + phaseSlot] = 2;
      return;
    }

    if (id == 2) {
      slots[base + frameSlot] = 210;
      slots[base + extraSlot] = 307;
    }

  }

  static int computeX(int id, int cell) {
    Cursor.loadCellRect(cell, 0);
    return (Cursor.rect[Cursor.rectX] + (short) "\u0000\u0000\u0000".charAt(id)) * 4096;
  }

  static int computeY(int id, int cell) {
    Cursor.loadCellRect(cell, 0);
    return (Cursor.rect[Cursor.rectY] + (short) "\u0000\u0000\u0000".charAt(id)) * 4096;
  }

  static boolean isActive(int slot) {
    return slots[slot * stride + idSlot] != -1;
  }

  static int findIdByCell(int cell) {
    if (count <= 0) return -1;
    int seen = 0;

    for (int slot = 0; slot < capacity && seen < count; slot++) {
      if (isActive(slot)) {
        int base = slot * stride;
        if (slots[base + cellSlot] == cell) return slots[base + idSlot];
        seen++;
      }
    }

    return -1;
  }

  static int findSlotByCell(int cell) {
    int seen = 0;

    for (int slot = 0; slot < capacity && seen < count; slot++) {
      if (isActive(slot)) {
        int base = slot * stride;
        if (slots[base + cellSlot] == cell) return slot;
        seen++;
      }
    }

    return -1;
  }

  static void update() {
    int seen = 0;

    for (int slot = 0; slot < capacity && seen < count; slot++) {
      if (isActive(slot)) {
        int base = slot * stride;
        int id = slots[base + idSlot];
        if (id == 1) {
          if (GameState.hasMoved) advanceFrame(slot);
        } else if (id == 2) {
          fadeOut(slot);
        }

        ++seen;
      }
    }

  }

  static void remove(int slot) {
    slots[slot * stride + idSlot] = -1;
    --count;
  }

  static void removeByCell(int cell) {
    int slot = findSlotByCell(cell);
    if (slot >= 0) {
      slots[slot * stride + idSlot] = -1;
      --count;
    }
  }

  static int countById(int id) {
    int seen = 0;
    int matches = 0;

    for (int slot = 0; slot < capacity && seen < count; slot++) {
      if (isActive(slot)) {
        int base = slot * stride;
        if (slots[base + idSlot] == id) ++matches;

        ++seen;
      }
    }

    return matches;
  }

  static void advanceFrame(int slot) {
    int base = slot * stride;
    if (slots[base + timerSlot] < 18) {
      slots[base + timerSlot]++;
      if (slots[base + timerSlot] >= 0) {
        slots[base + phaseSlot] = 1;
        int glyphHeight = MainCanvas.getSpriteHeight(slots[base + frameSlot]);
        slots[base + extraSlot] = MathUtil.interpolate(0, 18, slots[base + timerSlot], glyphHeight * 4096, 0, 6);
        BattleScreen.drawEffectPuff(slot, 15, 1);
      }
    } else {
      slots[base + phaseSlot] = 0;
    }

  }

  static void fadeOut(int slot) {
    int base = slot * stride;
    slots[base + timerSlot]--;
    if (slots[base + timerSlot] == 1620) {
      slots[base + phaseSlot] = 3;
    } else if (slots[base + timerSlot] <= 0) {
      remove(slot);
    }

  }
}
