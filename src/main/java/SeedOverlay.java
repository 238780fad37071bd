import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SeedOverlay{
	static Image digitImage, backgroundImage;
	static int overlayType;
	static int seedIndex;
	static int iconId;
	static int titleId;
	static int animTimer;
	static int fadeLevel;
	static int animPhase;
	static Image baseImage;

	static {
		digitImage = null;
		backgroundImage = null;
	}

	public static Image loadBaseImage() {
		ImageCache.flush();
		Pause.hide();
		if (baseImage != null) {
			return baseImage;
		}
		try {
			baseImage = Image.createImage("/award.png");
		} catch (Exception e) {
			System.out.println("");
			e.printStackTrace();
		}
		return baseImage;
	}

	public static void releaseBaseImage() {
		baseImage = null;
		System.gc();
	}

	static void resetState() {
		animPhase = -1;
		animTimer = 0;
		fadeLevel = 0;
		overlayType = -1;
		seedIndex = -1;
		titleId = -1;
		iconId = -1;
	}

	static void pickAwardText() {
		short textId = -1;
		short glyphIndex;
		int fontId = 12;
		glyphIndex = (short) "\u0000\u0000\u0000\u0000\u0000\u0000".charAt(overlayType);
		if (seedIndex >= 0) {
			glyphIndex = (short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(seedIndex);
			textId = (short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(glyphIndex);
			titleId = (short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(glyphIndex);
			iconId = (short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(seedIndex);
		} else if (overlayType == 5) {
			int pick = new Random().nextInt() >>> 1;
			pick %= 5;
			System.out.println(new StringBuffer().append("").append(pick).toString());
			if (pick == 0) {
				titleId = 46;
				textId = 47;
			} else if (pick == 1) {
				titleId = 48;
				textId = 49;
			} else if (pick == 2) {
				titleId = 52;
				textId = 53;
			} else if (pick == 3) {
				titleId = 54;
				textId = 55;
			} else {
				titleId = 50;
				textId = 51;
			}
		} else if (overlayType != -1) {
			titleId = (short) "\u0000\u0000\u0000\u0000\u0000\u0000".charAt(overlayType);
			iconId = (short) "\u0000\u0000\u0000\u0000\u0000\u0000".charAt(overlayType);
			textId = (short) "\u0000\u0000\u0000\u0000\u0000\u0000".charAt(overlayType);
		}
		if (textId != -1) {
			int textY = ScreenUtil.centerY(2) - ColorIndex.fontHeight(fontId) / 2;
			if (overlayType == 5) {
				textY -= ColorIndex.fontHeight(fontId) * 3 / 2;
			}
			if (iconId != -1 && overlayType != 2 && overlayType != 3) {
				textY = ScreenUtil.centerY(2) + MainCanvas.getSpriteHeight(iconId);
			}
			TextArea.layoutText(ScreenUtil.screenValue(2, 3) * 12 / 15, ScreenUtil.screenValue(2, 4), textId, fontId, 1, 0);
			TextArea.setTextLeft((ScreenUtil.screenValue(2, 3) - TextArea.getAreaWidth()) / 2);
			TextArea.setTextTop(textY);
		}
	}

	static void updateAnimation() {
		if (ScreenManager.currentScreen == 38) {
			return;
		}
		// phase 1 fades in, phase 2 holds, phase 0 fades out
		if (animPhase == 1) {
			animTimer++;
			fadeLevel++;
			if (animTimer >= 18) {
				animPhase = 2;
				animTimer = 0;
				fadeLevel = 17;
			}
		} else if (animPhase == 2) {
			animTimer++;
			if (animTimer >= 18) {
				animPhase = 0;
				animTimer = 0;
				fadeLevel = 17;
				ScreenManager.goToScreen(57);
			}
		} else if (animPhase == 0) {
			animTimer++;
			fadeLevel--;
			if (animTimer >= 18) {
				animPhase = -1;
				animTimer = 0;
				fadeLevel = 0;
			}
		}
	}

	static void activate(int type, int index, int phase) {
		if (overlayType == -1) {
			LabelSource.load(Labels.labelFile, Labels.labelTable);
			GameState.finished = true;
			overlayType = type;
			seedIndex = index;
			Catalog.addSeedSlot(index);
			if (GameManager.gameMode == 0) {
				GameManager.level++;
			}
			if (animPhase == -1) {
				setAnimPhase(phase);
			}
			Config.save(0, false, false);
		}
	}

	static void setAnimPhase(int phase) {
		animPhase = phase;
		animTimer = 0;
	}

	static void drawOverlay(Graphics g) {
		if (animPhase == -1) {
			return;
		}
		DrawUtil.resetClip(g, 2);
		int frame = MathUtil.toPixels(MathUtil.div(73728, BattleRenderer.fadeFrames.length * 4096));
		frame = MathUtil.toPixels(MathUtil.div(fadeLevel * 4096, frame * 4096));
		int clampedFrame = ArrayUtil.clamp(frame, 0, BattleRenderer.fadeFrames.length - 1);
		DrawUtil.drawTiled(g, BattleRenderer.fadeFrames[clampedFrame], 0, 0, ScreenUtil.screenValue(2, 3), ScreenUtil.screenValue(2, 4), 20, 2);
		if (GameManager.level >= 59) {
			return;
		}
		int showDigit = 0;
		int digit = 1;
		if (GameManager.level - 1 == 0 && EffectTable.count == 1) {
			showDigit = 1;
		} else if (GameManager.level - 1 != 1 && GameManager.level - 1 != 2 || EffectTable.count - 1 != 3) {
			if (GameManager.level - 1 >= 10 && GameManager.level - 1 <= 29 && EffectTable.count == 6) {
				showDigit = 1;
				int found = 0;
				for (int i = 0; i < ScreenManager.specialLevels.length; ++i) {
					if (GameManager.level - 1 == ScreenManager.specialLevels[i]) {
						found = 1;
						break;
					}
				}
				if (found == 0) {
					digit = 2;
				} else {
					digit = 5;
				}
			} else if (GameManager.level - 1 >= 30 && GameManager.level - 1 <= 59 && EffectTable.count == 6) {
				showDigit = 1;
				int found = 0;
				for (int i = 0; i < ScreenManager.specialLevels.length; ++i) {
					if (GameManager.level - 1 == ScreenManager.specialLevels[i]) {
						found = 1;
						break;
					}
				}
				if (found == 0) {
					digit = 3;
				} else {
					digit = 5;
				}
			} else if (GameManager.level - 1 != ScreenManager.specialLevels[0] && GameManager.level - 1 != ScreenManager.specialLevels[2]) {
				if (EffectTable.count == 6) {
					showDigit = 1;
				}
			} else {
				showDigit = 1;
				digit = 5;
			}
		} else {
			showDigit = 1;
		}
		if (digitImage == null || backgroundImage == null) {
			try {
				digitImage = Image.createImage("/digit.png");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (clampedFrame >= 10 && showDigit != 0) {
			g.setColor(0);
			g.drawString(new StringBuffer().append("").append(digit).toString(), (MainCanvas.designWidth - digitImage.getWidth() >> 1) - g.getFont().stringWidth(""), MainCanvas.designHeight - g.getFont().getHeight() >> 1, 20);
			g.drawString(new StringBuffer().append("").append(digit).toString(), (MainCanvas.designWidth - digitImage.getWidth() >> 1) - g.getFont().stringWidth("") + 1, MainCanvas.designHeight - g.getFont().getHeight() >> 1, 20);
			DrawUtil.drawImage(g, digitImage, MainCanvas.designWidth - digitImage.getWidth() >> 1, MainCanvas.designHeight - digitImage.getHeight() >> 1, 20, 2);
		}
	}

	static void drawPanel(Graphics g) {
		if (overlayType == 2 || overlayType == 3) {
			drawIntro(g);
		} else if (overlayType == 5) {
			DrawUtil.drawImage(g, loadBaseImage(), 0, 0, 20, 2);
			TextDrawer.drawText(g, 112, ScreenUtil.centerX(2), 48, 16, 2, 2);
			if (titleId != -1) {
				TextDrawer.textWidth(titleId, 15);
				TextArea.paintText(g, 1);
			}
		} else {
			DrawUtil.drawImage(g, loadBaseImage(), 0, 0, 20, 2);
			int titleText = overlayType == 0 ? 110 : 109;
			TextDrawer.drawText(g, titleText, ScreenUtil.centerX(2), 48, 16, 2, 2);
			if (iconId != -1) {
				MainCanvas.drawSpriteAt(g, iconId, ScreenUtil.centerX(2), ScreenUtil.centerY(2), 3);
			}
			if (titleId != -1) {
				int width = TextDrawer.textWidth(titleId, 15);
				int x = ScreenUtil.centerX(2) - width / 2;
				TextDrawer.drawText(g, titleId, x, ScreenUtil.centerY(2) - (iconId == -1 ? 0 : MainCanvas.getSpriteHeight(iconId)), 12, 2, 1);
				TextArea.paintText(g, 1);
			}
		}
	}

	static void drawIntro(Graphics g) {
		DrawUtil.drawImage(g, loadBaseImage(), 0, 0, 20, 2);
		TextDrawer.drawText(g, 111, ScreenUtil.centerX(2), 48, 16, 2, 2);
		TextArea.paintText(g, 1);
	}

	static int lookupSeedIndex() {
		short seedIdx = 0;
		if ("".indexOf(new StringBuffer().append("").append(GameManager.level).append("").toString()) != -1) {
			System.out.println("");
			return 5;
		}
		for (int i = 0; i < "".length(); ++i) {
			if (GameManager.level == (short) "".charAt(i)) {
				seedIdx = (short) "".charAt(i);
			}
		}
		return seedIdx;
	}

	static int lookupChar(int index) {
		short value = (short) "".charAt(index);
		System.out.println(new StringBuffer().append("").append(value).toString());
		return value;
	}

	static void handleKeyPress(int[] actions) {
		if (ScreenManager.isKeyPressed(actions[4])) {
			ScreenManager.goToScreen(150);
		}
	}
}
