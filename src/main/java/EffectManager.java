import javax.microedition.lcdui.Graphics;

class EffectManager implements BoundsTable {
	static boolean emptyLeftAction = false;
	static boolean emptyRightAction = false;
	static boolean drawZones = false;
	static int[] pressPos;
	static int[] releasePos;
	static int[] trailPoints;
	static int[] lastPos;
	static int trailHead;
	static int trailTail;
	static long pressTime;
	static long elapsedTime;
	static boolean pressed;
	static boolean trailActive;
	static boolean released;
	static boolean touchActive;
	static int holdFrames;

	static long[] zoneData;
	static short[] zoneIds;
	static short[] pendingZones;
	static int pendingCount;
	static int firstZone;
	static int zoneSpan;
	static int endZone;
	static int mode;
	static int currentGroup = -1;
	static int lockedZone;
	static int pendingEvent;
	static int pendingHits;
	static int gestureHits;
	static int lastHits;
	static boolean needsSort;
	static int zoneCount;
	static int[] hitList;
	static int hitCount;
	static int[] sortKeys;
	static long[] sortScratch;
	static long activeRect;
	static boolean hasRect;
	static boolean leftKeyDown;
	static boolean rightKeyDown;
	static boolean menuFlag;
	static boolean initialized = false;

	static void initState() {
		pressPos = new int[2];
		releasePos = new int[2];
		trailPoints = new int[20];
		lastPos = new int[2];
		resetTouch();
		zoneData = new long[85];
		zoneIds = new short[85];
		hitList = new int[85];
		hitCount = 0;
		pendingZones = new short[85];
		pendingCount = 0;
		for (int i = 0; i < 85; i++) {
			zoneData[i] = 0xFFFFFFFFFFFFFFFFL;
			zoneIds[i] = -1;
			hitList[i] = -1;
			pendingZones[i] = -1;
		}
		zoneCount = 0;
		firstZone = -1;
		zoneSpan = -1;
		endZone = -1;
		mode = 0;
		sortKeys = new int[85];
		sortScratch = new long[85];
		lockedZone = -1;
		initialized = true;
	}

	static void resetTouch() {
		for (int i = 0; i < 2; i++) {
			pressPos[i] = -1;
			releasePos[i] = -1;

			for (int j = 0; j < 10; j++) {
				trailPoints[i] = -1;
			}

			lastPos[i] = -1;
		}

		trailHead = (trailTail = 0);
		pressed = false;
		trailActive = false;
		released = false;
		resetFlags();
		touchActive = false;
		holdFrames = 0;
	}

	static void clearPending() {
		if (zoneCount > 0) {
			for (int i = 0; i < 85; i++) {
				zoneData[i] = 0xFFFFFFFFFFFFFFFFL;
				zoneIds[i] = -1;
			}

			zoneCount = 0;
		}

		needsSort = false;
	}

	static void clearZones(boolean clear) {
		System.out.println("Clearing States Touch Zone Positions");

		for (int i = firstZone; i < endZone; i++) {
			if (clear) {
				if ((flags[i] & 4) != 0) {
					left[i] = -1;
					top[i] = -1;
					right[i] = -1;
					bottom[i] = -1;
				}
			} else {
				left[i] = -1;
				top[i] = -1;
				right[i] = -1;
				bottom[i] = -1;
			}
		}
	}

	static void clearMenuZones() {
		clearTouchZone(359);
		clearTouchZone(360);
		clearTouchZone(361);
		clearTouchZone(362);
		clearTouchZone(363);
		clearTouchZone(364);
		clearTouchZone(365);
		clearTouchZone(366);
		clearTouchZone(367);
		clearTouchZone(368);
		clearTouchZone(369);
		clearTouchZone(370);
	}

	static void clearTouchZone(int zone) {
		System.out.println(">>>>>>>>>>>>>>>>>>>clearTouchZone:" + zone);
		left[zone] = -1;
		top[zone] = -1;
		right[zone] = -1;
		bottom[zone] = -1;
	}

	static int computeMode() {
		int newMode = 0;
		boolean isBuilding = (zoneSpan != 0);

		for (int i = firstZone; i < endZone; i++) {
			if ((flags[i] & 4) != 0) {
				if (left[i] != -1) {
					isBuilding = false;
				}
			} else {
				isBuilding = false;

				if (left[i] == -1) {
					newMode = 1;
					break;
				}
			}

			if ((flags[i] & 1) != 0) {
				newMode = 2;
			}
		}

		if (isBuilding && (newMode == 0)) {
			newMode = 1;
		}

		return newMode;
	}

