import javax.microedition.lcdui.Graphics;

public class Catalog implements Defaults {
   // offsets of the per-slot fields inside seedSlots, one block of slotStride ints per slot
   static int slotOrder = 0;
   static int pickerIndex = Catalog.slotOrder + 1;
   static int seedId = Catalog.pickerIndex + 1;
   static int curX = Catalog.seedId + 1;
   static int curY = Catalog.curX + 1;
   static int velX = Catalog.curY + 1;
   static int velY = Catalog.velX + 1;
   static int destX = Catalog.velY + 1;
   static int destY = Catalog.destX + 1;
   static int moveState = Catalog.destY + 1;
   static int slotStride = Catalog.moveState + 1;
   static final int[] seedSlots;
   static int seedCount;
   static boolean removing = false;
   static int selectState;
   static int gridRows;
   static int gridCols;
   static int slotX;
   static int slotY;
   static String selectedList;
   static int tooltipX;
   static int tooltipY;
   static boolean tooltipAbove;
   static int tooltipAlpha;
   static boolean hintShown;
   static int rowSize;
   static int scrollX;
   static int scrollLimit;
   static int scrollSpeed;
   static int panelX;
   static int panelY;
   static int panelWidth;
   static int panelHeight;
   static int bankWidth;
   static int bankCardGap;
   static int bankOffsetX;
   static int bankOffsetY;
   static int cardStartX;
   static int cardStartY;
   static int scrollOffset;
   static int scrollVelocity;
   static int scrollPos;
   static int slotLimit;
   static int filledSlots;
   static int[] seedSlotTypes;
   static int transitionVelocity;
   static int transitionTarget;
   static int transitionEase;
   static int bankEase;
   static int bankVelocity;
   static int bankTarget;
   static boolean transitionClosing;
   static int[] rectBuf;
   static int rectLeft;
   static int rectTop;
   static int rectWidth;
   static int rectHeight;

   public static boolean isInSeedList(int seedType) {
      if ("".indexOf("<" + seedType + ">") != -1) {
         return true;
      }
      else {
         return false;
      }
   }

   public static boolean isPanelKey(int seedType) {
      if (seedType != 7 && seedType != 37) {
         return false;
      }
      else {
         return !GameFlags.isLocked && !GameFlags.isSpecial && (GameManager.level < 20 || GameManager.level >= 40);
      }
   }

   public static boolean isSpecialKey(int seedType) {
      if (seedType != 3) {
         return false;
      }
      else {
         return !GameFlags.isPaused && !GameFlags.isEndless && (GameManager.level < 40 || GameManager.level > 59);
      }
   }

   public static boolean isSeedTypeRestricted(int seedType) {
      if (GameFlags.isLocked && seedType == 10) {
         return true;
      }
      else if (GameManager.level >= 10 && GameManager.level < 20) {
         return seedType == 2 || seedType == 4;
      }
      else if (GameManager.level >= 30 && GameManager.level < 40) {
         return false;
      }
      else if (GameFlags.isLocked && seedType == 37) {
         return false;
      }
      else if (GameManager.level >= 50 && seedType == 37) {
         return true;
      }
      else {
         return "".indexOf("<" + seedType + ">") != -1;
      }
   }

   public static boolean isLockedSeedKey(int seedType) {
      if ((GameManager.level < 40 || GameManager.level >= 50) && !GameFlags.isEndless) {
         return false;
      }
      else if (isSeedTypeRestricted(seedType)) {
         return true;
      }
      else {
         return "".indexOf("<" + seedType + ">") != -1;
      }
   }

   static void reset() {
      ArrayUtil.fill(Catalog.seedSlotTypes, -1);
      addSeedSlot(11);
      Catalog.filledSlots = 1;
   }

   static void clearHintFlag() {
      Catalog.hintShown = false;
   }

   static void clear() {
      System.out.println(">>>>>>>>>>>>>>>>>>>>>>>resetVars");
      Catalog.seedCount = 0;
      ArrayUtil.fill(Catalog.seedSlots, -1);
      Catalog.selectState = 1;
      Catalog.selectedList = "";
      Catalog.tooltipX = 0;
      Catalog.tooltipY = 0;
      Catalog.scrollX = 0;
      Catalog.scrollLimit = 0;
      Catalog.scrollSpeed = 0;
      clearHintFlag();
   }

   static void initSeedPicker(int panelId) {
      System.out.println(new StringBuffer().append("initSeedPicker state:").append(panelId).toString());
      clear();
      ScreenManager.screenValues[panelId] = 0;
      Catalog.slotLimit = getSlotCount();
      Catalog.panelWidth = 300;
      Catalog.panelHeight = ScreenUtil.screenValue(2, 4);
      Catalog.panelX = 0;
      Catalog.panelY = 0;
      int viewW = Catalog.panelWidth - 16;
      int viewH = Catalog.panelHeight - 40;
      Catalog.bankWidth = MainCanvas.getSpriteWidth("\u0000"
            .charAt(0)) + 2;
      Catalog.bankCardGap = ScreenUtil.screenValue(2, 4);
      Catalog.bankOffsetX = 0;
      Catalog.bankOffsetY = 0;
      Catalog.cardStartX = 5;
      Catalog.cardStartY = 0;
      computePageLayout(viewW, viewH, -1, -1, Catalog.slotLimit);
      showTooltip(ScreenManager.screenValues[panelId], Catalog.seedSlotTypes[ScreenManager.screenValues[panelId]], Catalog.selectState);
      Catalog.rowSize = (viewW + 2) / (MainCanvas.getSpriteWidth("\u0000"
            .charAt(0)) + 2);
      if (panelId == 34) {
         startOpenClose(false);
      }
      else {
         startOpenClose(true);
      }

      Catalog.scrollOffset = 0;
      Catalog.scrollVelocity = 0;
      SelectionController.initPanels(Catalog.slotLimit);
   }

