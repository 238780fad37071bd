/*
 * Shows a paged shop of eleven cards laid out two by two, with a sun count, paging arrows, one
 * button and a back image, and turns touch releases into purchases or screen changes. One shared
 * instance is made by createInstance and read by getInstance; the constructor loads images into
 * its own fields and into static fields of MainMenu and BattleRenderer. paint writes the layout
 * fields each frame, and handlePointer reads them for hit tests, so paint should run at least once
 * before handlePointer. A successful purchase or a tap on the fixed corner square calls release,
 * which drops the images and the instance, so createInstance must run again before the screen is
 * used. Card 2 can be bought once: afterwards Config.shopStates[0] is -1 and saved, the card shows
 * an overlay and ignores taps.
 */
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LevelSelectScreen
{
	/**
	 * Shared instance; stays null until createInstance runs and is cleared again by release.
	 */
	private static LevelSelectScreen instance;
	/**
	 * Index of the card in the top-left grid slot; paging moves it in steps of two, so it takes
	 * the values 0, 2, 4, 6 and 8.
	 */
	private int firstIndex;
	private Image[] cardImages;
	private Image[] buttonImages;
	private Image arrowLeftImage;
	private Image arrowRightImage;
	private Image[] iconImages;
	public static int defaultCount = 5;
	int originY;
	int cardWidth;
	int cardHeight;
	int cardSpacing;
	int originX;
	int visibleCount;
	int arrowX;
	int arrowLeftY;
	int arrowWidth;
	int arrowHeight;
	int arrowRightY;
	private Image tipImage;
	int rowSpacing;
	Vector pendingItems;
	/**
	 * cardNames, cardCosts and cardDescriptions each hold eleven entries, one per card image.
	 */
	String[] cardNames;
	String[] cardCosts;
	String[] cardDescriptions;
	/**
	 * Index of the card last tapped, or -1 until a tap lands on a card.
	 */
	int selectedIndex;

	public static LevelSelectScreen getInstance()
	{
		return instance;
	}

	public static void createInstance()
	{
		// A second call keeps the existing instance and its loaded images.
		if (instance == null)
			instance = new LevelSelectScreen();
	}

	/**
	 * Clears the static MainMenu and BattleRenderer images as well as this object's images, so the
	 * constructor loads them again when the screen is next created.
	 */
	public void release()
	{
		for (int i = 0; i < cardImages.length; ++i)
		{
			cardImages[i] = null;
		}

		cardImages = null;

		for (int i = 0; i < buttonImages.length; ++i)
		{
			buttonImages[i] = null;
		}

		tipImage = null;
		buttonImages = null;
		arrowLeftImage = null;
		arrowRightImage = null;

		for (int i = 0; i < iconImages.length; ++i)
		{
			iconImages[i] = null;
		}

		iconImages = null;
		MainMenu.backgroundImage = null;
		MainMenu.backImage = null;
		// After this, getInstance returns null.
		instance = null;
		BattleRenderer.soldOutImage = null;
		Progress.lastLevel = -1;
	}

	public LevelSelectScreen()
	{
		firstIndex = 0;
		originY = 5;
		cardSpacing = 20;
		visibleCount = 3;
		tipImage = null;
		rowSpacing = 10;
		pendingItems = new Vector();
		cardNames = new String[] {"", "", "", "", "", "", "", "", "", "", ""};
		cardCosts = new String[] {"10", "6", "20", "9", "12", "12", "3", "4", "5", "4", "5"};
		cardDescriptions = new String[] {"", "", "\u589e\u52a0\u7684\u5361\u7247\u69fd\uff0c\u5c06\u8ba9\u4f60\u5728\u6bcf\u5173\u53ef\u900910\u79cd\u690d\u7269\u3002", "", "", "\u7acb\u523b\u6e05\u7a7a\u5361\u69fd\u4e0a\u6240\u6709\u5361\u7247\u7684\u51b7\u53bb\u65f6\u95f4\uff08\u53ef\u4f7f\u7528\u4e94\u6b21\uff09", "\u5f97\u52301\u4e2a\u80fd\u6682\u65f6\u51bb\u7ed3\u8349\u5730\u4e0a\u6240\u6709\u50f5\u5c38\u7684\u51b0\u5ddd\u83c7", "\u5f97\u52301\u4e2a\u80fd\u591f\u6467\u6bc1\u4e00\u6574\u6392\u50f5\u5c38\u7684\u706b\u7206\u8fa3\u6912", "\u5f97\u52301\u4e2a\u80fd\u6bcf\u6b21\u53d1\u5c04\u56db\u9897\u8c4c\u8c46\u7684\u673a\u67aa\u5c04\u624b\uff08\u4e0d\u9700\u8981\u5148\u4e2d\u53cc\u91cd\u5c04\u624b\uff09", "\u5f97\u52301\u4e2a\u80fd\u8ffd\u8e2a\u653b\u51fb\u7684\u732b\u5c3e\u8349\uff0c\u5fc5\u987b\u5728\u6c60\u5858\u4e2d\u4f7f\u7528\uff08\u4e0d\u9700\u8981\u95f2\u79cd\u83b2\u53f6\uff09", "\u5f97\u52301\u4e2a\u80fd\u53d1\u5c04\u81f4\u547d\u7684\u7389\u7c73\u70ae\u5f39\u7684\u7389\u7c73\u52a0\u519c\u70ae\uff08\u4e0d\u9700\u8981\u5148\u79cd\u7389\u7c73\u6295\u624b\uff09"};
		selectedIndex = -1;

		// All loading shares one try block, so if a load throws, the images after it are left null
		// and the exception is discarded.
		try
		{
			if (MainMenu.backgroundImage == null)
				MainMenu.backgroundImage = Image.createImage("/l15.png");

			if (cardImages == null)
			{
				cardImages = new Image[11];

				for (int index = 0; index < cardImages.length; ++index)
				{
					// Cards come from "17.png" through "27.png", one per index from 0 to 10.
					cardImages[index] = Image.createImage((new StringBuffer().append("").append(17 + index).append(".png")).toString());
				}
			}

			if (MainMenu.gameRunning)
			{
				String line1 = "";
				String line2 = "";
				String line3 = "";
				// The tip bitmap is ten pixels wider than card 1 and exactly three font lines
				// tall.
				tipImage = Image.createImage(cardImages[1].getWidth() + 10, MainMenu.menuFont.getHeight() * 3);
				Graphics tipGraphics = tipImage.getGraphics();
				tipGraphics.setColor(7168775);
				tipGraphics.setFont(MainMenu.menuFont);
				tipGraphics.fillRect(0, 0, tipImage.getWidth(), tipImage.getHeight());
				String tipText = "\u8bd5\u7740\u70b9\u51fb\u8d2d\u4e70\u8fd9\u9879\u9053\u5177\uff0c\u7279\u6b8a\u9053\u5177\u8d2d\u4e70\u4f1a\u6d88\u8017\u76f8\u5e94\u7684\u94bb\u77f3\u6570\u91cf\u3002";
				int start = 0;
				StringBuffer buffer = new StringBuffer();

				// wrap the tip text into up to three lines, each about one card wide
				for (int pos = 0; pos < tipText.length(); ++pos)
				{
					buffer.append(tipText.charAt(pos));

					if (tipGraphics.getFont().stringWidth(buffer.toString()) >= cardImages[1].getWidth())
					{
						line1 = buffer.toString();
						start = pos + 1;
						buffer.delete(0, buffer.toString().length());
						break;
					}
				}

				for (int pos = start; pos < tipText.length(); ++pos)
				{
					buffer.append(tipText.charAt(pos));

					if (tipGraphics.getFont().stringWidth(buffer.toString()) >= cardImages[1].getWidth())
					{
						line2 = buffer.toString();
						start = pos + 1;
						buffer.delete(0, buffer.toString().length());
						break;
					}
				}

				// Unlike the first two loops, line3 is updated after every character, so it holds
				// whatever text is left when the string runs out before reaching the width limit.
				for (int pos = start; pos < tipText.length(); ++pos)
				{
					buffer.append(tipText.charAt(pos));
					line3 = buffer.toString();

					if (tipGraphics.getFont().stringWidth(buffer.toString()) >= cardImages[1].getWidth())
					{
						start = pos + 1;
						buffer.delete(0, buffer.toString().length());
						break;
					}
				}

				tipGraphics.setColor(16776960);
				// Each line is drawn twice, one pixel apart horizontally, which thickens the
				// strokes; anchor 20 is Graphics.TOP | Graphics.LEFT.
				tipGraphics.drawString(line1, 0, 0, 20);
				tipGraphics.drawString(line1, 1, 0, 20);
				tipGraphics.drawString(line2, 0, tipGraphics.getFont().getHeight(), 20);
				tipGraphics.drawString(line2, 1, tipGraphics.getFont().getHeight(), 20);
				tipGraphics.drawString(line3, 0, tipGraphics.getFont().getHeight() * 2, 20);
				tipGraphics.drawString(line3, 1, tipGraphics.getFont().getHeight() * 2, 20);
				// The value passed here is the same color the bitmap background was filled with.
				tipImage = DrawUtil.makeTransparent(tipImage, 7168775);
			}

			if (arrowLeftImage == null)
			{
				Image arrows = Image.createImage("/l64.png");

				// The arrow sheet is split down the middle: the left half becomes arrowLeftImage
				// and the right half becomes arrowRightImage.
				arrowLeftImage = Image.createImage(arrows, 0, 0, arrows.getWidth() >> 1, arrows.getHeight(), 0);
				arrowRightImage = Image.createImage(arrows, arrows.getWidth() >> 1, 0, arrows.getWidth() >> 1, arrows.getHeight(), 0);
			}

			if (iconImages == null)
			{
				iconImages = new Image[5];

				for (int index = 0; index < iconImages.length; ++index)
				{
					// Icons come from "30.png" through "34.png"; index 4 sits beside the sun count
					// and index 0 sets the size of every card hit box.
					iconImages[index] = Image.createImage((new StringBuffer().append("").append(30 + index).append(".png")).toString());
				}
			}

			if (BattleRenderer.soldOutImage == null)
			{
				BattleRenderer.soldOutImage = Image.createImage("/l63.png");
			}

			if (MainMenu.backImage == null)
			{
				MainMenu.backImage = Image.createImage("/l55.png");
			}

			if (buttonImages == null)
			{
				buttonImages = new Image[1];

				for (int index = 0; index < buttonImages.length; ++index)
				{
					buttonImages[index] = Image.createImage((new StringBuffer().append("").append(35 + index).append(".png")).toString());
				}
			}
		}
		catch (IOException ex)
		{
		}

	}

	/**
	 * Besides drawing, this sets cardWidth, cardSpacing, visibleCount and the arrow position
	 * fields that handlePointer uses for hit tests.
	 */
	public void paint(Graphics graphics)
	{

		graphics.drawImage(MainMenu.backgroundImage, 0, 0, 20);
		graphics.setColor(16776960);
		originX = 52;
		originY = 312;
		// The count sits just right of icon 4 and is centered vertically on it; subtraction binds
		// tighter than >>, so the offset is (iconHeight - fontHeight) / 2.
		graphics.drawString((new StringBuffer().append("").append(PlayerResources.getSunCount()).append("")).toString(), originX + iconImages[4].getWidth(), originY + (iconImages[4].getHeight() - graphics.getFont().getHeight() >> 1), 20);
		graphics.drawImage(iconImages[4], originX, originY, 20);
		originY = 23;
		// The same precedence gives (designWidth - iconWidth) / 2, centering icon 2 horizontally
		// and vertically within a 68-pixel band that starts at y 23.
		graphics.drawImage(iconImages[2], MainCanvas.designWidth - iconImages[2].getWidth() >> 1, originY + (68 - iconImages[2].getHeight() >> 1), 20);
		cardWidth = cardImages[0].getWidth();
		cardHeight = cardImages[0].getHeight();
		cardSpacing = 50;
		originX = 50;
		originY = 117;
		visibleCount = 4;
		arrowX = 590;
		arrowLeftY = 147;
		arrowWidth = arrowLeftImage.getWidth();
		arrowHeight = arrowRightImage.getHeight();
		arrowRightY = 241;
		rowSpacing = 10;

		int index;
		// With visibleCount 4, cards firstIndex and firstIndex+1 go on the top row and the next
		// two go one row lower, 12 pixels below the first (50 / 4). For firstIndex 8 only cards 8,
		// 9 and 10 exist, so the index check skips the fourth slot.
		for (index = firstIndex; index < visibleCount + firstIndex; ++index)
			if (index < cardImages.length)
			{
				if (index > firstIndex + 1)
				{
					graphics.drawImage(cardImages[index], originX + (cardWidth + cardSpacing) * (index - firstIndex - (visibleCount >> 1)), originY + cardHeight + (cardSpacing / 4), 20);

					// The overlay marks card 2 once its one-time purchase has set shopStates[0] to
					// -1.
					if (index == 2 && Config.shopStates[0] == -1)
						graphics.drawImage(BattleRenderer.soldOutImage, originX + (cardWidth + cardSpacing) * (index - firstIndex - (visibleCount >> 1)), originY + cardHeight + (cardSpacing / 4), 20);
				}
				else
				{
					graphics.drawImage(cardImages[index], originX + (cardWidth + cardSpacing) * (index - firstIndex), originY, 20);

					if (index == 2 && Config.shopStates[0] == -1)
						graphics.drawImage(BattleRenderer.soldOutImage, originX + (cardWidth + cardSpacing) * (index - firstIndex), originY, 20);
				}
			}

		graphics.drawImage(arrowLeftImage, arrowX, arrowLeftY, 20);
		graphics.drawImage(arrowRightImage, arrowX, arrowRightY, 20);
		// This centers a span of three button widths plus two gaps; the single button is drawn at
		// originX plus twice its width plus one gap.
		originX = MainCanvas.designWidth - ((buttonImages[0].getWidth() + cardSpacing) * 3 - cardSpacing) >> 1;
		originY = MainCanvas.designHeight - buttonImages[0].getHeight() - 18;
		cardHeight = buttonImages[0].getHeight();
		cardWidth = buttonImages[0].getWidth();
		graphics.drawImage(buttonImages[0], originX + cardWidth * 2 + cardSpacing, originY, 20);
		// The back image is pinned to the bottom-right corner of the design area.
		int backX = MainCanvas.designWidth - MainMenu.backImage.getWidth();
		int backY = MainCanvas.designHeight - MainMenu.backImage.getHeight();
		graphics.drawImage(MainMenu.backImage, backX, backY, 20);
		if (MainMenu.gameRunning)
		{
			DrawUtil.fillAlpha(graphics, 80, 0, 0, MainCanvas.designWidth, MainCanvas.designHeight, 2);
			index = 1;
			// cardWidth now holds the button width assigned above, not the card width, so this x
			// position uses the button size.
			graphics.drawImage(cardImages[index], 135 + (cardWidth + cardSpacing) * (index - firstIndex), 117, 20);
			DrawUtil.drawImage(graphics, tipImage, 135 + (cardWidth + cardSpacing) * (index - firstIndex) - 10, 130 + cardImages[index].getHeight(), 20, 2);
		}

	}

	/**
	 * Hit tests use strict inequalities on EffectManager.releasePos, so a release exactly on a box
	 * edge misses.
	 */
	public void handlePointer()
	{
		originX = 50;
		originY = 117;
		cardWidth = cardImages[0].getWidth();
		cardHeight = cardImages[0].getHeight();
		int index;
		int hitX;
		int hitWidth;
		int hitY;
		if ((EffectManager.touchActive) && (EffectManager.released) && (EffectManager.releasePos[0] > arrowX) && (EffectManager.releasePos[0] < arrowX + arrowWidth) && (EffectManager.releasePos[1] > arrowLeftY) && (EffectManager.releasePos[1] < arrowLeftY + arrowHeight))
		{

			// Example: from 2, one left tap gives 0; at 0 the test fails and the page stays put.
			if (firstIndex >= 1)
				firstIndex -= 2;
		}
		else if ((EffectManager.touchActive) && (EffectManager.released) && (EffectManager.releasePos[0] > arrowX) && (EffectManager.releasePos[0] < arrowX + arrowWidth) && (EffectManager.releasePos[1] > arrowRightY) && (EffectManager.releasePos[1] < arrowRightY + arrowHeight))
		{

			System.out.println((new StringBuffer()).append("<><.selete ").append(firstIndex).toString());

			// The limit is 11 - 4 = 7, so paging right stops once firstIndex reaches 8.
			if (firstIndex < cardImages.length - visibleCount)
				firstIndex += 2;
		}

		for (index = firstIndex; index < visibleCount + firstIndex; ++index)
			if (index < cardImages.length)
			{
				if (index > firstIndex + 1)
				{
					hitX = originX + (cardWidth + cardSpacing) * (index - firstIndex - (visibleCount >> 1));
					// Hit boxes take icon 0's size and sit 10 pixels above the card's drawn
					// position.
					hitY = originY + cardHeight + (cardSpacing / 4) - 10;
					hitWidth = iconImages[0].getWidth();
					int hitHeight = iconImages[0].getHeight();

					if ((EffectManager.touchActive) && (EffectManager.released) && (EffectManager.releasePos[0] > hitX) && (EffectManager.releasePos[0] < hitX + hitWidth) && (EffectManager.releasePos[1] > hitY) && (EffectManager.releasePos[1] < hitY + hitHeight))
					{

						EffectManager.resetTouch();

						selectedIndex = index;

						// A tap on sold-out card 2 still records selectedIndex and resets the
						// touch, then leaves before any purchase call.
						if (index == 2)
							if (Config.shopStates[0] == -1)
							{
								System.out.println((new StringBuffer()).append("").append(index).toString());
								return;
							}

						// purchase is called first with false; only when that returns true is it
						// called again with true, and only for card 2 or for indices listed in
						// itemIndices.
						if (PlayerResources.purchase(index, false))
						{
							PlayerResources.canAfford = false;

							PlayerResources.lastSelected = index;

							if (index == 2)
							{
								PlayerResources.lastSelected = -1;
								PlayerResources.purchase(index, true);
								// Marking shopStates[0] and saving at once makes the sold-out
								// state survive the next load.
								Config.shopStates[0] = -1;
								Config.save(GameManager.gameMode, false, false);
							}
							else
								for (int i = 0; i < PlayerResources.itemIndices.length; ++i)
									if (index == PlayerResources.itemIndices[i])
									{

										PlayerResources.lastSelected = -1;
										PlayerResources.purchase(index, true);
									}

							PlayerResources.useItemNoRefresh(index);
							// The return is needed because release sets cardImages to null, and
							// the loop condition would dereference it on the next pass.
							release();
							return;
						}
						else
						{

							PlayerResources.canAfford = true;
							// When purchase returns false, canAfford is set to true before
							// switching to screen 9.
							ScreenManager.goToScreen(9);
						}
					}
				}
				else
				{
					hitX = originX + (cardWidth + cardSpacing) * (index - firstIndex);
					hitY = originY - 10;
					hitWidth = iconImages[0].getWidth();
					int hitHeight = iconImages[0].getHeight();

					if ((EffectManager.touchActive) && (EffectManager.released) && (EffectManager.releasePos[0] > hitX) && (EffectManager.releasePos[0] < hitX + hitWidth) && (EffectManager.releasePos[1] > hitY) && (EffectManager.releasePos[1] < hitY + hitHeight))
					{

						EffectManager.resetTouch();

						selectedIndex = index;

						if (index == 2)
							if (Config.shopStates[0] == -1)
							{
								System.out.println((new StringBuffer()).append("").append(index).toString());
								return;
							}

						// This branch repeats the purchase steps above for the top-row cards.
						if (PlayerResources.purchase(index, false))
						{
							PlayerResources.canAfford = false;
							PlayerResources.lastSelected = index;

							if (index == 2)
							{
								PlayerResources.lastSelected = -1;
								PlayerResources.purchase(index, true);
								Config.shopStates[0] = -1;
								Config.save(GameManager.gameMode, false, false);
							}
							else
							{
								for (int i = 0; i < PlayerResources.itemIndices.length; ++i)
								{
									if (index == PlayerResources.itemIndices[i])
									{

										PlayerResources.lastSelected = -1;
										PlayerResources.purchase(index, true);
									}
								}
							}

							PlayerResources.useItemNoRefresh(index);
							release();
							return;
						}
						else
						{

							PlayerResources.canAfford = true;
							ScreenManager.goToScreen(9);
						}
					}
				}
			}

		originX = MainCanvas.designWidth - ((buttonImages[0].getWidth() + cardSpacing) * 3 - cardSpacing) >> 1;
		originY = MainCanvas.designHeight - buttonImages[0].getHeight() - 18;
		cardHeight = buttonImages[0].getHeight();
		cardWidth = buttonImages[0].getWidth();

		// The test box matches where paint draws the button; a release inside it switches to
		// screen 8.
		if ((EffectManager.touchActive) && (EffectManager.released) && (EffectManager.releasePos[0] > originX + cardWidth * 2 + cardSpacing) && (EffectManager.releasePos[0] < originX + cardWidth * 2 + cardSpacing + cardWidth) && (EffectManager.releasePos[1] > originY) && (EffectManager.releasePos[1] < originY + cardHeight))
		{

			System.out.println("");
			EffectManager.resetTouch();

			PlayerResources.canAfford = false;
			ScreenManager.goToScreen(8);
		}

		// A fixed 35-by-35 square from x 597 and y 318 releases the screen without changing to
		// another one.
		if ((EffectManager.touchActive) && (EffectManager.released) && (EffectManager.releasePos[0] > 597) && (EffectManager.releasePos[0] < 632) && (EffectManager.releasePos[1] > 318) && (EffectManager.releasePos[1] < 353))
		{

			System.out.println("");
			release();
			EffectManager.resetTouch();
		}

	}

	/**
	 * Returns the last tapped card index, even when that tap did not lead to a purchase.
	 */
	int getSelectedIndex()
	{
		return selectedIndex;
	}
}
