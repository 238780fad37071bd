/*
 * Wraps one text resource into lines and paints them inside a clipped window, with arrows shown
 * while more text lies above or below. layoutText clears the line table and calls splitLines,
 * which loads the text through setText and records each line's range. It then derives content
 * height, view height and page count from the font height. Callers then position the window with
 * setTextLeft and setTextTop, which also reset the scroll offsets. All state is static, so one
 * layout is held at a time and paintText draws whatever layoutText last built.
 */
import javax.microedition.lcdui.Graphics;

public class TextArea {
	private static int textLeft;
	private static int textTop;
	private static int textWidth;
	private static int viewHeight;
	private static int visibleLines;
	private static StringBuffer textBuffer;
	private static int textId;
	private static int fontId;
	private static int scrollX;
	private static int scrollY;
	private static int areaWidth;
	private static int contentHeight;
	private static int lineSpacing;
	private static int alignment;
	private static int lineCount;
	private static int[] lineRanges;

	static {
		textBuffer = new StringBuffer(2800);
		lineRanges = new int[256];
	}

	public static int getTextWidth() {
		return textWidth;
	}

	public static int getViewHeight() {
		return viewHeight;
	}

	public static int getAreaWidth() {
		return areaWidth;
	}

	public static int getContentHeight() {
		return contentHeight;
	}

	/**
	 * One line of font 0 is kept visible at full scroll; for example, content 60 with a 12-pixel
	 * font gives 48.
	 */
	public static int getMaxScroll() {
		return contentHeight - ColorIndex.fontHeight(0);
	}

	public static int getScrollX() {
		return scrollX;
	}

	public static int getScrollY() {
		return scrollY;
	}

	/**
	 * scrollX follows textLeft, and scrollY likewise follows textTop, so a freshly placed area
	 * starts unscrolled and isAtTop is true.
	 */
	public static void setTextLeft(int value) {
		textLeft = value;
		setScrollX(value);
	}

	public static void setTextTop(int value) {
		textTop = value;
		setScrollY(value);
	}

	public static void setScrollX(int value) {
		scrollX = value;
	}

	public static void setScrollY(int value) {
		scrollY = value;
	}

	public static int calcLineCount(int height, int lineHeight, int spacing) {
		return (height + spacing) / (lineHeight + spacing);
	}

	public static void layoutText(int maxWidth, int viewHeightParam, int textIndex, int fontIdParam, int alignmentParam, int lineSpacingParam) {
		int v;
		lineCount = 0;
		for (v = 0; v < 256; ++v) {
			lineRanges[v] = 0;
		}
		splitLines(maxWidth, textIndex, fontIdParam);
		fontId = fontIdParam;
		lineSpacing = lineSpacingParam;
		alignment = alignmentParam;
		areaWidth = maxWidth;
		TextArea.contentHeight = lineCount * (ColorIndex.fontHeight(fontIdParam) + lineSpacingParam);
		// Position and scroll are zeroed here, so setTextLeft and setTextTop must be called after
		// layoutText, not before.
		scrollX = 0;
		scrollY = 0;
		System.out.println(new StringBuffer().append("createTextArea m_nContentHeight: ").append(contentHeight).toString());
		textLeft = 0;
		textTop = 0;
		textWidth = maxWidth;
		// The view is clamped to the content and then trimmed to whole lines. For example, 5 lines
		// of 12 pixels with a 40-pixel view give 3 visible lines, viewHeight 36, content 60 and 2
		// pages.
		viewHeight = Math.min(TextArea.contentHeight, viewHeightParam);
		visibleLines = calcLineCount(viewHeight, ColorIndex.fontHeight(fontIdParam), lineSpacingParam);
		viewHeight = visibleLines * (ColorIndex.fontHeight(fontIdParam) + lineSpacingParam);
		CharTable.page = 0;
		// viewHeight is 0 when there are no lines or the view is shorter than one line, so the
		// page count falls back to 1 instead of dividing by zero.
		CharTable.pageCount = viewHeight > 0 ? Math.max(1, (contentHeight + viewHeight - 1) / viewHeight) : 1;
	}

