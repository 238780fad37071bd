import javax.microedition.lcdui.Graphics;

public class SymbolRenderer {
	static void drawSymbol(Graphics g, int index, int screenX, int screenY,
			int animFrame) {
		short symbol = (short) ""
				.charAt(index);
		int cellSize = computeUnit(index);
		int totalCells = lookupSize(index);
		int animOffset = decodeOffset(index, animFrame) * cellSize;
		int startX = screenX - cellSize / 2;
		int startY = screenY - totalCells / 2;
		DrawUtil.drawBox(g, startX, startY, cellSize, totalCells, 1);
		DrawUtil.drawChar(g, symbol, startX - animOffset, startY, 20, 1);
	}

	static int decodeOffset(int index, int animFrame) {
		int offset = animFrame
				/ ""
				.charAt(index);
		int numCells = computeCellCount(index);
		if (""
				.charAt(index) == '\u0001') {
			offset = numCells - 1 - offset % numCells;
		} else if (""
				.charAt(index) == '\u0003') {
			offset = ArrayUtil.randomIndex(numCells);
		} else if (""
				.charAt(index) == '\u0002') {
			offset = numCells - 1 - TimingUtil.position(numCells, offset);
		}
		return offset;
	}

	static int computeWidth(int index) {
		short baseValue = (short) ""
				.charAt(index);
		int steps = 0;
		int totalCells = computeCellCount(index);
		char symbolChar = ""
				.charAt(index);
		if (symbolChar == 3 || symbolChar == 1) {
			steps = totalCells;
		} else if (symbolChar == 2) {
			int period = TimingUtil.period(totalCells);
			steps = period;
		} else {
			steps = 0;
		}
		steps *= baseValue;
		return steps;
	}

	static int computeCellCount(int index) {
		short baseValue = (short) ""
				.charAt(index);
		int unit = computeUnit(index);
		int totalCells = MainCanvas.getSpriteWidth(baseValue) / unit;
		return totalCells;
	}

	static int computeUnit(int index) {
		int result = (short) ""
				.charAt(index);
		short width = (short) ""
				.charAt(index);
		if (width != -1) {
			short height = (short) ""
					.charAt(index);
			result = MainCanvas.getSpriteWidth(height) / width;
		} else if (result == -1) {
			short height = (short) ""
					.charAt(index);
			result = MainCanvas.getSpriteHeight(height);
		}
		return result;
	}

	static int lookupSize(int index) {
		short symbol = (short) ""
				.charAt(index);
		return MainCanvas.getSpriteHeight(symbol);
	}
}