   public static void handleKey(int panelId, int keyCode) {
      if (Catalog.transitionVelocity != 0) {
         return;
      }
      else {
         int selected = ScreenManager.screenValues[panelId];
         if (keyCode == 65536 && panelId == 33 && Catalog.selectState == 1 && (isLockedSeedKey(Catalog.seedSlotTypes[selected]) || isSeedTypeRestricted(Catalog.seedSlotTypes[selected]) || isPanelKey(Catalog.seedSlotTypes[selected]) || isSpecialKey(Catalog.seedSlotTypes[selected]))) {
            return;
         }
         else {
            boolean updateSelection = true;
            if (Catalog.selectState == 1) {
               int cols = Catalog.gridCols;
               int rows = Catalog.gridRows;
               int rowIndex = selected / cols;
               int colIndex = selected % cols;
               if (keyCode == 8192) {
                  colIndex++;
                  if (colIndex > cols - 1) {
                     colIndex = 0;
                  }
               }
               else if (keyCode == 4096) {
                  --colIndex;
                  if (colIndex < 0) {
                     if (Catalog.seedCount > 0) {
                        setSelectState(0, 0, panelId);
                        updateSelection = false;
                     }
                     else {
                        colIndex = cols - 1;
                     }
                  }
               }
               else if (keyCode == 16384) {
                  --rowIndex;
                  if (rowIndex < 0) {
                     rowIndex = rows - 1;
                  }
               }
               else if (keyCode == 32768) {
                  rowIndex++;
                  if (rowIndex > rows - 1) {
                     colIndex = 0;
                     rowIndex = 0;
                  }
               }
               else if (keyCode == 65536) {
                  if (Catalog.seedCount < SeedPlanter.bankSize) {
                     if (tryAddSeed(Catalog.seedSlotTypes[selected], selected, panelId)) {
                        ++colIndex;
                        if (colIndex > cols - 1) {
                           colIndex = 0;
                           rowIndex = Math.min(rowIndex + 1, rows);
                        }
                     }
                     else {
                        removeSeedAtOrder(findOrderByPickerIndex(selected));
                     }
                  }
                  else if (Catalog.selectedList.indexOf("<" + selected + ">") != -1) {
                     removeSeedAtOrder(findOrderByPickerIndex(selected));
                  }
               }

               if (updateSelection) {
                  ScreenManager.screenValues[panelId] = Math.min(rowIndex * cols + colIndex, Catalog.slotLimit - 1);
                  scrollToSlot(ScreenManager.screenValues[panelId], keyCode);
               }
            }
            else {
               if (keyCode == 8192) {
                  setSelectState(1, 0, panelId);
                  updateSelection = false;
               }
               else if (keyCode == 4096) {
                  // left has no effect while the bank is selected
               }
               else if (keyCode == 16384) {
                  --selected;
                  if (selected < 0) {
                     selected = Catalog.seedCount - 1;
                  }
               }
               else if (keyCode == 32768) {
                  ++selected;
                  if (selected > Catalog.seedCount - 1) {
                     selected = 0;
                  }
               }
               else if (keyCode == 65536) {
                  removeSeedAtOrder(selected);
                  int remaining = countPlantedSeeds();
                  if (remaining <= 0) {
                     setSelectState(1, 0, panelId);
                     updateSelection = false;
                  }
                  else if (remaining <= selected) {
                     ScreenManager.screenValues[panelId]--;
                     updateSelection = false;
                  }
               }

               if (updateSelection) {
                  ScreenManager.screenValues[panelId] = selected;
               }
            }

            if (Catalog.selectState != 1) {
               int count = 0;
               int hoverType = 0;
               for (int i = 0; i < 8 && count < Catalog.seedCount; ++i) {
                  if (isSlotUsed(i)) {
                     int base = i * Catalog.slotStride;
                     if (Catalog.seedSlots[base + Catalog.slotOrder] == ScreenManager.screenValues[panelId]) {
                        hoverType = Catalog.seedSlots[base + Catalog.seedId];
                        break;
                     }

                     ++count;
                  }
               }

               showTooltip(ScreenManager.screenValues[panelId], hoverType, Catalog.selectState);
            }
            else {
               showTooltip(ScreenManager.screenValues[panelId], Catalog.seedSlotTypes[ScreenManager.screenValues[panelId]], Catalog.selectState);
            }
         }
      }
   }

   static void setSelectState(int state, int selectIndex, int panelId) {
      Catalog.selectState = state;
      ScreenManager.screenValues[panelId] = selectIndex;
   }

   static void computePageLayout(int viewW, int viewH, int forcedCols, int forcedRows, int capacity) {
      int cols = viewW / (MainCanvas.getSpriteWidth("\u0000"
            .charAt(0)) + 2);
      if (forcedCols > 0 && forcedCols < cols) {
         cols = forcedCols;
      }

      int rows = capacity / cols;
      if (capacity % cols != 0) {
         ++rows;
      }

      if (forcedRows > 0 && forcedRows < rows) {
         rows = forcedRows;
      }

      Catalog.gridRows = rows;
      Catalog.gridCols = cols;
   }

