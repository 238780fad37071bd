public class EffectTable {
   static int EMPTY_KEY = -1;
   static int ACTIVE_KEY = 0;
   static int UNUSED_FLAG = 1;
   static int TYPE_NONE = 0;
   static int TYPE_READY = 1;
   static int TYPE_ACTIVE = 2;
   static int count;
   static int MAX_SLOTS = 6;
   // Each slot is a run of stride ints, addressed by the offsets below.
   static int keyOffset = 0;
   static int valueOffset = keyOffset + 1;
   static int lifeOffset = valueOffset + 1;
   static int rateOffset = lifeOffset + 1;
   static int extraOffset = rateOffset + 1;
   static int typeOffset = extraOffset + 1;
   static int delayOffset = typeOffset + 1;
   static int targetOffset = delayOffset + 1;
   static int stride = targetOffset + 1;
   static final int[] slots;

   static void reset() {
   }

   static void clear() {
      ArrayUtil.fill(slots, EMPTY_KEY);
      ScreenManager.pendingCount = count;
      count = 0;
   }

   static void add(int i, int i1, int i2) {
      if (i >= 0) {
         int i3 = 0;

         for (int i4 = 0; i4 < MAX_SLOTS; ++i4) {
            if (!isActive(i4)) {
               int i5 = stride * i4;
               slots[i5 + keyOffset] = i;
               slots[i5 + valueOffset] = computeAmount(i, i1, 35);
               slots[i5 + lifeOffset] = computeValue(i, i1);
               slots[i5 + rateOffset] = 28672;
               slots[i5 + targetOffset] = i1;
               slots[i5 + typeOffset] = TYPE_NONE;
               slots[i5 + delayOffset] = i2;
               ++count;
               return;
            }
         }
      }

   }

   static int computeAmount(int i, int i2, int i3) {
      return (-43 - i3 + GameState.extraOffset(ScreenUtil.screenValue(2, 5))) * 4096;
   }

   static int computeValue(int i, int i1) {
      return (45 - MainCanvas.getSpriteWidth("\u0000".charAt(i)) + i1 * Cursor.cellHeight() + GameState.extraWidth(ScreenUtil.screenValue(2, 5))) * 4096;
   }

   static boolean isActive(int i) {
      return slots[stride * i + keyOffset] != EMPTY_KEY;
   }

   static void updateAll() {
      int i = 0;
      int slot = 0;

      while(slot < MAX_SLOTS && i < count) {
         if (isActive(slot)) {
            int i3 = slot * stride;
            if (slots[i3 + typeOffset] == TYPE_NONE) {
               updateRising(slot);
            } else if (slots[i3 + typeOffset] == TYPE_READY) {
               updateReady(slot);
            } else if (slots[i3 + typeOffset] == TYPE_ACTIVE) {
               updateActive(slot);
            }

            ++i;
         }

         ++slot;
      }

   }

   static void updateRising(int i1) {
      int i2 = i1 * stride;
      if (slots[i2 + delayOffset] > 0) {
         --slots[i2 + delayOffset];
      } else {
         if (Flags.fastMode) {
            slots[i2 + valueOffset] += slots[i2 + rateOffset] * 2 * 100 / 100;
         } else {
            slots[i2 + valueOffset] += slots[i2 + rateOffset];
         }

         if (Flags.fastMode) {
            slots[i2 + rateOffset] = MathUtil.mul(slots[i2 + rateOffset], GameState.limitSixth) * 2 * 100 / 100;
         } else {
            slots[i2 + rateOffset] = MathUtil.mul(slots[i2 + rateOffset], GameState.limitSixth);
         }

         int i3 = (-43 + GameState.extraOffset(ScreenUtil.screenValue(2, 5))) * 4096;
         if (slots[i2 + valueOffset] >= i3) {
            slots[i2 + valueOffset] = i3;
            slots[i2 + rateOffset] = 0;
            slots[i2 + typeOffset] = TYPE_READY;
         }

      }
   }

   static void updateReady(int i1) {
      int i2 = i1 * stride;
      int i3 = HitAreas.findSlot(i1);
      if (i3 != -1) {
         slots[i2 + typeOffset] = TYPE_ACTIVE;
         Enemies.markTaken(i3, true);
         slots[i2 + rateOffset] = 8192;
      }

   }

   static void updateActive(int i1) {
      int i2 = i1 * stride;
      int i3 = HitAreas.findSlot(i1);
      if (i3 != -1) {
         Enemies.markTaken(i3, true);
      }

      slots[i2 + valueOffset] += slots[i2 + rateOffset];
      if (slots[i2 + rateOffset] < 36864) {
         slots[i2 + rateOffset] = Math.min(MathUtil.mul(slots[i2 + rateOffset], GameState.limitSecond), 36864);
      }

      int i4 = ScreenUtil.screenValue(2, 3) * 4096;
      if (slots[i2 + keyOffset] == ACTIVE_KEY && GameState.slotKinds[slots[i2 + targetOffset]] == 3 && slots[i2 + valueOffset] > GameState.extraOffset(ScreenUtil.screenValue(2, 5)) * 4096) {
         BattleScreen.drawTextBad(i1);
         release(i1);
         return;
      }

      if (slots[i2 + valueOffset] >= i4) {
         release(i1);
      }

   }

   static void release(int i) {
      slots[i * stride + keyOffset] = EMPTY_KEY;
      --count;
   }

   static {
      slots = new int[MAX_SLOTS * stride];
   }
}
