import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class HudEffects {
	static Image panelImage;
	static Image fillImage;
	static int barWidth;
	static boolean progressShown;
	static boolean counterShown;
	static int OFFSET_NONE = 0;
	static int OFFSET_TOP_PANEL = HudEffects.OFFSET_NONE + 1;
	static int OFFSET_PROGRESS_BAR = HudEffects.OFFSET_TOP_PANEL + 1;
	static int OFFSET_SEED_BANK = HudEffects.OFFSET_PROGRESS_BAR + 1;
	static int OFFSET_CONVEYOR = HudEffects.OFFSET_SEED_BANK + 1;
	static int SLOT_COUNT = HudEffects.OFFSET_CONVEYOR + 1;
	// Field offsets within one effect slot.
	static int offsetVel = 0;
	static int offsetEase = 1;
	static int offsetY = 2;
	static int offsetTarget = 3;
	static int offsetStep = 4;
	static int effectStride = 5;
	static int[] effectSlots = new int[HudEffects.SLOT_COUNT * HudEffects.effectStride];

	static void paint(final Graphics g) {
		loadImages(g);
	}

	static void reset() {
		ArrayUtil.fill(HudEffects.effectSlots, 0);
		progressShown = false;
		HudEffects.counterShown = false;
	}

	static void loadImages(final Graphics g) {
		if (HudEffects.panelImage == null) {
			HudEffects.panelImage = Colors.renderPanelImage(g, 167, MainCanvas.getSpriteHeight(142), 487, true, 412, 142, false, false);
		}
		if (fillImage == null) {
			HudEffects.barWidth = 163;
			fillImage = Colors.renderImage(g, HudEffects.barWidth - MainCanvas.getSpriteWidth(519) - MainCanvas.getSpriteWidth(518), MainCanvas.getSpriteHeight(518), 546, true);
		}
	}

	static void showHud() {
		int step = 4096;
		int vel = 24576;
		int y = -MainCanvas.getSpriteHeight(477) * 4096;
		final int ease = GameState.limitThird;
		int target;
		if (ScreenUtil.isLandscape(2)) {
			target = 8192;
		} else {
			target = 8192;
		}
		addEffect(HudEffects.OFFSET_TOP_PANEL, vel, ease, y, target, step);
		HudEffects.counterShown = true;
		int offY;
		int offTarget;
		int offVel;
		if (ScreenUtil.isLandscape(2)) {
			offY = -MainCanvas.getSpriteWidth("\u0000".charAt(0)) * 4096;
			offTarget = 0;
			offVel = 36864;
		} else {
			offY = (ScreenUtil.screenValue(2, 4) - 488) * 4096;
			offTarget = 0;
			offVel = -81920;
			step = -4096;
		}
		addEffect(HudEffects.OFFSET_SEED_BANK, offVel, ease, offY, offTarget, step);
		if (GameState.bonusTurn) {
			int edgeY;
			int edgeTarget;
			int edgeVel;
			if (ScreenUtil.isLandscape(2)) {
				edgeY = -IconSource.extentLeft(true) * 4096;
				edgeTarget = 0;
				edgeVel = 36864;
			} else {
				edgeY = IconSource.extentRight(true) * 4096;
				edgeTarget = 0;
				edgeVel = -81920;
				step = -4096;
			}
			addEffect(HudEffects.OFFSET_CONVEYOR, edgeVel, ease, edgeY, edgeTarget, step);
		}
	}

	static void showProgressBar() {
		progressShown = true;
		final int ease = GameState.limitThird;
		int y;
		int target;
		int vel;
		int step;
		if (ScreenUtil.isLandscape(2)) {
			y = (ScreenUtil.screenValue(2, 4) + DrawUtil.imageHeight(HudEffects.panelImage)) * 4096;
			target = 1392640;
			vel = -40960;
			step = -4096;
		} else {
			y = -DrawUtil.imageHeight(HudEffects.panelImage) * 4096;
			target = 1392640;
			vel = -40960;
			step = 4096;
		}
		addEffect(HudEffects.OFFSET_PROGRESS_BAR, vel, ease, y, target, step);
	}

	private static void addEffect(final int slot, final int vel, final int ease, final int y, final int target, final int step) {
		final int base = HudEffects.effectStride * slot;
		HudEffects.effectSlots[base + HudEffects.offsetVel] = vel;
		HudEffects.effectSlots[base + HudEffects.offsetEase] = ease;
		HudEffects.effectSlots[base + HudEffects.offsetY] = y;
		HudEffects.effectSlots[base + HudEffects.offsetTarget] = target;
		HudEffects.effectSlots[base + HudEffects.offsetStep] = step;
	}

	static void update() {
		updateEffects();
	}

	private static void updateEffects() {
		for (int slot = 0; slot < HudEffects.SLOT_COUNT; slot++) {
			final int base = slot * HudEffects.effectStride;
			if (HudEffects.effectSlots[base + HudEffects.offsetVel] != 0) {
				Colors.stepEase(HudEffects.effectSlots[base + HudEffects.offsetVel], HudEffects.effectSlots[base + HudEffects.offsetStep], HudEffects.effectSlots[base + HudEffects.offsetEase], HudEffects.effectSlots[base + HudEffects.offsetY], HudEffects.effectSlots[base + HudEffects.offsetTarget]);
				HudEffects.effectSlots[base + HudEffects.offsetY] = Colors.outPos;
				HudEffects.effectSlots[base + HudEffects.offsetVel] = Colors.outVel;
				if (slot == HudEffects.OFFSET_SEED_BANK) {
					SelectionController.computeGroupBounds(GameManager.level);
				}
			}
		}
	}
}