   static int countPlantedSeeds() {
      int seedCount = 0;
      int count = 0;
      for (int i = 0; i < 8 && count < Catalog.seedCount; ++i) {
         if (isSlotUsed(i)) {
            ++count;
            int base = i * Catalog.slotStride;
            int moveMode = Catalog.seedSlots[base + Catalog.moveState];
            if (Catalog.seedSlots[base + Catalog.seedId] != -1 && (moveMode == 0 || moveMode == 1)) {
               ++seedCount;
            }
         }
      }

      return seedCount;
   }

   static boolean tryAddSeed(int seedType, int selectedIndex, int panelId) {
      if (Catalog.selectedList.indexOf("<" + selectedIndex + ">") != -1) {
         return false;
      }
      else {
         boolean added = false;
         int targetOrder = 0;
         for (int i = 0; i < 8 && !added; ++i) {
            System.out.println(new StringBuffer().append("isSeedAtIndex: ").append(i).toString());
            if (!isSlotUsed(i)) {
               System.out.println(new StringBuffer().append("select seed, selection: ").append(selectedIndex).append(", type: ").append(Catalog.selectedList).toString());
               int base = i * Catalog.slotStride;
               Catalog.seedSlots[base + Catalog.pickerIndex] = selectedIndex;
               targetOrder = countPlantedSeeds();
               Catalog.seedSlots[base + Catalog.slotOrder] = targetOrder;
               Catalog.seedSlots[base + Catalog.seedId] = seedType;
               startSlide(i, selectedIndex, Catalog.seedSlots[base + Catalog.slotOrder], 1, 0, 31);
               Catalog.selectedList = new StringBuffer().append(Catalog.selectedList).append("<").append(selectedIndex).append(">").toString();
               ++Catalog.seedCount;
               added = true;
            }
         }

         // a new bank row was started: scroll it into view
         if (targetOrder >= Catalog.rowSize && targetOrder % Catalog.rowSize == 0) {
            Catalog.scrollX = 0;
            Catalog.scrollSpeed = 63488;
            Catalog.scrollLimit = MainCanvas.getSpriteHeight("\u0000"
                  .charAt(0)) * 4096;
         }

         return true;
      }
   }

   static void placeSeedInSlot(int id) {
      for (int i = 0; i < 8; ++i) {
         if (!isSlotUsed(i)) {
            int base = i * Catalog.slotStride;
            Catalog.seedSlots[base + Catalog.seedId] = id;
            ++Catalog.seedCount;
            break;
         }
      }
   }

   static void removeSeedAtOrder(int targetOrder) {
      if (targetOrder < 0) {
         return;
      }
      else {
         int order = 0;
         int count = 0;
         for (int i = 0; i < 8 && count < Catalog.seedCount; ++i) {
            if (isSlotUsed(i)) {
               int base = i * Catalog.slotStride;
               order = Catalog.seedSlots[base + Catalog.slotOrder];
               if (order == targetOrder) {
                  removeSeedAtSlot(i, order);
                  break;
               }

               ++count;
            }
         }

      }
   }

   static void removeSeedAtSlot(int slot, int removedIndex) {
      System.out.println(new StringBuffer().append("removeSeed:").append(Catalog.seedCount).toString());
      Catalog.removing = true;
      if (Catalog.seedCount - 1 == Catalog.rowSize && (Catalog.seedCount - 1) % Catalog.rowSize == 0) {
         Catalog.scrollX = MainCanvas.getSpriteHeight("\u0000"
               .charAt(0)) * 4096;
         Catalog.scrollSpeed = -63488;
         Catalog.scrollLimit = 0;
      }

      startSlide(slot, Catalog.seedSlots[slot * Catalog.slotStride + Catalog.slotOrder], Catalog.seedSlots[slot * Catalog.slotStride + Catalog.pickerIndex], 0, 1, 31);
      Catalog.seedSlots[slot * Catalog.slotStride + Catalog.slotOrder] = -1;
      int count = 0;
      for (int i = 0; i < 8 && count < Catalog.seedCount; ++i) {
         if (isSlotUsed(i)) {
            int base = i * Catalog.slotStride;
            int order = Catalog.seedSlots[base + Catalog.slotOrder];
            if (order > removedIndex) {
               startSlide(i, order, order - 1, 0, 0, 31);
               --Catalog.seedSlots[base + Catalog.slotOrder];
            }

            ++count;
         }
      }

      System.out.println(new StringBuffer().append("removeSeed end:").append(Catalog.seedCount).toString());
   }

   static boolean isSlotUsed(int slot) {
      return Catalog.seedSlots[Catalog.slotStride * slot + Catalog.seedId] != -1;
   }