	static void addZoneWithAnchor(int zone, int x, int y, int width, int height, int anchor) {
		if ((mode == 2) && (zone != -1) && ((flags[zone] & 1) == 0)) {
			return;
		}

		if ((anchor & 1) != 0) {
			x -= (width / 2);
		}

		if ((anchor & 2) != 0) {
			y -= (height / 2);
		}

		if ((anchor & 0x8) != 0) {
			x -= width;
		}

		if ((anchor & 0x20) != 0) {
			y -= height;
		}

		addZoneRect(zone, x, y, x + width, y + height);
	}

	static void addZoneAnchored(int zone, int x, int y, int width, int height, int anchor) {
		if ((mode == 2) && (zone != -1) && ((flags[zone] & 1) == 0)) {
			return;
		}

		switch (anchor) {
			case 2: {
				x -= (width / 2);
				break;
			}

			case 3: {
				x -= width;
				break;
			}

			default: {
				break;
			}
		}
		addZoneRect(zone, x, y, x + width, y + height);
	}

	static void addZoneRect(int zone, int x1, int y1, int x2, int y2) {
		if (zoneCount < 85) {
			zoneData[zoneCount] = (((long) x1) << 48) | (((long) y1) << 32)
					| (((long) x2) << 16) | y2;
			zoneIds[zoneCount] = (short) zone;

			if (zone == -1) {
				needsSort = true;
			}

			zoneCount++;
		}
	}

	static void setZoneBounds(int zone, int x1, int y1, int x2, int y2) {
		left[zone] = (short) (x1 - getLeftOffset(zone));
		top[zone] = (short) (y1 - getTopOffset(zone));
		right[zone] = (short) (x2 + getRightOffset(zone));
		bottom[zone] = (short) (y2 + getBottomOffset(zone));
	}

	static short getLeftOffset(int zone) {
		if (GameInput.isRotatedLeft()) {
			return (short) ((packed[zone] >> 32) & 0xFFFFL);
		} else if (GameInput.isRotatedRight()) {
			return (short) (packed[zone] & 0xFFFFL);
		} else {
			return (short) ((packed[zone] >> 48) & 0xFFFFL);
		}
	}

	static short getRightOffset(int zone) {
		if (GameInput.isRotatedLeft()) {
			return (short) (packed[zone] & 0xFFFFL);
		} else if (GameInput.isRotatedRight()) {
			return (short) ((packed[zone] >> 32) & 0xFFFFL);
		} else {
			return (short) ((packed[zone] >> 16) & 0xFFFFL);
		}
	}

	static short getTopOffset(int zone) {
		if (GameInput.isRotatedLeft()) {
			return (short) ((packed[zone] >> 16) & 0xFFFFL);
		} else if (GameInput.isRotatedRight()) {
			return (short) ((packed[zone] >> 48) & 0xFFFFL);
		} else {
			return (short) ((packed[zone] >> 32) & 0xFFFFL);
		}
	}

	static short getBottomOffset(int zone) {
		if (GameInput.isRotatedLeft()) {
			return (short) ((packed[zone] >> 48) & 0xFFFFL);
		} else if (GameInput.isRotatedRight()) {
			return (short) ((packed[zone] >> 16) & 0xFFFFL);
		} else {
			return (short) (packed[zone] & 0xFFFFL);
		}
	}

	static void sortZones() {
		int count = 0;

		for (int i = 0; i < zoneCount; i++) {
			if (zoneIds[i] == -1) {
				int x = (int) ((zoneData[i] >>> 48) & 0xFFFFL);
				int y = (int) ((zoneData[i] >>> 32) & 0xFFFFL);
				// sort key: y, then x, with the entry index in the low 10 bits
				sortKeys[count++] = (((y << 10) | x) << 10) | i;
			}
		}

		IntArraySorter.sort(sortKeys, 0, count);
		System.arraycopy(zoneData, 0, sortScratch, 0, zoneCount);
		int pos = firstZone;
		int next = 0;

		for (int i = 0; i < zoneCount; i++) {
			if (zoneIds[i] == -1) {
				int j = sortKeys[next++] & 1023;

				if (i != j) {
					zoneData[i] = sortScratch[j];
				}

				for (int k = pos; k < endZone; k++) {
					if ((flags[k] & 8) != 0) {
						zoneIds[i] = subtreeSize[k];
						pos = k + 1;
						break;
					}
				}
			}
		}
	}

