import javax.microedition.lcdui.Graphics;

public class SymbolRenderer {
	static void drawSymbol(Graphics g, int index, int screenX, int screenY,
			int animFrame) {
		short symbol = (short) "\u0000\u0001\u0002\u0003\u0004\u0005\u0006\u0007\u0008\u0009\n\u000b\u000c\r\u000e\u000f\u0010\u0011\u0012\u0013\u0014\u0015\u0016\u0017\u0018\u0019\u001a\u001b\u001c\u001d\u001e\u001f\u0020\u0021\"\u0023\u0024\u0025\u0026\u0027"
				.charAt(index);
		int cellSize = computeUnit(index);
		int totalCells = lookupSize(index);
		int animOffset = decodeOffset(index, animFrame) * cellSize;
		int startX = screenX - cellSize / 2;
		int startY = screenY - totalCells / 2;
		DrawUtil.setClip(g, startX, startY, cellSize, totalCells, 1);
		MainCanvas.drawSpriteAt(g, symbol, startX - animOffset, startY, 20);
		DrawUtil.resetClip(g, 1);
	}

	static int decodeOffset(int index, int animFrame) {
		int offset = animFrame
				/ "\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012"
				.charAt(index);
		int numCells = computeCellCount(index);
		if ("\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000"
				.charAt(index) == '\u0001') {
			offset = numCells - 1 - offset % numCells;
		} else if ("\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000"
				.charAt(index) == '\u0003') {
			offset = ArrayUtil.randomInt(numCells);
		} else if ("\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000"
				.charAt(index) == '\u0002') {
			offset = numCells - 1 - TimingUtil.position(numCells, offset);
		}
		return offset;
	}

	static int computeWidth(int index) {
		short baseValue = (short) "\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001"
				.charAt(index);
		int steps = 0;
		int totalCells = computeCellCount(index);
		char symbolChar = "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000"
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
		short baseValue = (short) "\u0000\u0001\u0002\u0003\u0004\u0005\u0006\u0007\u0008\u0009\n\u000b\u000c\r\u000e\u000f\u0010\u0011\u0012\u0013\u0014\u0015\u0016\u0017\u0018\u0019\u001a\u001b\u001c\u001d\u001e\u001f\u0020\u0021\"\u0023\u0024\u0025\u0026\u0027"
				.charAt(index);
		int unit = computeUnit(index);
		int totalCells = MainCanvas.getSpriteWidth(baseValue) / unit;
		return totalCells;
	}

	static int computeUnit(int index) {
		int result = (short) "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff"
				.charAt(index);
		short width = (short) "\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001"
				.charAt(index);
		if (width != -1) {
			short height = (short) "\u0000\u0001\u0002\u0003\u0004\u0005\u0006\u0007\u0008\u0009\n\u000b\u000c\r\u000e\u000f\u0010\u0011\u0012\u0013\u0014\u0015\u0016\u0017\u0018\u0019\u001a\u001b\u001c\u001d\u001e\u001f\u0020\u0021\"\u0023\u0024\u0025\u0026\u0027"
					.charAt(index);
			result = MainCanvas.getSpriteWidth(height) / width;
		} else if (result == -1) {
			short height = (short) "\u0000\u0001\u0002\u0003\u0004\u0005\u0006\u0007\u0008\u0009\n\u000b\u000c\r\u000e\u000f\u0010\u0011\u0012\u0013\u0014\u0015\u0016\u0017\u0018\u0019\u001a\u001b\u001c\u001d\u001e\u001f\u0020\u0021\"\u0023\u0024\u0025\u0026\u0027"
					.charAt(index);
			result = MainCanvas.getSpriteHeight(height);
		}
		return result;
	}

	static int lookupSize(int index) {
		short symbol = (short) "\u0000\u0001\u0002\u0003\u0004\u0005\u0006\u0007\u0008\u0009\n\u000b\u000c\r\u000e\u000f\u0010\u0011\u0012\u0013\u0014\u0015\u0016\u0017\u0018\u0019\u001a\u001b\u001c\u001d\u001e\u001f\u0020\u0021\"\u0023\u0024\u0025\u0026\u0027"
				.charAt(index);
		return MainCanvas.getSpriteHeight(symbol);
	}
}