   // positions and velocities are fixed point with 4096 as one pixel
   static void startSlide(int slot, int fromIndex, int toIndex, int fromState, int toState, int speed) {
      System.out.println("startZoomToDest");
      int base = Catalog.slotStride * slot;
      if (toState == 0) {
         Catalog.seedSlots[base + Catalog.moveState] = 1;
      }
      else {
         Catalog.seedSlots[base + Catalog.moveState] = 2;
      }

      computeSlotPosition(fromIndex, fromState, false, true);
      Catalog.seedSlots[base + Catalog.curX] = Catalog.slotX * 4096;
      Catalog.seedSlots[base + Catalog.curY] = Catalog.slotY * 4096;
      computeSlotPosition(toIndex, toState, false, true);
      int destXVal = Catalog.slotX * 4096;
      int destYVal = Catalog.slotY * 4096;
      int dx = destXVal - Catalog.seedSlots[base + Catalog.curX];
      int dy = destYVal - Catalog.seedSlots[base + Catalog.curY];
      Catalog.seedSlots[base + Catalog.destX] = destXVal;
      Catalog.seedSlots[base + Catalog.destY] = destYVal;
      FixedVector2.normalize(dx, dy);
      FixedVector2.setPosition(FixedVector2.posX, FixedVector2.posY, 4096 * speed);
      Catalog.seedSlots[base + Catalog.velX] = FixedVector2.posX;
      Catalog.seedSlots[base + Catalog.velY] = FixedVector2.posY;
   }

   static void updateSlides() {
      int count = 0;
      int decay = GameState.limitSeventh;
      for (int i = 0; i < 8 && count < Catalog.seedCount; ++i) {
         if (isSlotUsed(i)) {
            int base = Catalog.slotStride * i;
            int mode = Catalog.seedSlots[base + Catalog.moveState];
            if (mode == 1 || mode == 2) {
               int curXVal = Catalog.seedSlots[base + Catalog.curX];
               int curYVal = Catalog.seedSlots[base + Catalog.curY];
               int velXVal;
               int velYVal;
               if (GameFlags.isEndless) {
                  velXVal = Catalog.seedSlots[base + Catalog.velX] * 2;
                  velXVal = velXVal * 100 / 100;
                  velYVal = Catalog.seedSlots[base + Catalog.velY] * 2;
                  velYVal = velYVal * 100 / 100;
               }
               else {
                  velXVal = Catalog.seedSlots[base + Catalog.velX];
                  velYVal = Catalog.seedSlots[base + Catalog.velY];
               }

               int destXVal = Catalog.seedSlots[base + Catalog.destX];
               int destYVal = Catalog.seedSlots[base + Catalog.destY];
               int nextX;
               if (velXVal > 0) {
                  nextX = Math.min(curXVal + velXVal, destXVal);
                  if (velXVal > decay) {
                     velXVal = Math.max(MathUtil.mul(velXVal, decay), 16384);
                  }
               }
               else {
                  nextX = Math.max(curXVal + velXVal, destXVal);
                  if (velXVal < decay) {
                     velXVal = Math.min(MathUtil.mul(velXVal, decay), -16384);
                  }
               }

               int nextY;
               if (velYVal > 0) {
                  nextY = Math.min(curYVal + velYVal, destYVal);
                  if (velYVal > decay) {
                     velYVal = Math.max(MathUtil.mul(velYVal, decay), 16384);
                  }
               }
               else {
                  nextY = Math.max(curYVal + velYVal, destYVal);
                  if (velYVal < decay) {
                     velYVal = Math.min(MathUtil.mul(velYVal, decay), -16384);
                  }
               }

               Catalog.seedSlots[base + Catalog.curX] = nextX;
               Catalog.seedSlots[base + Catalog.curY] = nextY;
               Catalog.seedSlots[base + Catalog.velX] = GameFlags.isEndless ? velXVal / 2 : velXVal;
               Catalog.seedSlots[base + Catalog.velY] = GameFlags.isEndless ? velYVal / 2 : velYVal;
               Catalog.seedSlots[base + Catalog.destX] = destXVal;
               Catalog.seedSlots[base + Catalog.destY] = destYVal;
               if (nextX == destXVal && nextY == destYVal) {
                  // a seed sliding out of the bank is freed once it arrives
                  if (mode == 2) {
                     --Catalog.seedCount;
                     System.out.println(new StringBuffer().append("<").append(Catalog.seedSlots[base + Catalog.pickerIndex]).append(">").toString());
                     Catalog.selectedList = replaceAll(Catalog.selectedList, new StringBuffer().append("<").append(Catalog.seedSlots[base + Catalog.pickerIndex]).append(">").toString(), "");
                     System.out.println(Catalog.selectedList);
                     Catalog.seedSlots[base + Catalog.seedId] = -1;
                  }
                  else {
                     onTransitionEnd();
                  }

                  Catalog.seedSlots[base + Catalog.moveState] = 0;
                  Catalog.removing = false;
               }
            }
         }
      }

   }

   static void updateScroll() {
      int decay;
      if (Catalog.scrollSpeed != 0) {
         decay = GameState.limitSeventh;
         int nextX = Catalog.scrollX;
         int vel = Catalog.scrollSpeed;
         int target = Catalog.scrollLimit;

         // the slowed speed is computed but not stored
         if (vel > 0) {
            nextX = Math.min(nextX + vel, target);
            if (vel > decay) {
               Math.max(MathUtil.mul(vel, decay), 16384);
            }
         }
         else {
            nextX = Math.max(nextX + vel, target);
            if (vel < decay) {
               Math.min(MathUtil.mul(vel, decay), -16384);
            }
         }

         Catalog.scrollX = nextX;
         if (nextX == target) {
            Catalog.scrollSpeed = 0;
         }

      }
   }