	// each line range packs the start index in the high 16 bits and the length in the low 16 bits
	public static void splitLines(int maxWidth, int textId, int fontId) {
		System.out.println(new StringBuffer().append("initContentData:").append(textId).toString());
		if (SoundManager.getInstance().getMode() == 1 && textId == 28) {
			textId = 29;
		}
		setText(textId);
		int wordWidth = 0;
		int wordStart = 0;
		int breakEnd = 0;
		int lastSpace = 0;
		int lineWidth = 0;
		int lineStart = 0;
		for (int i = 0; i < textBuffer.length(); ++i) {
			char ch = textBuffer.charAt(i);
			// A newline or '|' ends the line, and the break character itself is left out of the
			// range.
			if (TextDrawer.isNewline(ch) || ch == 124) {
				TextArea.lineRanges[TextArea.lineCount] = (lineStart << 16) | (i - lineStart);
				++lineCount;
				lineStart = i + 1;
				lineWidth = 0;
				wordStart = i + 1;
				wordWidth = 0;
			} else {
				int charWidth = ColorIndex.charWidth(ch, fontId);
				int newWidth = lineWidth + charWidth;
				if (TextDrawer.isSpace(ch)) {
					// breakEnd marks the first space after a word, so a wrapped line drops its
					// trailing spaces.
					if (lastSpace < i - 1) {
						breakEnd = i;
					}
					wordWidth = 0;
					wordStart = i + 1;
					lastSpace = i;
					lineWidth = newWidth;
				} else if (newWidth > maxWidth) {
					// A word that overflows moves whole to the next line, carrying its width plus
					// this character. A word that started at the line start is instead cut
					// mid-word at this character.
					if (wordStart > lineStart) {
						lineRanges[lineCount] = (lineStart << 16) | (breakEnd - lineStart);
						++lineCount;
						lineStart = wordStart;
						lineWidth = wordWidth + charWidth;
					} else {
						lineRanges[lineCount] = (lineStart << 16) | (i - lineStart);
						++lineCount;
						lineStart = i;
						lineWidth = charWidth;
						wordStart = i;
						wordWidth = charWidth;
					}
				} else {
					lineWidth = newWidth;
					wordWidth += charWidth;
				}
			}
		}
		// This flushes the last unfinished line; text ending right after a break leaves lineWidth
		// 0 and adds no empty line.
		if (lineWidth > 0) {
			TextArea.lineRanges[TextArea.lineCount] = (lineStart << 16) | (textBuffer.length() - lineStart);
			++lineCount;
		}
	}

	public static void setText(int textIndex) {
		textBuffer.setLength(0);
		textBuffer.append(TextDrawer.getText(textIndex));
		textId = textIndex;
	}

	public static void paintText(Graphics g, int layer) {
		DrawUtil.setClip(g, textLeft, textTop, textWidth, viewHeight, layer);
		if (lineCount > 0) {
			int length = 0;
			int spacing = 0;
			int measured = 0;
			int x = scrollX;
			int y = scrollY;
			for (int line = 0; line < lineCount; y += ColorIndex.fontHeight(fontId) + (spacing = lineSpacing)) {
				int start = lineRanges[line] >> 16 & 65535;
				length = lineRanges[line] & 65535;
				if (length > 0) {
					// Alignment 2, or any text with a single line, is centred; alignment 3 is
					// right-aligned within textWidth; other values start at scrollX, and x is
					// reset for each line.
					if (alignment != 2 && lineCount != 1) {
						if (alignment == 3) {
							measured = TextDrawer.measure(textBuffer, start, length, fontId);
							x += textWidth - measured;
						}
					} else {
						measured = TextDrawer.measure(textBuffer, start, length, fontId);
						x += (textWidth - measured) / 2;
					}
					TextDrawer.drawRange(g, textBuffer, start, length, x, y, alignment, fontId, layer);
				}
				x = scrollX;
				++line;
			}
		}
		// The clip is reset so the arrows can be drawn outside the text window, one above and one
		// below it.
		if (!TextArea.isAtTop()) {
			DrawUtil.resetClip(g, 1);
			MainCanvas.drawSpriteAt(g, 276, textLeft + textWidth / 2, textTop - ColorIndex.fontHeight(fontId), 17);
		}
		if (!TextArea.isAtBottom()) {
			DrawUtil.resetClip(g, 1);
			MainCanvas.drawSpriteAt(g, 128, textLeft + textWidth / 2, textTop + viewHeight + ColorIndex.fontHeight(fontId), 33);
		}
	}

	public static boolean isAtTop() {
		return scrollY >= textTop;
	}

	public static boolean isAtBottom() {
		// For example, with textTop 100, viewHeight 36 and contentHeight 60, the bottom is reached
		// once scrollY is 76 or less.
		return scrollY + contentHeight <= textTop + viewHeight;
	}
}