	static void applyZones() {
		if ((zoneCount > 0) && (mode != 0)) {
			if (needsSort) {
				sortZones();
			}

			int zone;
			short l;
			short t;
			short r;
			short b;

			if (mode == 1) {
				for (int i = 0; i < zoneCount; i++) {
					zone = zoneIds[i];
					l = getLeftOffset(zone);

					t = getTopOffset(zone);
					r = getRightOffset(zone);
					b = getBottomOffset(zone);
					left[zone] = (short) (((zoneData[i] >>> 48) & 0xFFFFL) - l);
					top[zone] = (short) (((zoneData[i] >>> 32) & 0xFFFFL) - t);
					right[zone] = (short) (((zoneData[i] >>> 16) & 0xFFFFL) + r);
					bottom[zone] = (short) ((zoneData[i] & 0xFFFFL) + b);
				}
			} else if (mode == 2) {
				for (int i = 0; i < zoneCount; i++) {
					zone = zoneIds[i];

					if ((flags[zone] & 1) != 0) {

						l = getLeftOffset(zone);
						t = getTopOffset(zone);
						r = getRightOffset(zone);
						b = getBottomOffset(zone);
						left[zone] = (short) (((zoneData[i] >>> 48) & 0xFFFFL) - l);
						top[zone] = (short) (((zoneData[i] >>> 32) & 0xFFFFL) - t);
						right[zone] = (short) (((zoneData[i] >>> 16) & 0xFFFFL) + r);
						bottom[zone] = (short) ((zoneData[i] & 0xFFFFL) + b);
					}
				}
			}

			clearPending();
			mode = computeMode();
		}
	}

	static void setTouchRect(int x, int y, int width, int height) {
		activeRect = (((long) x) << 48) | (((long) y) << 32)
				| (((long) (x + width)) << 16) | (y + height);
		hasRect = true;
	}

	static void onTouchDown(int x, int y) {
		pressPos[0] = x;
		pressPos[1] = y;
		lastPos[0] = x;
		lastPos[1] = y;
		pressed = true;
		touchActive = true;
		pressTime = System.currentTimeMillis();
		elapsedTime = 0;
	}

	static void onTouchUp(int x, int y) {
		if (touchActive) {
			releasePos[0] = x;
			releasePos[1] = y;
			released = true;
		}

		pressTime = -1;
	}

	static void onTouchDrag(int x, int y) {
		if ((trailHead != trailTail) || !trailActive) {
			trailPoints[trailHead * 2 + 0] = x;
			trailPoints[trailHead * 2 + 1] = y;
			trailHead = (trailHead + 1) % 10;
			trailActive = true;
		}

		elapsedTime = System.currentTimeMillis() - pressTime;
		touchActive = true;
	}

	static void resetHitCount() {
		hitCount = 0;
	}

	static void setCurrentGroup(int group) {
		currentGroup = group;
		clearPending();
		firstZone = getFirstZone(group);
		zoneSpan = getZoneCount(group);
		endZone = firstZone + zoneSpan;
		activeRect = 0xFFFFFFFFFFFFFFFFL;
		hasRect = false;
		resetTouch();
		resetHitCount();
		pendingCount = 0;

		if (GameInput.usesDynamicZones(group)) {
			clearZones(true);
			mode = 1;
		} else {
			mode = computeMode();
		}
	}

	static void update() {
		applyZones();

		if (touchActive) {
			holdFrames++;
		}

		resetFlags();
	}

	static void resetFlags() {
		menuFlag = false;
		rightKeyDown = false;
		leftKeyDown = false;
	}

	static void dispatchTouch() {
		if (pressed) {
			dispatchPress();
		} else if (trailActive) {
			replayTrail();
		} else if (released && touchActive) {
			dispatchRelease();
		} else if (touchActive) {
			dispatchHold();
		}

		GameInput.onTouchProcessed();
	}

	static void dispatchPress() {
		hitTest(pressPos[0], pressPos[1], true);

		for (int i = 0; i < hitCount; i++) {
			short zone = (short) (hitList[i] & 65535);
			dispatchZone(pressAction[zone], zone, pressPos[0], pressPos[1]);
		}
		if (hitCount == 0) {
			if (emptyLeftAction)
				GameInput.pressLeftSoftKey();
			else if (emptyRightAction)
				GameInput.pressRightSoftKey();
		}

		pressed = false;
	}