   // state 1 places the index in the picker grid, any other state in the seed bank
   static void computeSlotPosition(int index, int state, boolean preferPrev, boolean forDraw) {
      int cellW = MainCanvas.getSpriteWidth("\u0000"
            .charAt(0));
      int cellH = MainCanvas.getSpriteHeight("\u0000"
            .charAt(0));
      int px;
      int py;
      if (state == 1) {
         px = Catalog.panelX + Catalog.panelWidth / 2 - (Catalog.gridCols * cellW + (Catalog.gridCols - 1) * 2) / 2;
         int startY;
         if (ScreenUtil.isLandscape(2)) {
            startY = Catalog.panelY + 50;
         }
         else {
            startY = Catalog.panelY + 294;
         }

         if (forDraw) {
            startY += Catalog.scrollOffset;
         }

         int row = index / Catalog.gridCols;
         int col = index % Catalog.gridCols;
         py = startY + row * (cellH + 4);
         px += col * (cellW + 2);
      }
      else {
         int iw = SeedPlanter.getCellWidth();
         int ih = SeedPlanter.getCellHeight();
         int columns = Catalog.rowSize;
         int col = index % columns;
         int row = index / columns;
         px = Catalog.bankOffsetX;
         py = 3 + (row * columns + col) * (ih + 0);
      }

      Catalog.slotX = px;
      Catalog.slotY = py;
   }

   static void computePanelRect(int[] out) {
      out[Catalog.rectWidth] = Catalog.panelWidth - 16;
      if (ScreenUtil.isLandscape(2)) {
         out[Catalog.rectHeight] = 300;
         out[Catalog.rectTop] = Catalog.panelY + 50;
      }
      else {
         out[Catalog.rectHeight] = 256;
         out[Catalog.rectTop] = Catalog.panelY + 294;
      }

      out[Catalog.rectLeft] = Catalog.panelX + 8;
   }

   static void showTooltip(int position, int seedType, int state) {
      System.out.println("createTooltipTextWindow");
      if (seedType < 0) {
         return;
      }
      else {
         short textId = (short) "\u0000\u0001\u0002\u0003\u0004\u0005\u0006\u0007\u0008\u0009\n\u000b\u000c\r\u000e\u000f\u0010\u0011\u0012\u0013\u0014\u0015\u0016\u0017\u0018\u0019\u001a\u001b\u001c\u001d\u001e\u001f\u0020\u0021\"\u0023\u0024\u0025\u0026\u0027"
               .charAt(seedType);
         computeSlotPosition(position, state, false, false);
         int desiredY = Catalog.slotY;
         if (state == 1) {
            desiredY += Catalog.scrollPos;
         }

         int cellHeight = MainCanvas.getSpriteHeight("\u0000"
               .charAt(0)) + 4;
         int cellWidth = MainCanvas.getSpriteWidth("\u0000"
               .charAt(0)) + 4;
         int cardY = desiredY;
         int spaceAbove = desiredY;
         int spaceBelow = ScreenUtil.screenValue(2, 4) - (desiredY + cellHeight);
         CharTable.textBuffer.setLength(0);
         TextDrawer.appendText(CharTable.textBuffer, "", textId, false, 1);
         int font = Fonts.fontFor(ScreenManager.currentScreen);
         int maxYRange = Math.max(spaceAbove, spaceBelow);
         int maxX = Math.min(ScreenUtil.screenValue(2, 3), 354);
         int yrange = 0;
         // widen the text box until all lines fit
         for (CharTable.fittedLines = -1, CharTable.totalLines = 0; CharTable.fittedLines < CharTable.totalLines; ++yrange) {
            CharTable.layoutText(CharTable.textBuffer, 0, CharTable.textBuffer.length(), maxX, maxYRange, font, false, 1, true, 0, 0);
            maxX += 118;
         }

         Catalog.tooltipX = Catalog.slotX + cellWidth / 2 - CharTable.boxWidth / 2;
         Catalog.tooltipX = Math.min(Math.max(Catalog.tooltipX, 0), ScreenUtil.screenValue(2, 3) - CharTable.boxWidth);
         if (spaceAbove > spaceBelow) {
            Catalog.tooltipY = cardY - CharTable.boxHeight;
            Catalog.tooltipAbove = true;
         }
         else {
            Catalog.tooltipY = cardY + cellHeight;
            Catalog.tooltipAbove = false;
         }

         Catalog.tooltipAlpha = 0;
         drawTooltipText(textId);
      }
   }

   static void drawTooltipText(int index) {
      int font = Fonts.fontFor(ScreenManager.currentScreen);
      short textId = (short) "\u0000\u0001\u0002\u0003\u0004\u0005\u0006\u0007\u0008\u0009\n\u000b\u000c\r\u000e\u000f\u0010\u0011\u0012\u0013\u0014\u0015\u0016\u0017\u0018\u0019\u001a\u001b\u001c\u001d\u001e\u001f\u0020\u0021\"\u0023\u0024\u0025\u0026\u0027"
            .charAt(index);
      int screenWidth = ScreenUtil.screenValue(2, 3);
      CharTable.setLine(textId, screenWidth, ScreenUtil.screenValue(2, 4) - 5 - ColorIndex.fontHeight(font), 0, screenWidth, 3, font, ScreenUtil.screenValue(2, 3) / 10, 0, -1, 0);
   }

   static void updateTooltipAlpha() {
      if (Catalog.transitionVelocity != 0) {
         return;
      }
      else {
         int delta = ArrayUtil.clamp(Catalog.tooltipAlpha, 1, 50);
         Catalog.tooltipAlpha = Math.min(Catalog.tooltipAlpha + delta, 100);
         CharTable.clearText();
      }
   }

