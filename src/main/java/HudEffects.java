import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class HudEffects {
	static Image panelImage;
	static Image iconImage;
	static int imageOriginX;
	static boolean wasTriggered;
	static boolean flagged;
	static int OFFSET_NONE = 0;
	static int OFFSET_ACTIVE = HudEffects.OFFSET_NONE + 1;
	static int OFFSET_PAUSED = HudEffects.OFFSET_ACTIVE + 1;
	static int OFFSET_FADING = HudEffects.OFFSET_PAUSED + 1;
	static int OFFSET_DONE = HudEffects.OFFSET_FADING + 1;
	static int SLOT_COUNT = HudEffects.OFFSET_DONE + 1;
	// Field offsets within one effect slot.
	static int offsetKind = 0;
	static int offsetX = 1;
	static int offsetY = 2;
	static int offsetScale = 3;
	static int offsetDuration = 4;
	static int effectStride = 5;
	static int[] effectSlots = new int[HudEffects.SLOT_COUNT * HudEffects.effectStride];

	static void paint(final Graphics g) {
		loadImages(g);
	}

	static void reset() {
		ArrayUtil.fill(HudEffects.effectSlots, 0);
		wasTriggered = false;
		HudEffects.flagged = false;
	}

	static void loadImages(final Graphics g) {
		if (HudEffects.panelImage == null) {
			HudEffects.panelImage = Colors.renderPanelImage(g, 167, MainCanvas.getSpriteHeight(142), 487, true, 412, 142, false, false);
		}
		if (iconImage == null) {
			HudEffects.imageOriginX = 163;
			iconImage = Colors.renderImage(g, HudEffects.imageOriginX - MainCanvas.getSpriteWidth(519) - MainCanvas.getSpriteWidth(518), MainCanvas.getSpriteHeight(518), 546, true);
		}
	}

	static void layoutButtons() {
		int duration = 4096;
		int kind = 24576;
		int y = -MainCanvas.getSpriteHeight(477) * 4096;
		final int baseX = GameState.limitThird;
		int scale;
		if (ScreenUtil.isLandscape(2)) {
			scale = 8192;
		} else {
			scale = 8192;
		}
		addEffect(HudEffects.OFFSET_ACTIVE, kind, baseX, y, scale, duration);
		HudEffects.flagged = true;
		int offY;
		int offScale;
		int offKind;
		if (ScreenUtil.isLandscape(2)) {
			offY = -MainCanvas.getSpriteWidth("\u0000".charAt(0)) * 4096;
			offScale = 0;
			offKind = 36864;
		} else {
			offY = (ScreenUtil.screenValue(2, 4) - 488) * 4096;
			offScale = 0;
			offKind = -81920;
			duration = -4096;
		}
		addEffect(HudEffects.OFFSET_FADING, offKind, baseX, offY, offScale, duration);
		if (GameState.bonusTurn) {
			int edgeY;
			int edgeScale;
			int edgeKind;
			if (ScreenUtil.isLandscape(2)) {
				edgeY = -IconSource.extentLeft(true) * 4096;
				edgeScale = 0;
				edgeKind = 36864;
			} else {
				edgeY = IconSource.extentRight(true) * 4096;
				edgeScale = 0;
				edgeKind = -81920;
				duration = -4096;
			}
			addEffect(HudEffects.OFFSET_DONE, edgeKind, baseX, edgeY, edgeScale, duration);
		}
	}

	static void armSelection() {
		wasTriggered = true;
		final int baseX = GameState.limitThird;
		int y;
		int scale;
		int kind;
		int duration;
		if (ScreenUtil.isLandscape(2)) {
			y = (ScreenUtil.screenValue(2, 4) + DrawUtil.imageHeight(HudEffects.panelImage)) * 4096;
			scale = 1392640;
			kind = -40960;
			duration = -4096;
		} else {
			y = -DrawUtil.imageHeight(HudEffects.panelImage) * 4096;
			scale = 1392640;
			kind = -40960;
			duration = 4096;
		}
		addEffect(HudEffects.OFFSET_PAUSED, kind, baseX, y, scale, duration);
	}

	private static void addEffect(final int slot, final int kind, final int x, final int y, final int scale, final int duration) {
		final int base = HudEffects.effectStride * slot;
		HudEffects.effectSlots[base + HudEffects.offsetKind] = kind;
		HudEffects.effectSlots[base + HudEffects.offsetX] = x;
		HudEffects.effectSlots[base + HudEffects.offsetY] = y;
		HudEffects.effectSlots[base + HudEffects.offsetScale] = scale;
		HudEffects.effectSlots[base + HudEffects.offsetDuration] = duration;
	}

	static void update() {
		updateEffects();
	}

	private static void updateEffects() {
		for (int slot = 0; slot < HudEffects.SLOT_COUNT; slot++) {
			final int base = slot * HudEffects.effectStride;
			if (HudEffects.effectSlots[base + HudEffects.offsetKind] != 0) {
				Colors.stepEase(HudEffects.effectSlots[base + HudEffects.offsetKind], HudEffects.effectSlots[base + HudEffects.offsetDuration], HudEffects.effectSlots[base + HudEffects.offsetX], HudEffects.effectSlots[base + HudEffects.offsetY], HudEffects.effectSlots[base + HudEffects.offsetScale]);
				HudEffects.effectSlots[base + HudEffects.offsetY] = Colors.outPos;
				HudEffects.effectSlots[base + HudEffects.offsetKind] = Colors.outVel;
				if (slot == HudEffects.OFFSET_FADING) {
					SelectionController.computeGroupBounds(GameManager.level);
				}
			}
		}
	}
}