	static void dispatchHold() {

		
		if (DeviceConfig.customInput == 57) {

			for (int i = 0; i < DeviceConfig.actionLevels.length; i++) {
				if (GameManager.level == DeviceConfig.actionLevels[i]) {
					switch (i) {
						case 0:
							GameInput.moveLeft(false);
							break;
						case 1:
							GameInput.moveRight(false);
							break;
						case 2:
							GameInput.moveUp(false);
							break;
						case 3:
							GameInput.moveDown(false);
							break;
						case 4:
							GameInput.jump(false);
							break;
						case 5:
							GameInput.fire(false);
							break;
					}
					return;
				}
			}

			return;
		}
		hitTest(lastPos[0], lastPos[1], false);
		if (pendingCount > 0) {
			pruneZones();
		}
		if (hitCount > 0) {
			for (int i = 0; i < hitCount; i++) {
				short zone = (short) (hitList[i] & 65535);

				if (isZoneActive(zone)) {
					dispatchZone(holdAction[zone], zone, lastPos[0], lastPos[1]);
				}
			}
		}

		if (pressTime != -1) {
			elapsedTime = System.currentTimeMillis() - pressTime;
		}
	}

	static void dispatchRelease() {
		final int x = releasePos[0];
		final int y = releasePos[1];

		if (DeviceConfig.customInput == 33) {
			
			if (x >= 380 && y <= 180)
			{
				Input.injectKey(33, 32768);
			}
			else if (x >= 380 && y > 180) {
				Input.injectKey(33, 16384);
			}
		}

		if (DeviceConfig.customInput == 49 || DeviceConfig.customInput == 47) {
            char key = "".charAt(DeviceConfig.customInput);
            if (key == 0x03) {
            	if (y <= MainCanvas.canvasHeight / 2)
                DeviceConfig.handleSoftKey(0);
            	else if (y > MainCanvas.canvasHeight / 2) {
            		DeviceConfig.handleSoftKey(1);
            	}
                
            }
		}

		hitTest(releasePos[0], releasePos[1], false);
		if (pendingCount > 0) {
			pruneZones();
		}

		for (int i = 0; i < hitCount; i++) {
			short zone = (short) (hitList[i] & 65535);

			if (isZoneActive(zone)) {
				dispatchZone(releaseAction[zone], zone, releasePos[0], releasePos[1]);
			}
		}

		lastPos[0] = -1;
		lastPos[1] = -1;
		released = false;
		touchActive = false;
		holdFrames = 0;

		if (lockedZone != -1) {
			resetLock();
		}

		pendingCount = 0;
	}

	static void replayTrail() {
		boolean firstPass = true;
		int pos = trailTail;

		while (trailActive) {
			if (!firstPass && (pos == trailHead)) {
				trailTail = pos;
				trailActive = false;
				break;
			}

			int x = trailPoints[pos * 2 + 0];
			int y = trailPoints[pos * 2 + 1];
			hitTest(x, y, false);

			if (pendingCount > 0) {
				pruneZones();
			}

			if (hitCount > 0) {
				for (int i = 0; i < hitCount; i++) {
					short zone = (short) (hitList[i] & 65535);

					if (isZoneActive(zone)) {
						dispatchZone(holdAction[zone], zone, x, y);
					}
				}
			}

			if (hasRect) {
				int left = (int) ((activeRect >>> 48) & 0xFFFFL);
				int top = (int) ((activeRect >>> 32) & 0xFFFFL);
				int right = (int) ((activeRect >>> 16) & 0xFFFFL);
				int bottom = (int) (activeRect & 0xFFFFL);
				int lastX = lastPos[0];
				int dx = 0;
				int lastY = lastPos[1];
				int dy = 0;

				if ((x > left) && (x < right) && (y < bottom) && (y > top)) {
					if (!firstPass) {
						dx = x - trailPoints[(((pos - 1) + 10) % 10) * 2 + 0];
						dy = y - trailPoints[(((pos - 1) + 10) % 10) * 2 + 1];
					} else if ((lastX != -1) && (lastX > left) && (lastX < right) && (lastY < bottom)
							&& (lastY > top)) {
						dx = x - lastX;
						dy = y - lastY;
					}

					if (!GameInput.isRotatedLeft() && !GameInput.isRotatedRight()) {
						sendDelta(dx, dy, false);
					} else {
						sendDelta(dx, dy, true);
					}
				}
			}

			firstPass = false;
			lastPos[0] = x;
			lastPos[1] = y;
			pos = (pos + 1) % 10;
		}
	}