   static void drawSlots() {
      SelectionController.clearButtons();
      int count;
      if (GameState.bonusTurn) {
         return;
      }
      else {
         int base;
         if (Catalog.seedCount > 0) {
            count = 0;
            for (int i = 0; i < 8 && count < Catalog.seedCount; ++i) {
               if (isSlotUsed(i)) {
                  base = i * Catalog.slotStride;
                  SeedPlanter.addSeed(Catalog.seedSlots[base + Catalog.seedId], Catalog.seedSlots[base + Catalog.slotOrder]);
               }
            }
         }
         else {
            count = 0;
            boolean foundTen = false;
            // seed type 10 goes first
            for (int i = 0; i < Catalog.seedSlotTypes.length; ++i) {
               if (Catalog.seedSlotTypes[i] == 10) {
                  foundTen = true;
                  SeedPlanter.addSeed(Catalog.seedSlotTypes[i], count++);
               }
            }

            for (int i = 0; i < Catalog.seedSlotTypes.length && Catalog.seedSlotTypes[i] != -1; ++i) {
               if (Catalog.seedSlotTypes[i] != 10 || !foundTen) {
                  SeedPlanter.addSeed(Catalog.seedSlotTypes[i], count++);
               }
            }
         }

         SeedPlanter.layoutSeeds(0, 0, ScreenUtil.screenValue(2, 4), 0, ScreenUtil.screenValue(2, 3), false);
      }
   }

   static void updateAll() {
      updateSlides();
      updateScroll();
      updateTooltipAlpha();
      applyScrollAnimation();
      updateTransitions();
      if (ScreenManager.currentScreen == 33 && Catalog.transitionClosing && Catalog.transitionVelocity == 0) {
         PlayField.endChooser();
      }

      SelectionController.layoutBoxes();
      SelectionController.layoutListSlots(0, 0);
   }

   static void scrollToSlot(int selectedIndex, int keyCode) {
      computeSlotPosition(selectedIndex, 1, false, true);
      computePanelRect(Catalog.rectBuf);
      int worldY = Catalog.slotY;
      int bottomY = Catalog.rectBuf[Catalog.rectTop] + Catalog.rectBuf[Catalog.rectHeight];
      int cellHeight = MainCanvas.getSpriteHeight("\u0000"
            .charAt(0));
      int clampedY = ArrayUtil.clamp(worldY, Catalog.rectBuf[Catalog.rectTop], bottomY - cellHeight);
      Catalog.scrollPos += clampedY - worldY;
      if (Catalog.scrollPos > Catalog.scrollOffset) {
         Catalog.scrollVelocity = Math.max((Catalog.scrollPos - Catalog.scrollOffset) * 4096 / 4, 36864);
      }
      else if (Catalog.scrollPos < Catalog.scrollOffset) {
         Catalog.scrollVelocity = Math.min((Catalog.scrollPos - Catalog.scrollOffset) * 4096 / 4, -36864);
      }
      else {
         Catalog.scrollVelocity = 0;
      }

   }

   static void applyScrollAnimation() {
      if (Catalog.scrollVelocity != 0) {
         Colors.stepEase(Catalog.scrollVelocity, 4096, GameState.limitFourth, Catalog.scrollOffset * 4096, Catalog.scrollPos * 4096);
         Catalog.scrollOffset = MathUtil.toPixels(Colors.outPos);
         Catalog.scrollVelocity = Colors.outVel;
      }

   }

   static void startOpenClose(boolean open) {
      if (open) {
         Catalog.transitionClosing = false;
         Catalog.panelX = -Catalog.panelWidth;
         Catalog.transitionVelocity = 245760;
         Catalog.transitionTarget = MainCanvas.getSpriteWidth("\u0000"
               .charAt(0)) + 8;
         Catalog.transitionEase = GameState.limitFourth;
         Catalog.bankOffsetX = -Catalog.bankWidth;
         Catalog.bankVelocity = 245760;
         Catalog.bankTarget = 0;
         Catalog.bankEase = GameState.limitFourth;
      }
      else {
         Catalog.transitionClosing = true;
         Catalog.panelX = 0;
         Catalog.transitionVelocity = -114688;
         Catalog.transitionTarget = -Catalog.panelWidth;
         Catalog.transitionEase = GameState.limitFourth;
      }

   }

   static void updateTransitions() {
      if (Catalog.transitionVelocity != 0) {
         Colors.stepEase(Catalog.transitionVelocity, 4096, Catalog.transitionEase, Catalog.panelX * 4096, Catalog.transitionTarget * 4096);
         Catalog.panelX = MathUtil.toPixels(Colors.outPos);
         Catalog.transitionVelocity = Colors.outVel;
      }

      if (Catalog.bankVelocity != 0) {
         Colors.stepEase(Catalog.bankVelocity, 4096, Catalog.bankEase, Catalog.bankOffsetX * 4096, Catalog.bankTarget * 4096);
         Catalog.bankOffsetX = MathUtil.toPixels(Colors.outPos);
         Catalog.bankVelocity = Colors.outVel;
      }

   }

   static int getSlotCount() {
      return Catalog.filledSlots;
   }

