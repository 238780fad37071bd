import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class HudPainter {
    static void paintAll(Graphics g, int x, int y) {
        int savedClipX = g.getClipX();
        int savedClipY = g.getClipY();
        int savedClipW = g.getClipWidth();
        int savedClipH = g.getClipHeight();

        DrawUtil.resetClip(g, 2);
        paintProgressBar(g, x, y);

        if (!Flags.hudHidden)
            paintItems(g, x, y);

        paintLevelLabel(g, x, y);
        DrawUtil.setClip(g, savedClipX, savedClipY, savedClipW, savedClipH, 2);
    }

    static void paintItems(Graphics g, int x, int y) {
        int base;
        if (!GameState.bonusTurn) {
            DrawUtil.resetClip(g, 2);
            int bankRecord = HudEffects.OFFSET_SEED_BANK * HudEffects.effectStride;
            int bankOffset = MathUtil.toPixels(HudEffects.effectSlots[bankRecord + HudEffects.offsetY]);

            if (ScreenUtil.isLandscape(2))
                x += bankOffset;
            else
                y += bankOffset;

            int drawn = 0;
            int highlightSlot = -1;

            for (int i = 0; i < 8 && drawn < SeedPlanter.seedCount; i++) {
                if (SeedPlanter.isSlotUsed(i)) {
                    base = SeedPlanter.recordSize * i;
                    DrawUtil.resetClip(g, 2);
                    int slotType = SeedPlanter.slotData[base + SeedPlanter.typeOffset];

                    if (SeedPlanter.isStateSet(2, i)) {
                        highlightSlot = i;
                    } else {
                        int slotX = x + MathUtil.toPixels(SeedPlanter.slotData[base + SeedPlanter.xOffset]);
                        int slotY = y + MathUtil.toPixels(SeedPlanter.slotData[base + SeedPlanter.yOffset]);
                        drawItem(g, slotType, i, slotX, slotY, true, false, false, true);
                    }
                    drawn++;
                }
            }

            if (highlightSlot != -1) {
                DrawUtil.resetClip(g, 2);
                base = SeedPlanter.recordSize * highlightSlot;
                int slotX = x + MathUtil.toPixels(SeedPlanter.slotData[base + SeedPlanter.xOffset]);
                int slotY = y + MathUtil.toPixels(SeedPlanter.slotData[base + SeedPlanter.yOffset]);
                drawItem(g, SeedPlanter.slotData[base + SeedPlanter.typeOffset], highlightSlot,
                        slotX, slotY, true, false, true, true);
            }
        }
    }

    static void paintSlots(Graphics g, int x, int y) {
        int bankRecord = HudEffects.OFFSET_SEED_BANK * HudEffects.effectStride;
        int bankOffset = MathUtil.toPixels(HudEffects.effectSlots[bankRecord + HudEffects.offsetY]);

        if (ScreenUtil.isLandscape(2))
            x += bankOffset;
        else
            y += bankOffset;

        int drawn = 0;
        int highlightSlot = -1;

        for (int i = 0; i < 8 && drawn < SeedPlanter.seedCount; i++) {
            if (SeedPlanter.isSlotUsed(i)) {
                int base = SeedPlanter.recordSize * i;
                if (SeedPlanter.isStateSet(2, i)) {
                    highlightSlot = i;
                } else {
                    int slotX = x + MathUtil.toPixels(SeedPlanter.slotData[base + SeedPlanter.xOffset]);
                    int slotY = y + MathUtil.toPixels(SeedPlanter.slotData[base + SeedPlanter.yOffset]);
                    drawItem(g, SeedPlanter.slotData[base + SeedPlanter.typeOffset], i, slotX, slotY, false, true, true, false);
                }
                drawn++;
            }
        }

        if (highlightSlot != -1) {
            int base = SeedPlanter.recordSize * highlightSlot;
            int slotX = x + MathUtil.toPixels(SeedPlanter.slotData[base + SeedPlanter.xOffset]);
            int slotY = y + MathUtil.toPixels(SeedPlanter.slotData[base + SeedPlanter.yOffset]);
            drawItem(g, SeedPlanter.slotData[base + SeedPlanter.typeOffset], highlightSlot,
                    slotX, slotY, false, false, true, false);
        }
    }

    static void drawItem(Graphics g, int type, int slotIndex, int x, int y,
                         boolean showRecharge, boolean dim, boolean useSprite, boolean drawPrice) {
        if (type >= 0) {
            short cost = (short) "\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032".charAt(type);
            boolean enoughCoins = Coins.amount >= cost;
            int w, h;

            if (useSprite) {
                w = MainCanvas.getSpriteWidth("\u0000".charAt(0)) - 1;
                h = MainCanvas.getSpriteHeight("\u0000".charAt(0)) - 4;
                MainCanvas.drawSpriteAt(g, "\u0000\u0001\u0002\u0003\u0004\u0005\u0006\u0007\u0008\u0009\n\u000B\u000C\r\u000E\u000F\u0010\u0011\u0012\u0013\u0014\u0015\u0016\u0017\u0018\u0019\u001A\u001B\u001C\u001D\u001E\u001F\u0020\u0021\"\u0023\u0024\u0025\u0026\u0027".charAt(type), x, y, 20);

                if (drawPrice) {
                    CharTable.drawNumber(g, cost, x + 55, y + 36, 12, 2, false);
                }
            } else {
                w = DrawUtil.imageWidth(SeedPlanter.slotImages[type]) - 1;
                h = DrawUtil.imageHeight(SeedPlanter.slotImages[type]) - 2;
                DrawUtil.drawImage(g, SeedPlanter.slotImages[type], x, y, 20, 2);

                if (drawPrice) {
                    CharTable.drawNumber(g, cost, x + 43, y + 28, 12, 2, false);
                }
            }

            if (showRecharge) {
                int base = SeedPlanter.recordSize * slotIndex;
                short rechargeTime = SeedPlanter.rechargeTime(type);
                int recharged = rechargeTime - SeedPlanter.slotData[base + SeedPlanter.rechargeOffset];
                int cutHeight = ArrayUtil.scaledHeight(recharged, rechargeTime, h);

                if (!enoughCoins && recharged >= rechargeTime) {
                    DrawUtil.setClip(g, x, y, w, h, 2);
                    DrawUtil.fillAlpha(g, 50, x, y, w, h, 2);
                    enoughCoins = false;
                } else if (recharged > 0 && recharged < rechargeTime) {
                    int remainingHeight = h - cutHeight;
                    DrawUtil.setClip(g, x, y, w, remainingHeight, 2);
                    DrawUtil.fillAlpha(g, 80, x, y, w, remainingHeight, 2);

                    y += remainingHeight;
                    DrawUtil.setClip(g, x, y, w, cutHeight, 2);
                    DrawUtil.fillAlpha(g, 20, x, y, w, cutHeight, 2);
                    enoughCoins = false;
                }

                if (GameMenu.targetType == type && enoughCoins && !MainMenu.gameRunning) {
                    GameMenu.drawHighlight(g, x, y, w, h);
                }
            } else if (dim) {
                if (GameState.bonusTurn) {
                    DrawUtil.fillAlpha(g, 40, x, y, w, h, 2);
                } else {
                    DrawUtil.fillAlpha(g, 70, x, y, w, h, 2);
                }
            }

            if (GameMenu.targetType == type && enoughCoins) {
                if (ScreenUtil.isLandscape(2)) {
                    GameMenu.drawArrow(g, x + w, y + h / 2, 6, true);
                } else {
                    GameMenu.drawArrow(g, x + w / 2, y, 33, true);
                }
            }

        }
    }

    static void paintCounter(Graphics g) {
        if (!GameState.bonusTurn && !GameState.interrupted && HudEffects.counterShown) {
            DrawUtil.resetClip(g, 2);
            int panelRecord = HudEffects.OFFSET_TOP_PANEL * HudEffects.effectStride;
            int y = MathUtil.toPixels(HudEffects.effectSlots[panelRecord + HudEffects.offsetY]);
            int x = ScreenUtil.isLandscape(2) ? 100 : 2;
            x += MainMenu.hintImage.getWidth();
            MainCanvas.drawSpriteAt(g, 477, x, y, 20);
            x += 27;
            y += 3;
            TextDrawer.drawNumber(g, Coins.amount, x + (64 - g.getFont().stringWidth("" + Coins.amount) >> 1), y, 12, 2);
        }
    }

    static void paintLevelLabel(Graphics g, int x, int y) {
        DrawUtil.resetClip(g, 2);

        int currentLevel = GameManager.level;

        if (GameState.finished) {
            currentLevel--;
        }

        int groupNumber = Math.max(currentLevel / 10 + 1, 1);

        int levelInGroup = currentLevel % 10 + 1;

        BattleRenderer.textBuffer.setLength(0);
        BattleRenderer.textBuffer.append(CharTable.labels[14]).append(' ').append(groupNumber).append('-').append(levelInGroup);

        int font = 12;

        if (GameManager.level >= 30 && GameManager.level < 40 || GameManager.level >= 10 && GameManager.level < 20) {
            font = 15;
        }

        int textWidth = TextDrawer.measureText(BattleRenderer.textBuffer, font);

        int startX;

        if (ScreenUtil.isLandscape(2))
            startX = ScreenUtil.screenValue(2, 3) - 100 - 167 + x;
        else
            startX = ScreenUtil.screenValue(2, 3) - 30 - 167 + x;

        g.setColor(16776960);

        int labelX = startX - textWidth - 14;

        int labelY = 360 - ColorIndex.fontHeight(font);

        g.setFont(MainMenu.menuFont);

        // on 240-wide layouts the label is pre-rendered once and drawn rotated
        if (Flags.labelVisible && Flags.hudHidden) {
            if (MainCanvas.designWidth == 240) {
                if (cachedLabel == null) {
                    cachedLabel = Image.createImage(g.getFont().stringWidth(""), g.getFont().getHeight());
                    Graphics smallG = cachedLabel.getGraphics();
                    smallG.setFont(MainMenu.menuFont);
                    smallG.setColor(7168775);
                    smallG.fillRect(0, 0, cachedLabel.getWidth(), cachedLabel.getHeight());
                    smallG.setColor(16776960);
                    smallG.drawString("", 0, 0, 20);
                    smallG.drawString("", 1, 0, 20);
                    cachedLabel = DrawUtil.makeTransparent(cachedLabel, 7168775);
                }
                g.drawRegion(cachedLabel, 0, 0, cachedLabel.getWidth(), cachedLabel.getHeight(),
                        5, 0, (MainCanvas.designHeight - cachedLabel.getWidth() >> 1) - 20, 20);
            } else {
                g.drawString("", startX - g.getFont().stringWidth("") - 14, labelY - 2, 20);
                g.drawString("", startX - g.getFont().stringWidth("") - 14 + 1, labelY - 2, 20);
            }
        } else if (Flags.labelVisible && Flags.starSwapGame) {
            if (MainCanvas.designWidth == 240) {
                if (cachedLabel == null) {
                    cachedLabel = Image.createImage(g.getFont().stringWidth(""), g.getFont().getHeight());
                    Graphics smallG = cachedLabel.getGraphics();
                    smallG.setFont(MainMenu.menuFont);
                    smallG.setColor(7168775);
                    smallG.fillRect(0, 0, cachedLabel.getWidth(), cachedLabel.getHeight());
                    smallG.setColor(16776960);
                    smallG.drawString("", 0, 0, 20);
                    smallG.drawString("", 1, 0, 20);
                    cachedLabel = DrawUtil.makeTransparent(cachedLabel, 7168775);
                }
                g.drawRegion(cachedLabel, 0, 0, cachedLabel.getWidth(), cachedLabel.getHeight(),
                        5, 0, (MainCanvas.designHeight - cachedLabel.getWidth() >> 1) - 20, 20);
            } else {
                g.drawString("", startX - g.getFont().stringWidth("") - 14, labelY - 2, 20);
                g.drawString("", startX - g.getFont().stringWidth("") - 14 + 1, labelY - 2, 20);
            }
        } else if (Flags.labelVisible && Flags.indestructibleGame) {
            if (MainCanvas.designWidth == 240) {
                if (cachedLabel == null) {
                    cachedLabel = Image.createImage(g.getFont().stringWidth(""), g.getFont().getHeight());
                    Graphics smallG = cachedLabel.getGraphics();
                    smallG.setFont(MainMenu.menuFont);
                    smallG.setColor(7168775);
                    smallG.fillRect(0, 0, cachedLabel.getWidth(), cachedLabel.getHeight());
                    smallG.setColor(16776960);
                    smallG.drawString("", 0, 0, 20);
                    smallG.drawString("", 1, 0, 20);
                    cachedLabel = DrawUtil.makeTransparent(cachedLabel, 7168775);
                }
                g.drawRegion(cachedLabel, 0, 0, cachedLabel.getWidth(), cachedLabel.getHeight(),
                        5, 0, (MainCanvas.designHeight - cachedLabel.getWidth() >> 1) - 20, 20);
            } else {
                g.drawString("", startX - g.getFont().stringWidth("") - 14, labelY - 2, 20);
                g.drawString("", startX - g.getFont().stringWidth("") - 14 + 1, labelY - 2, 20);
            }
        } else if (Flags.labelVisible && Flags.invisibleWarGame) {
            if (MainCanvas.designWidth == 240) {
                if (cachedLabel == null) {
                    cachedLabel = Image.createImage(g.getFont().stringWidth(""), g.getFont().getHeight());
                    Graphics smallG = cachedLabel.getGraphics();
                    smallG.setFont(MainMenu.menuFont);
                    smallG.setColor(7168775);
                    smallG.fillRect(0, 0, cachedLabel.getWidth(), cachedLabel.getHeight());
                    smallG.setColor(16776960);
                    smallG.drawString("", 0, 0, 20);
                    smallG.drawString("", 1, 0, 20);
                    cachedLabel = DrawUtil.makeTransparent(cachedLabel, 7168775);
                }
                g.drawRegion(cachedLabel, 0, 0, cachedLabel.getWidth(), cachedLabel.getHeight(),
                        5, 0, (MainCanvas.designHeight - cachedLabel.getWidth() >> 1) - 20, 20);
            } else {
                g.drawString("", startX - g.getFont().stringWidth("") - 14, labelY - 2, 20);
                g.drawString("", startX - g.getFont().stringWidth("") - 14 + 1, labelY - 2, 20);
            }
        } else if (Flags.labelVisible && Flags.zombieRunGame) {
            if (MainCanvas.designWidth == 240) {
                if (cachedLabel == null) {
                    cachedLabel = Image.createImage(g.getFont().stringWidth(""), g.getFont().getHeight());
                    Graphics smallG = cachedLabel.getGraphics();
                    smallG.setFont(MainMenu.menuFont);
                    smallG.setColor(7168775);
                    smallG.fillRect(0, 0, cachedLabel.getWidth(), cachedLabel.getHeight());
                    smallG.setColor(16776960);
                    smallG.drawString("", 0, 0, 20);
                    smallG.drawString("", 1, 0, 20);
                    cachedLabel = DrawUtil.makeTransparent(cachedLabel, 7168775);
                }
                g.drawRegion(cachedLabel, 0, 0, cachedLabel.getWidth(), cachedLabel.getHeight(),
                        5, 0, (MainCanvas.designHeight - cachedLabel.getWidth() >> 1) - 20, 20);
            } else {
                g.drawString("", startX - g.getFont().stringWidth("") - 14, labelY - 2, 20);
                g.drawString("", startX - g.getFont().stringWidth("") - 14 + 1, labelY - 2, 20);
            }
        } else if (Flags.labelVisible && Flags.slotsGame) {
            if (MainCanvas.designWidth == 240) {
                if (cachedLabel == null) {
                    cachedLabel = Image.createImage(g.getFont().stringWidth(""), g.getFont().getHeight());
                    Graphics smallG = cachedLabel.getGraphics();
                    smallG.setFont(MainMenu.menuFont);
                    smallG.setColor(7168775);
                    smallG.fillRect(0, 0, cachedLabel.getWidth(), cachedLabel.getHeight());
                    smallG.setColor(16776960);
                    smallG.drawString("", 0, 0, 20);
                    smallG.drawString("", 1, 0, 20);
                    cachedLabel = DrawUtil.makeTransparent(cachedLabel, 7168775);
                }
                g.drawRegion(cachedLabel, 0, 0, cachedLabel.getWidth(), cachedLabel.getHeight(),
                        5, 0, (MainCanvas.designHeight - cachedLabel.getWidth() >> 1) - 20, 20);
            } else {
                g.drawString("", startX - g.getFont().stringWidth("") - 14, labelY - 2, 20);
                g.drawString("", startX - g.getFont().stringWidth("") - 14 + 1, labelY - 2, 20);
            }
        } else {
            TextDrawer.drawRange(g, BattleRenderer.textBuffer, 0, BattleRenderer.textBuffer.length(), labelX, labelY, 1, font, 2);
        }
    }

    static void paintProgressBar(Graphics g, int x, int y) {
        if (HudEffects.progressShown) {
            if (Flags.hudHidden) {
                return;
            }

            DrawUtil.resetClip(g, 2);
            int barWidth = HudEffects.barWidth;

            if (ScreenUtil.isLandscape(2))
                x = ScreenUtil.screenValue(2, 3) - 100 - 167 + x;
            else
                x = ScreenUtil.screenValue(2, 3) - 30 - 167 + x;

            int barRecord = HudEffects.OFFSET_PROGRESS_BAR * HudEffects.effectStride;
            y = MathUtil.toPixels(HudEffects.effectSlots[barRecord + HudEffects.offsetY]);
            DrawUtil.drawImage(g, HudEffects.panelImage, x, y, 20, 2);

            int pixelsLeft = barWidth - ProgressState.progress;

            int barStartX = x + 2;
            int barStartY = y + 2;

            DrawUtil.setClip(g, barStartX, barStartY, HudEffects.barWidth, HudEffects.fillImage.getHeight(), 2);

            int flameSpriteId = 519;
            int flameSpriteId2 = 518;

            int flameSpriteWidth = MainCanvas.getSpriteWidth(flameSpriteId);
            int flameSpriteWidth2 = MainCanvas.getSpriteWidth(flameSpriteId2);
            // x of the leftmost drawn bar piece, used to place the marker sprite (the bar's right end when none is drawn)
            int markerX = -1;

            if (ProgressState.progress >= flameSpriteWidth) {
                int imageX = Math.max(barStartX + pixelsLeft + flameSpriteWidth - flameSpriteWidth2, barStartX + flameSpriteWidth);
                DrawUtil.drawImage(g, HudEffects.fillImage, imageX, barStartY, 20, 2);
            }
            if (ProgressState.progress >= flameSpriteWidth2) {
                int imageX = Math.max(barStartX + pixelsLeft - flameSpriteWidth2, barStartX);
                MainCanvas.drawSpriteAt(g, flameSpriteId, imageX, barStartY, 20);
                markerX = imageX;
            }
            if (ProgressState.progress > 0) {
                int imageX = barStartX + HudEffects.barWidth - flameSpriteWidth2;
                MainCanvas.drawSpriteAt(g, flameSpriteId2, imageX, barStartY, 20);
                if (markerX == -1) {
                    markerX = imageX;
                }
            }

            DrawUtil.resetClip(g, 2);
            if (ProgressState.hasSteps()) {
                int segmentsPerTick = ProgressState.stepSize();
                int spacing = barWidth / ProgressState.segments;
                int tickSpriteId = 508;
                for (int tick = 1; tick <= ProgressState.segments / segmentsPerTick; tick++) {
                    int tickSegments = tick * segmentsPerTick;
                    int tickX = x + barWidth - tickSegments * spacing;
                    int tickY = y - 4;
                    if (ProgressState.reached >= tickSegments) {
                        tickY -= 10;
                    }
                    MainCanvas.drawSpriteAt(g, tickSpriteId, tickX, tickY, 20);
                }
            }

            if (markerX == -1) {
                markerX = barStartX + barWidth - flameSpriteWidth2;
            }

            int markerSpriteId = 264;
            MainCanvas.drawSpriteAt(g, markerSpriteId, markerX - MainCanvas.getSpriteWidth(markerSpriteId) / 2,
                    y + (HudEffects.panelImage.getHeight() - MainCanvas.getSpriteHeight(markerSpriteId)) / 2, 20);
        }
    }

    static Image cachedLabel;
}