	static boolean containsHit(int zone) {
		for (int i = 0; i < hitCount; i++) {
			if (zone == (hitList[i] & 65535)) {
				return true;
			}
		}

		return false;
	}

	static void sendDelta(int dx, int dy, boolean rotated) {
		if (rotated) {
			if (GameInput.isRotatedRight()) {
				GameInput.scroll(dx);
			} else {
				GameInput.scroll(-dx);
			}
		} else {
			GameInput.scroll(-dy);
		}
	}

	static int getPanOffsetY(int x, int row) {
		if ((x > (MainCanvas.getSpriteWidth("\u0000".charAt(0)) + 2)) && (x < 580)) {
			return BattleRenderer.getTierOffsetAt(x, row);
		}

		return 0;
	}

	static int getPanOffsetX(int x) {
		if ((x > (MainCanvas.getSpriteWidth("\u0000".charAt(0)) + 2)) && (x < 580)) {
			
			return BattleRenderer.getPaddingX();
		}

		return 0;
	}

	static int findRoofTopZone(int x, int y, boolean isPress) {
		int topZone;

		try {
			topZone = -1;
			hitCount = 0;

			for (int i = firstZone; i < endZone; i++) {
				if ((x < left[i]) || (x > right[i]) || (y > bottom[i]) || (y < top[i])) {
					continue;
				} else {
					
					if (i >= 371 && i <= 386) {
						return i;
					}

					int pz = (~order[i]) & 32767;
					hitList[hitCount] = (pz << 16) | subtreeSize[i];
					hitCount = Math.min(hitCount + 1, 85);

					if ((topZone == -1) || (order[topZone] < order[i])) {
						topZone = i;
					}

					if (isPress && ((flags[i] & 0x10) != 0)) {
						pendingZones[pendingCount] = (short) i;
						pendingCount++;
					}
				}
			}

			if (hitCount > 1) {
				if ((flags[topZone] & 2) != 0) {
					IntArraySorter.sort(hitList, 0, hitCount);

					for (int i = 1; i < hitCount; i++) {
						int zone = (short) (hitList[i] & 65535);
						System.out.println("***************TOUCH_ZONE_FLAGS:" + zone);

						if ((flags[zone] & 2) == 0) {
							System.out.println("TOUCH_ZONE_FLAGS:" + zone);
							return zone;
						}
						hitList[0] = topZone;
						hitCount = 1;
					}
				}
				else
					return -1;
			}

		} catch (Exception e) {
			System.out.println("checkRoofTopZones error: " + e.getMessage());
		}
		return -1;
	}

	static void hitTest(int x, int y, boolean isPress) {
		if (DeviceConfig.customInput == -1 && ((GameManager.level >= 40 && GameManager.level < 50) || GameState.isExpanded())) {
			try {
				int zone = findRoofTopZone(x, y, isPress);
				if (zone < 371 || zone > 386) {
					y -= getPanOffsetY(x, (y / Cursor.cellHeight()) - 1);
					x -= getPanOffsetX(x);
				}
			} catch (Exception ignored) {
			}
		}

		int pz;
		int topZone = -1;
		hitCount = 0;

		for (int i = firstZone; i < endZone; i++) {
			if ((x < left[i]) || (x > right[i]) || (y > bottom[i]) || (y < top[i])) {
				continue;
			}

			System.out.println("TOUCH_ZONE_LEFT:" + i);
			pz = (~order[i]) & 32767;
			hitList[hitCount] = ((pz << 16) | (subtreeSize[i]));
			hitCount = Math.min(hitCount + 1, 85);

			if ((topZone == -1) || (order[topZone] < order[i])) {
				topZone = i;
			}

			if (isPress && ((flags[i] & 0x10) != 0)) {
				pendingZones[pendingCount] = (short) i;
				pendingCount++;
			}
		}
		if (hitCount > 1) {

			if ((flags[topZone] & 2) != 0) {
				System.out.println("TOUCH_ZONE_FLAGS:" + topZone);
				IntArraySorter.sort(hitList, 0, hitCount);

				for (int i = 1; i < hitCount; i++) {
					pz = (short) (hitList[i] & 65535);

					if ((flags[pz] & 2) == 0) {
						System.out.println("TOUCH_ZONE_FLAGS:" + pz);
						hitCount = i + 1;
						break;
					}
				}
			} else {
				hitList[0] = topZone;
				hitCount = 1;
			}
		}

		if (!containsHit(lockedZone)) {
			resetLock();
		}

	}