   static void addSeedSlot(int seedType) {
      if (seedType < 0 || seedType >= Catalog.seedSlotTypes.length) {
         return;
      }
      else {
         for (int i = 0; i < Catalog.seedSlotTypes.length; ++i) {
            if (Catalog.seedSlotTypes[i] == -1) {
               Catalog.seedSlotTypes[i] = seedType;
               ++Catalog.filledSlots;
               break;
            }
         }

      }
   }

   static void onTransitionEnd() {
      System.out
            .println(new StringBuffer().append("startTransition").append(Catalog.seedCount).toString());
      if (Catalog.seedCount == SeedPlanter.bankSize && !Catalog.removing) {
         System.out.println(new StringBuffer().append("SeedBank.m_nCurrMaxSeeds:").append(SeedPlanter.bankSize).toString());
         startOpenClose(false);
      }

   }

   static void paintBank(Graphics g, int panelTypeId) {
      DrawUtil.resetClip(g, 2);
      int panelX = Catalog.panelX;
      int panelY = Catalog.panelY;
      int screenWidth = ScreenUtil.screenValue(2, 3);
      int screenHeight = ScreenUtil.screenValue(2, 4);
      int nameFont = Fonts.titleFontFor(panelTypeId);
      int nameCenterX = Catalog.panelX + Catalog.panelWidth / 2;
      int nameY = Catalog.panelY + 20 - ColorIndex.fontHeight(nameFont) / 2;
      paintSlots(g, panelTypeId, 0, 0);
      paintSeedCards(g, panelTypeId, Catalog.cardStartX, Catalog.cardStartY);
      DrawUtil.resetClip(g, 2);
   }

   static void paintSlots(Graphics g, int panelTypeId, int offsetX, int offsetY) {
      int hoveredX = -1;
      int cellWidth = MainCanvas.getSpriteWidth("\u0000"
            .charAt(0));
      int cellHeight = MainCanvas.getSpriteHeight("\u0000"
            .charAt(0));
      int count = 0;
      int selectedIndex = 0;
      MainCanvas.drawSpriteAt(g, 465, Catalog.panelX + offsetX, Catalog.panelY + offsetY, 20);
      computePanelRect(Catalog.rectBuf);
      DrawUtil.setClip(g, Catalog.rectBuf[Catalog.rectLeft], Catalog.rectBuf[Catalog.rectTop], Catalog.rectBuf[Catalog.rectWidth], Catalog.rectBuf[Catalog.rectHeight], 2);
      for (int i = 0; i < Catalog.slotLimit; ++i) {
         computeSlotPosition(i, 1, false, true);
         int itemType = Catalog.seedSlotTypes[i];
         boolean disabled;
         if (Catalog.selectedList.indexOf("<" + i + ">") != -1) {
            disabled = true;
         }
         else {
            disabled = false;
         }

         if (isLockedSeedKey(itemType) || isSeedTypeRestricted(itemType) || isSpecialKey(itemType) || isPanelKey(itemType)) {
            disabled = true;
         }

         if (i == ScreenManager.screenValues[panelTypeId]) {
            hoveredX = Catalog.slotX + offsetX;
            int hoveredY = Catalog.slotY + offsetY;
            if (disabled) {
               selectedIndex = 0;
            }
         }

         HudPainter.drawItem(g, itemType, -1, Catalog.slotX + offsetX, Catalog.slotY + offsetY, false, disabled, true, true);
      }

      DrawUtil.resetClip(g, 2);
   }

   static String buildSeedString() {
      String result = "";
      int count = 0;
      for (int i = 0; i < 8 && count < Catalog.seedCount; ++i) {
         if (isSlotUsed(i)) {
            int base = i * Catalog.slotStride;
            int seedId = Catalog.seedSlots[base + Catalog.seedId];
            ++count;
            result = new StringBuffer().append(result).append("<").append(seedId).append(">").toString();
         }
      }

      return result;
   }

   static void paintSeedCards(Graphics g, int panelTypeId, int offsetX, int offsetY) {
      int slotW = SeedPlanter.getCellWidth();
      int slotH = SeedPlanter.getCellHeight();
      int count = 0;
      // one bit per bank position that still needs an empty frame
      long filledMask = ArrayUtil.bits(SeedPlanter.bankSize);

      int slotIndex;
      int slotType;
      int base;
      for (int i = 0; i < 8 && count < Catalog.seedCount; ++i) {
         if (isSlotUsed(i)) {
            base = i * Catalog.slotStride;
            slotIndex = Catalog.seedSlots[base + Catalog.slotOrder];
            slotType = Catalog.seedSlots[base + Catalog.seedId];
            ++count;
            if (Catalog.seedSlots[base + Catalog.moveState] == 0) {
               computeSlotPosition(slotIndex, 0, false, true);
               filledMask &= ~(1L << slotIndex);
               if (Catalog.selectState == 0 && slotIndex == ScreenManager.screenValues[panelTypeId]) {
                  int hoveredX = Catalog.slotX;
                  int hoveredY = Catalog.slotY;
               }

               DrawUtil.drawImage(g, SeedPlanter.slotImages[slotType], Catalog.slotX + offsetX, Catalog.slotY + offsetY, 20, 2);
               CharTable.drawNumber(g, "\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032"
                     .charAt(slotType), Catalog.slotX + 55 + offsetX, Catalog.slotY + 36 + offsetY, 12, 2, false);
            }
         }
      }

      for (int bit = ArrayUtil.nextBit(filledMask, 0); bit != -1; bit = ArrayUtil.nextBit(filledMask, bit + 1)) {
         computeSlotPosition(bit, 0, false, true);
         g.setColor(16777215);
         DrawUtil.drawRect(g, Catalog.slotX + offsetX, Catalog.slotY + offsetY, slotW, slotH, 2);
         DrawUtil.drawRect(g, Catalog.slotX + offsetX + 1, Catalog.slotY + offsetY + 1, slotW - 2, slotH - 2, 2);
      }

      count = 0;
      for (int i = 0; i < 8 && count < Catalog.seedCount; ++i) {
         if (isSlotUsed(i)) {
            base = i * Catalog.slotStride;
            slotIndex = Catalog.seedSlots[base + Catalog.seedId];
            ++count;
            if (Catalog.seedSlots[base + Catalog.moveState] != 0) {
               slotType = MathUtil.toPixels(Catalog.seedSlots[base + Catalog.curX]);
               Catalog.slotY = MathUtil.toPixels(Catalog.seedSlots[base + Catalog.curY]);
               MainCanvas.drawSpriteAt(g, "\u0000\u0001\u0002\u0003\u0004\u0005\u0006\u0007\u0008\u0009\n\u000b\u000c\r\u000e\u000f\u0010\u0011\u0012\u0013\u0014\u0015\u0016\u0017\u0018\u0019\u001a\u001b\u001c\u001d\u001e\u001f\u0020\u0021\"\u0023\u0024\u0025\u0026\u0027"
                     .charAt(slotIndex), slotType + offsetX, Catalog.slotY + offsetY, 20);
               CharTable.drawNumber(g, "\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032"
                     .charAt(slotIndex), slotType + 55 + offsetX, Catalog.slotY + 36 + offsetY, 12, 2, false);
            }
         }
      }

   }

