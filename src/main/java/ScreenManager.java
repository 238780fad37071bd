public class ScreenManager implements Defaults {
	
	static final String screenTargets = "\u0001\u0035\u0001\u0035\u0003\u0033\u0034\u0037\u0001\u0035\u0001\u0035\u0001\u0035\u0001\u0035\u0001\u0035\u0001\u0035\u0001\u0035\u0001\u0035\u0001\u0035\u0001\u0035\u0001\u0035\u0001\u0035\u0001\u0035\u0001\u0035\u0001\u0035\u0001\u0035\u0001\u0035\u0001\u0035\u0001\u0035\u0001\u0035\u0001\u0035\u0001\u0035\u0001\u0035\u0001\u0035\u0001\u0035\u0001\u0035\u0001\u0035\u0001\u0035\u0001\u0035\u0001\u0035\u0001\u0035\u0001\u0035\u0001\u0035\u0001\u0035\u0001\u0035\u0001\u0035\u0001\u0035\u0001\u0035\u0001\u0035\u0001\u0035\u0001\u0035\u0001\u0035\u0001\u0036\u0001\u0035\u0001\u0096\u0001\u0035\u0001\u0035\u0001\u0035";
	static final String screenKinds = "\u0000\u0000\u0001\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000";
	static final String backStops = "\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001";
	static final String softKeys = "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff";

	public static int tickCount;
	public static int currentMode;

	public static int currentScreen = -1;
	
	public static final int[] screenValues = new int[51];
	public static final int[] screenFlags = new int[51];
	public static final int[] previousScreens = new int[51];
	public static final boolean[] visited = new boolean[51];

	static boolean remapEnabled = false;
	static int cycleIndex = 0;
	
	public static final boolean[] pending = new boolean[51];
	
	static int pendingCount;
	static int[] specialLevels = {-1, -1, -1};
	
	static void reset() {}
	
	private static void setScreen(int screen, int value, boolean quiet) {

		if (screen != -1 && !quiet) {
			previousScreens[screen] = currentScreen;
		}
		
		currentScreen = screen;
		
		if (screen != -1) {
			screenValues[currentScreen] = value;
			 
			if (currentScreen == 16) {
				screenValues[16] = Game.scale(targetCount(16));
			}
			
			visited[currentScreen] = true;
			currentMode = ValueProvider.lookup(screen);

			updateSoftKeys(screen, quiet);
			
			if (!quiet) {
				screenFlags[currentScreen] = 0;
			}
			
			ScreenRenderer.showScreen(screen, quiet);
		}
		
		if (currentScreen == -1) {
			EffectManager.setCurrentGroup(51);
			if (GameManager.currentState == 0) GameManager.refreshSoftKeys();
		} else {
			EffectManager.setCurrentGroup(currentScreen);
		}
	}

	static void refresh() {
		tickCount++;
		
		if (currentScreen != -1) {
			Progress.refresh(true);
			ScreenRenderer.refreshScreen(currentScreen);
		}
	}

	
	public static int targetsStart(int screen) {
		int total = 0;
		
		// Walks over length-prefixed entries
		for (int k = 0; k < screen; k++) {
			total += screenTargets.charAt(total) + 1;
		}
		
		return total + 1;
	}

	public static int targetCount(int screen) {
		
		int found = IndexLookup.find(screen);
		int total = 0;
		
		if (found == -1) {
			for (int k = 0; k < screen; k++) {
				total += screenTargets.charAt(total) + 1;
			}
			
			found = screenTargets.charAt(total);
		}
		
		return found;
	}
	
	static void updateSoftKeys(int screen, boolean quiet) {

		int leftX = 5;
		int leftY = ScreenUtil.screenValue(0, 4) - 8;
		int rightX = ScreenUtil.screenValue(0, 3) - 5;
		int rightY = ScreenUtil.screenValue(0, 4) - 8;
		
		short indexA = (short) softKeys.charAt(currentScreen);
		short indexB = (short) softKeys.charAt(currentScreen);
			
		SpriteDrawer.clear(MainMenu.leftSoftKey);
		SpriteDrawer.clear(MainMenu.rightSoftKey);
		SpriteDrawer.clear(MainMenu.leftSoftKeyOverlay);
		SpriteDrawer.clear(MainMenu.rightSoftKeyOverlay);
			
		if (indexA != -1) {
			
			short first = (short) "".charAt(indexA);
			short second = (short) "".charAt(indexA);
			
			if ((short) "".charAt(indexA) == 0) {
				SpriteDrawer.set(MainMenu.leftSoftKey, 0, -1, leftX, leftY, first, (short) "".charAt(currentScreen), 36, -1);
				SpriteDrawer.set(MainMenu.leftSoftKeyOverlay, 0, -1, leftX, leftY, second, (short) "".charAt(currentScreen), 36, -1);
			} else {
				SpriteDrawer.set(MainMenu.rightSoftKey, 0, -1, rightX, rightY, first, (short) "".charAt(currentScreen), 40, -1);
				SpriteDrawer.set(MainMenu.rightSoftKeyOverlay, 0, -1, rightX, rightY, second, (short) "".charAt(currentScreen), 40, -1);
			}
		}
			
		if (indexB != -1) {
			
			short first = (short) "".charAt(indexB);
			short second = (short) "".charAt(indexB);
			
			if ((short) "".charAt(indexB) == 0) {
				SpriteDrawer.set(MainMenu.leftSoftKey, 0, -1, leftX, leftY, first, (short) "".charAt(currentScreen), 36, -1);
				SpriteDrawer.set(MainMenu.leftSoftKeyOverlay, 0, -1, leftX, leftY, second, (short) "".charAt(currentScreen), 36, -1);
			} else {
				SpriteDrawer.set(MainMenu.rightSoftKey, 0, -1, rightX, rightY, first, (short) "".charAt(currentScreen), 40, -1);
				SpriteDrawer.set(MainMenu.rightSoftKeyOverlay, 0, -1, rightX, rightY, second, (short) "".charAt(currentScreen), 40, -1);
			}
		}
	}
	
	// Screen management methods
	
	public static void goToScreen(int screen) {
		
		if (screen == 50 && !Config.active) return;
		
		switchScreen(screen, false);
		
		if (screen == 125) {
			Config.save(GameManager.gameMode, false, false);
		}
	}

	public static void switchScreen(int screen, boolean quiet) {
		
		boolean dispatch = IndexLookup.isRedirected(currentScreen, screen, 0, false);
		
		navigate(screen, quiet, dispatch);
	}
	
	public static void goBack() {
		
		int previous = previousScreens[currentScreen];
		
		if (previous != -1) {
			while (backStops.charAt(previous) == '\0' && previous != 17) {
				previous = previousScreens[previous];
			}
		}
		
		System.out.println(""+previous);
		
		switchScreen(previous, true);
	}
	
	public static void navigate(int screen, boolean quiet, boolean dispatch) {
		
		if (!dispatch) {
			if (screen < 51) {
				changeScreen(screen, quiet);
			} else {
				ScreenRenderer.runCommand(screen);
			}
		} else {
			EventDispatcher.dispatch(currentScreen, screen, false);
		}
	}
	
	private static void changeScreen(int screen, boolean quiet) {
		
		if (screen != currentScreen) {
			
			if (remapEnabled && screen == 18) {
				screen = 19;
			}
			
			if (quiet && screen != -1) {
				setScreen(screen, screenValues[screen], quiet);
			} else {
				setScreen(screen, 0, quiet);
			}
		}
	}
	
	
	// Input handling
	
	public static void handleInput(int screen, int[] keys) {
		
		char kind = screenKinds.charAt(screen);
		boolean wrap = (kind != '\u0001');
		
		if (kind == '\u0001') {
			if (isKeyPressed(keys[1])) {
				adjustValue(currentScreen, screenValues[currentScreen], 1, wrap);
			} else if (isKeyPressed(keys[0])) {
				adjustValue(currentScreen, screenValues[currentScreen], -1, wrap);
			}
		}
		
		if (isKeyPressed(keys[4])) {
			goToScreenIndex(currentScreen);
		}
	}
	
	public static void handleModifiers(int screen, int[] keys) {
		
		int right = keys[1] | keys[3];
		int left = keys[0] | keys[2];
		
		if ((MainMenu.heldKeys & right) != 0 || isKeyPressed(right)) {
			CharTable.advance(1);
		} else if ((MainMenu.heldKeys & left) != 0 || isKeyPressed(left)) {
			CharTable.advance(-1);
		} else if (isKeyPressed(keys[4])) {
			SpriteDrawer.select(MainMenu.rightSoftKey);
		}
	}
	
	public static void handleKeys(int screen, int[] keys) {
		
		if (isKeyPressed(keys[1])) {
			CharTable.advance(1);
		} else if (isKeyPressed(keys[0])) {
			CharTable.advance(-1);
		} else if (isKeyPressed(keys[3])) {
			adjustValue(currentScreen, screenValues[currentScreen], 1, false);
		} else if (isKeyPressed(keys[2])) {
			adjustValue(currentScreen, screenValues[currentScreen], -1, false);
		} else if (isKeyPressed(keys[4])) {
			goToScreen(screenTargets.charAt(targetsStart(currentScreen) + screenValues[currentScreen]));
		}
	}
	
	public static void handleSpecial(int screen, int[] keys) {
		
		if (isKeyPressed(keys[0]) || isKeyPressed(keys[2])) {
			CharTable.advance(-1);
		} else if (isKeyPressed(keys[1]) || isKeyPressed(keys[3])) {
			CharTable.advance(1);
		}
	}
	
	static void handleActions(int[] keys) {
		
		char kind = screenKinds.charAt(currentScreen);
		
		ScreenRenderer.handleKeys(currentScreen, kind, keys);
		
		if (isKeyPressed(keys[5])) {
			selectSoftKey(currentScreen, 0);
		} else if (isKeyPressed(keys[6])) {
			selectSoftKey(currentScreen, 1);
		}
		
		if (isKeyPressed(keys[0]) && !TextArea.isAtTop()) {
			int pos = TextArea.getScrollY();
			pos += 5;
			TextArea.setScrollY(pos);
		} else if (isKeyPressed(keys[1]) && !TextArea.isAtBottom()) {
			int pos = TextArea.getScrollY();
			pos -= 5;
			TextArea.setScrollY(pos);
		}
		
		handleMoves();
	}
	
	static void handleMoves() {
		
		if (isKeyPressed(2048)) {
			Progress.confirm();
		}
		
		if (isKeyPressed(1024)) {
			advanceCycle();
		}
		
		if (isKeyPressed(8)) {
			ScrollController.scrollX(GameConfig.panelX+2);
		}
		
		if (isKeyPressed(2)) {
			ScrollController.scrollX(GameConfig.panelX-2);
		}
		
		if (isKeyPressed(512)) {
			ScrollController.scrollY(GameConfig.panelY+2);
		}
		
		if (isKeyPressed(128)) {
			ScrollController.scrollY(GameConfig.panelY-2);
		}
	}

	
	static void advanceCycle() {
		
		goBack();
		switchScreen(cycleIndex, false);
		
		cycleIndex++;
		cycleIndex %= 51;
	}
	
	private static void goToScreenIndex(int screen) {
		
		int found = IndexLookup.lookup(screen);
		
		if (found == -1) {
			found = screenTargets.charAt(targetsStart(currentScreen) + screenValues[currentScreen]);
		}
		
		goToScreen(found);
	}
	
	
	// Item selection
	
	private static void selectSoftKey(int screen, int choice) {
		if (choice == 0) {
			SpriteDrawer.select(MainMenu.leftSoftKey);
		} else if (choice == 1) {
			SpriteDrawer.select(MainMenu.rightSoftKey);
		}
	}
	
	// State helpers
	
	public static boolean isKeyPressed(int mask) {
		return (MainMenu.pressedKeys & mask) != 0;
	}
	
	static boolean canInteract() {
		if (MainMenu.gameRunning && (currentScreen == -1 || currentScreen == -1)) {
			return false;
		}
		
		return true;
	}
	
	static boolean isOpen() {
		return currentScreen != -1;
	}
	
	static int getScreenValue() {
		return screenValues[currentScreen];
	}
	
	
	// Value handling 

	public static void adjustValue(int screen, int value, int delta, boolean wrap) {
		
		int count = targetCount(screen);
		int result;
		
		if (wrap) {
			result = (value + count + delta) % count;
		} else {
			result = Math.min(count - 1, Math.max(0, value + delta));
		}
		
		screenValues[screen] = result;
		
		ValueListener.onChange(screen, result);
		ScreenRenderer.onValueChanged(screen, result, value, delta);
	}
}