	static void resetLock() {
		lockedZone = -1;
		lastHits = pendingHits;
		pendingHits = 0;
		gestureHits = 0;
	}

	static int takePendingEvent() {
		int result = pendingEvent;
		pendingEvent = 0;
		return result;
	}

	static int getGestureHits() {
		return gestureHits;
	}

	static int takeLastHits() {
		int result = lastHits;
		lastHits = 0;
		return result;
	}

	static void pruneZones() {
		for (int i = 0; i < pendingCount; i++) {
			boolean found = false;

			for (int j = 0; j < hitCount; j++) {
				int zone = (short) (hitList[j] & 65535);

				if (pendingZones[i] == zone) {
					found = true;
					break;
				}
			}

			if (!found) {
				pendingZones[i] = -1;
			}
		}
	}

	static boolean isZoneActive(int zone) {
		if ((flags[zone] & 0x10) != 0) {
			for (int i = 0; i < pendingCount; i++) {
				if (pendingZones[i] == zone) {
					return true;
				}
			}

			return false;
		}

		return true;
	}

	static void dispatchZone(int action, int zone, int x, int y) {
		switch (action) {
			case -1: {
				return;
			}
			case 152: {
				GameInput.pushButton(payload[zone]);
				break;
			}

			case 153: {
				leftKeyDown = true;
				break;
			}

			case 154: {
				rightKeyDown = true;
				break;
			}

			default: {

				if (!SelectionController.handleEvent(action, zone, x, y)) {
					GameInput.doAction(action);
				}

				break;
			}
		}
	}

	static int getFirstZone(int group) {
		int result=0;
		for (int i = 0; i < group; i++)
			result +=(subtreeSize[result]+1);
		return result+1;
	
	}

	static int getZoneCount(int group) {
		int result=0;
		for (int i = 0; i < group; i++)
			result +=(subtreeSize[result]+1);
		return subtreeSize[result];
	
	}

	static void paintZones(Graphics g) {
		if (!drawZones) {
			return;
		}

		boolean hasValidZone = false;

		for (int i = firstZone; i < endZone; i++) {
			if (left[i] != -1) {
				hasValidZone = true;
			}
		}

		if (!hasValidZone) {
			return;
		}

		int prevColor = g.getColor();
		int prevClipX = g.getClipX();
		int prevClipY = g.getClipY();
		int prevClipWidth = g.getClipWidth();
		int prevClipHeight = g.getClipHeight();
		g.setClip(0, 0, MainCanvas.canvasWidth, MainCanvas.canvasHeight);
		int padLeft = 0;
		int padRight = 0;
		int padTop = 0;
		int padBottom = 0;

		g.setColor(0xFF0000);

		for (int i = firstZone; i < endZone; i++) {
			short l = left[i];
			short t = top[i];
			short r = right[i];
			short b = bottom[i];

			if ((l == -1) || (t == -1) || (r == -1) || (b == -1)) {
				// not a valid zone
			} else {
				l -= padLeft;
				r += padRight;
				t -= padTop;
				b += padBottom;
				g.drawRect(l, t, r - l, b - t);
			}
		}

		if (hasRect) {
			int left = (int) ((activeRect >>> 48) & 0xFFFFL);
			int top = (int) ((activeRect >>> 32) & 0xFFFFL);
			int right = (int) ((activeRect >>> 16) & 0xFFFFL);
			int bottom = (int) (activeRect & 0xFFFFL);
			g.drawRect(left, top, right - left, bottom - top);
		}

		if (pressed) {
			g.setColor(0xDD0000);
			g.drawRect(pressPos[0], pressPos[1], 3, 3);
		}

		if (trailActive) {
			g.setColor(0x00DD00);
			boolean firstPass = true;
			int pos = trailTail;

			while (trailActive) {
				if (!firstPass && (pos == trailHead)) {
					break;
				}

				g.drawRect(trailPoints[pos * 2 + 0], trailPoints[pos * 2 + 1], 3, 3);
				pos = (pos + 1) % 10;
				firstPass = false;
			}
		}

		if (released) {
			g.setColor(0x0000DD);
			g.drawRect(releasePos[0], releasePos[1], 3, 3);
		}

		g.setColor(prevColor);
		g.setClip(prevClipX, prevClipY, prevClipWidth, prevClipHeight);
	}

}