   static void handleKeyInput(int panelId, int[] keys) {
      if (ScreenManager.isKeyPressed(keys[1])) {
         System.out.println("KEY_FLAG_DOWN");
         handleKey(panelId, 32768);
      }
      else if (ScreenManager.isKeyPressed(keys[0])) {
         handleKey(panelId, 16384);
      }
      else if (ScreenManager.isKeyPressed(keys[3])) {
         handleKey(panelId, 8192);
      }
      else if (ScreenManager.isKeyPressed(keys[2])) {
         handleKey(panelId, 4096);
      }
      else if (ScreenManager.isKeyPressed(keys[4])) {
         handleKey(panelId, 65536);
      }
      else if (ScreenManager.isKeyPressed(keys[5])) {
         handleKey(panelId, 4194304);
      }

   }

   static int findUnlockedSeed() {
      int result = -1;
      for (int i = 0; i < "\n\u0000\u0001\u0002\u0003\u0004\u0005\u0006\u0007\u0008\u0009\u000c\r\u000e\u000f\u0010\u0011\u0012\u0013\u0014\u0015\u0016\u0017\u0018\u0019\u001a\u001b\u001c\u001d\u001e\u001f\u0020\u0021\"\u0023\u0024\u0025\u0026\u0027".length(); ++i) {
         short seedType = (short) "\n\u0000\u0001\u0002\u0003\u0004\u0005\u0006\u0007\u0008\u0009\u000c\r\u000e\u000f\u0010\u0011\u0012\u0013\u0014\u0015\u0016\u0017\u0018\u0019\u001a\u001b\u001c\u001d\u001e\u001f\u0020\u0021\"\u0023\u0024\u0025\u0026\u0027"
               .charAt(i);
         if (seedType < Catalog.seedSlotTypes.length && !isSeedInBank(seedType)) {
            System.out.println(new StringBuffer().append("getNextLockedSeed seedType:").append(seedType).toString());
            return seedType;
         }
      }

      return -1;
   }

   static boolean isSeedInBank(int seedType) {
      if (seedType >= 0 && seedType < Catalog.seedSlotTypes.length) {
         for (int i = 0; i < Catalog.seedSlotTypes.length; ++i) {
            if (Catalog.seedSlotTypes[i] == seedType) {
               return true;
            }

            if (Catalog.seedSlotTypes[i] == -1) {
               return false;
            }
         }

         return false;
      }
      else {
         return false;
      }
   }

   static int findOrderByPickerIndex(int selectedIndex) {
      int count = 0;
      for (int i = 0; i < 8 && count < Catalog.seedCount; ++i) {
         if (isSlotUsed(i)) {
            int base = i * Catalog.slotStride;
            if (selectedIndex == Catalog.seedSlots[base + Catalog.pickerIndex]) {
               return Catalog.seedSlots[base + Catalog.slotOrder];
            }

            ++count;
         }
      }

      return -1;
   }

   public static String replaceAll(String str, String find, String replace) {
      int start = 0;
      StringBuffer result = new StringBuffer();
      int findLen = find.length();
      int found = str.indexOf(find);
      if (found == -1) {
         result.append(str);
      }
      else {
         result.append(str.substring(0, found));
      }

      while (found != -1) {
         result.append(replace);
         start = found + findLen;
         found = str.indexOf(find, start);
         if (found == -1) {
            result.append(str.substring(start));
         }
         else {
            result.append(str.substring(start, found));
         }
      }

      return result.toString();
   }

   static {
      seedSlots = new int[8 * Catalog.slotStride];
      selectedList = "";
      seedSlotTypes = new int[40];
      rectBuf = new int[4];
      rectLeft = 0;
      rectTop = 1;
      rectWidth = 2;
      rectHeight = 3;
   }
}
