public class EffectTable {
   static int EMPTY_KEY = -1;
   static int ACTIVE_KEY = 0;
   static int UNUSED_FLAG = 1;
   static int STATE_RISING = 0;
   static int STATE_READY = 1;
   static int STATE_ACTIVE = 2;
   static int count;
   static int MAX_SLOTS = 6;
   // Each slot is a run of stride ints, addressed by the offsets below.
   static int keyOffset = 0;
   static int xOffset = keyOffset + 1;
   static int yOffset = xOffset + 1;
   static int speedOffset = yOffset + 1;
   static int extraOffset = speedOffset + 1;
   static int stateOffset = extraOffset + 1;
   static int delayOffset = stateOffset + 1;
   static int rowOffset = delayOffset + 1;
   static int stride = rowOffset + 1;
   static final int[] slots;

   static void reset() {
   }

   static void clear() {
      ArrayUtil.fill(slots, EMPTY_KEY);
      ScreenManager.pendingCount = count;
      count = 0;
   }

   static void add(int id, int row, int delay) {
      if (id >= 0) {
         for (int slot = 0; slot < MAX_SLOTS; ++slot) {
            if (!isActive(slot)) {
               int base = stride * slot;
               slots[base + keyOffset] = id;
               slots[base + xOffset] = computeX(id, row, 35);
               slots[base + yOffset] = computeY(id, row);
               slots[base + speedOffset] = 28672;
               slots[base + rowOffset] = row;
               slots[base + stateOffset] = STATE_RISING;
               slots[base + delayOffset] = delay;
               ++count;
               return;
            }
         }
      }

   }

   static int computeX(int id, int row, int offset) {
      return (-43 - offset + GameState.extraOffset(ScreenUtil.screenValue(2, 5))) * 4096;
   }

   static int computeY(int id, int row) {
      return (45 - MainCanvas.getSpriteWidth("\u0000".charAt(id)) + row * Cursor.cellHeight() + GameState.extraWidth(ScreenUtil.screenValue(2, 5))) * 4096;
   }

   static boolean isActive(int slot) {
      return slots[stride * slot + keyOffset] != EMPTY_KEY;
   }

   static void updateAll() {
      int seen = 0;
      int slot = 0;

      while(slot < MAX_SLOTS && seen < count) {
         if (isActive(slot)) {
            int base = slot * stride;
            if (slots[base + stateOffset] == STATE_RISING) {
               updateRising(slot);
            } else if (slots[base + stateOffset] == STATE_READY) {
               updateReady(slot);
            } else if (slots[base + stateOffset] == STATE_ACTIVE) {
               updateActive(slot);
            }

            ++seen;
         }

         ++slot;
      }

   }

   static void updateRising(int slot) {
      int base = slot * stride;
      if (slots[base + delayOffset] > 0) {
         --slots[base + delayOffset];
      } else {
         if (Flags.fastMode) {
            slots[base + xOffset] += slots[base + speedOffset] * 2 * 100 / 100;
         } else {
            slots[base + xOffset] += slots[base + speedOffset];
         }

         if (Flags.fastMode) {
            slots[base + speedOffset] = MathUtil.mul(slots[base + speedOffset], GameState.limitSixth) * 2 * 100 / 100;
         } else {
            slots[base + speedOffset] = MathUtil.mul(slots[base + speedOffset], GameState.limitSixth);
         }

         int restX = (-43 + GameState.extraOffset(ScreenUtil.screenValue(2, 5))) * 4096;
         if (slots[base + xOffset] >= restX) {
            slots[base + xOffset] = restX;
            slots[base + speedOffset] = 0;
            slots[base + stateOffset] = STATE_READY;
         }

      }
   }

   static void updateReady(int slot) {
      int base = slot * stride;
      int enemy = HitAreas.findMowerHit(slot);
      if (enemy != -1) {
         slots[base + stateOffset] = STATE_ACTIVE;
         Enemies.markTaken(enemy, true);
         slots[base + speedOffset] = 8192;
      }

   }

   static void updateActive(int slot) {
      int base = slot * stride;
      int enemy = HitAreas.findMowerHit(slot);
      if (enemy != -1) {
         Enemies.markTaken(enemy, true);
      }

      slots[base + xOffset] += slots[base + speedOffset];
      if (slots[base + speedOffset] < 36864) {
         slots[base + speedOffset] = Math.min(MathUtil.mul(slots[base + speedOffset], GameState.limitSecond), 36864);
      }

      int endX = ScreenUtil.screenValue(2, 3) * 4096;
      if (slots[base + keyOffset] == ACTIVE_KEY && GameState.slotKinds[slots[base + rowOffset]] == 3 && slots[base + xOffset] > GameState.extraOffset(ScreenUtil.screenValue(2, 5)) * 4096) {
         BattleScreen.drawMowerLabel(slot);
         release(slot);
         return;
      }

      if (slots[base + xOffset] >= endX) {
         release(slot);
      }

   }

   static void release(int slot) {
      slots[slot * stride + keyOffset] = EMPTY_KEY;
      --count;
   }

   static {
      slots = new int[MAX_SLOTS * stride];
   }
}
