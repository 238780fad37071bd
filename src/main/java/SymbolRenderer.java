import javax.microedition.lcdui.Graphics;

public class SymbolRenderer {
	static void drawSymbol(Graphics g, int index, int screenX, int screenY,
			int animFrame) {
		short symbol = (short) "\u0000\u0001\u0002\u0003\u0004\u0005\u0006\u0007\u0008\u0009\n\u000b\u000c\r\u000e\u000f\u0010\u0011\u0012\u0013\u0014\u0015\u0016\u0017\u0018\u0019\u001a\u001b\u001c\u001d\u001e\u001f\u0020\u0021\"\u0023\u0024\u0025\u0026\u0027"
				.charAt(index);
		int cellWidth = computeCellWidth(index);
		int cellHeight = computeCellHeight(index);
		int animOffset = decodeOffset(index, animFrame) * cellWidth;
		int startX = screenX - cellWidth / 2;
		int startY = screenY - cellHeight / 2;
		DrawUtil.setClip(g, startX, startY, cellWidth, cellHeight, 1);
		MainCanvas.drawSpriteAt(g, symbol, startX - animOffset, startY, 20);
		DrawUtil.resetClip(g, 1);
	}

	static int decodeOffset(int index, int animFrame) {
		int frame = animFrame
				/ "\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012"
				.charAt(index);
		int numCells = computeCellCount(index);
		if ("\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000"
				.charAt(index) == '\u0001') {
			frame = numCells - 1 - frame % numCells;
		} else if ("\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000"
				.charAt(index) == '\u0003') {
			frame = ArrayUtil.randomInt(numCells);
		} else if ("\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000"
				.charAt(index) == '\u0002') {
			frame = numCells - 1 - TimingUtil.position(numCells, frame);
		}
		return frame;
	}

	static int computeDuration(int index) {
		short frameTime = (short) "\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001"
				.charAt(index);
		int steps = 0;
		int totalCells = computeCellCount(index);
		char mode = "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000"
				.charAt(index);
		if (mode == 3 || mode == 1) {
			steps = totalCells;
		} else if (mode == 2) {
			steps = TimingUtil.period(totalCells);
		} else {
			steps = 0;
		}
		steps *= frameTime;
		return steps;
	}

	static int computeCellCount(int index) {
		short sprite = (short) "\u0000\u0001\u0002\u0003\u0004\u0005\u0006\u0007\u0008\u0009\n\u000b\u000c\r\u000e\u000f\u0010\u0011\u0012\u0013\u0014\u0015\u0016\u0017\u0018\u0019\u001a\u001b\u001c\u001d\u001e\u001f\u0020\u0021\"\u0023\u0024\u0025\u0026\u0027"
				.charAt(index);
		int cellWidth = computeCellWidth(index);
		return MainCanvas.getSpriteWidth(sprite) / cellWidth;
	}

	static int computeCellWidth(int index) {
		int cellWidth = (short) "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff"
				.charAt(index);
		short columns = (short) "\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001"
				.charAt(index);
		if (columns != -1) {
			short sprite = (short) "\u0000\u0001\u0002\u0003\u0004\u0005\u0006\u0007\u0008\u0009\n\u000b\u000c\r\u000e\u000f\u0010\u0011\u0012\u0013\u0014\u0015\u0016\u0017\u0018\u0019\u001a\u001b\u001c\u001d\u001e\u001f\u0020\u0021\"\u0023\u0024\u0025\u0026\u0027"
					.charAt(index);
			cellWidth = MainCanvas.getSpriteWidth(sprite) / columns;
		} else if (cellWidth == -1) {
			short sprite = (short) "\u0000\u0001\u0002\u0003\u0004\u0005\u0006\u0007\u0008\u0009\n\u000b\u000c\r\u000e\u000f\u0010\u0011\u0012\u0013\u0014\u0015\u0016\u0017\u0018\u0019\u001a\u001b\u001c\u001d\u001e\u001f\u0020\u0021\"\u0023\u0024\u0025\u0026\u0027"
					.charAt(index);
			cellWidth = MainCanvas.getSpriteHeight(sprite);
		}
		return cellWidth;
	}

	static int computeCellHeight(int index) {
		short symbol = (short) "\u0000\u0001\u0002\u0003\u0004\u0005\u0006\u0007\u0008\u0009\n\u000b\u000c\r\u000e\u000f\u0010\u0011\u0012\u0013\u0014\u0015\u0016\u0017\u0018\u0019\u001a\u001b\u001c\u001d\u001e\u001f\u0020\u0021\"\u0023\u0024\u0025\u0026\u0027"
				.charAt(index);
		return MainCanvas.getSpriteHeight(symbol);
	}
}
