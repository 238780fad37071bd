public class ScreenManager implements InputListener {
	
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
	
	static void reset() {}
	
	private static void setScreen(int screen, int value, boolean quiet) {

		if (screen != -1 && !quiet) {
			previousScreens[screen] = currentScreen;
		}
		
		currentScreen = screen;
		
		if (screen != -1) {
			screenValues[currentScreen] = value;
			 
			if (currentScreen == 16) {
				screenValues[16] = Game.scale(resolveIndex(16));
			}
			
			visited[currentScreen] = true;
			currentMode = ValueProvider.lookup(screen);

			updateSprites(screen, quiet);
			
			if (!quiet) {
				screenFlags[currentScreen] = 0;
			}
			
			ScreenRenderer.showScreen(screen, quiet);
		}
		
		if (currentScreen == -1) {
			SpriteRenderer.showSprite(51);
		} else {
			SpriteRenderer.showSprite(currentScreen);
		}
	}

	static void refresh() {
		tickCount++;
		
		if (currentScreen != -1) {
			MenuController.setActive(true);
			ScreenRenderer.refreshScreen(currentScreen);
		}
	}

	
	public static int computeDelay(int index) {
		int total = 0;
		
		// Walks over length-prefixed entries
		for (int k = 0; k < index; k++) {
			total += "".charAt(total) + 1;
		}
		
		return total + 1;
	}

	public static int resolveIndex(int index) {
		
		int found = IndexLookup.find(index);
		int total = 0;
		
		if (found == -1) {
			for (int k = 0; k < index; k++) {
				total += "".charAt(total) + 1;
			}
			
			found = "".charAt(total);
		}
		
		return found;
	}
	
	static void updateSprites(int screen, boolean quiet) {

		int offsetA = 5;
		int offsetB = Align.between(0, 4) - 8;
		int offsetC = Align.between(0, 3) - 5;
		int offsetD = Align.between(0, 4) - 8;
		
		short indexA = (short) "".charAt(currentScreen);
		short indexB = (short) "".charAt(currentScreen);
			
		SpriteDrawer.clear(KeyMasks.spriteA);
		SpriteDrawer.clear(KeyMasks.spriteB);
		SpriteDrawer.clear(KeyMasks.spriteC);
		SpriteDrawer.clear(KeyMasks.spriteD);
			
		if (indexA != -1) {
			
			short first = (short) "".charAt(indexA);
			short second = (short) "".charAt(indexA);
			
			if ((short) "".charAt(indexA) == 0) {
				SpriteDrawer.draw(KeyMasks.spriteA, 0, -1, offsetA, offsetB, first, (short) "".charAt(currentScreen), 36, -1);
				SpriteDrawer.draw(KeyMasks.spriteC, 0, -1, offsetA, offsetB, second, (short) "".charAt(currentScreen), 36, -1);
			} else {
				SpriteDrawer.draw(KeyMasks.spriteB, 0, -1, offsetC, offsetD, first, (short) "".charAt(currentScreen), 40, -1);
				SpriteDrawer.draw(KeyMasks.spriteD, 0, -1, offsetC, offsetD, second, (short) "".charAt(currentScreen), 40, -1);
			}
		}
			
		if (indexB != -1) {
			
			short first = (short) "".charAt(indexB);
			short second = (short) "".charAt(indexB);
			
			if ((short) "".charAt(indexB) == 0) {
				SpriteDrawer.draw(KeyMasks.spriteA, 0, -1, offsetA, offsetB, first, (short) "".charAt(currentScreen), 36, -1);
				SpriteDrawer.draw(KeyMasks.spriteC, 0, -1, offsetA, offsetB, second, (short) "".charAt(currentScreen), 36, -1);
			} else {
				SpriteDrawer.draw(KeyMasks.spriteB, 0, -1, offsetC, offsetD, first, (short) "".charAt(currentScreen), 40, -1);
				SpriteDrawer.draw(KeyMasks.spriteD, 0, -1, offsetC, offsetD, second, (short) "".charAt(currentScreen), 40, -1);
			}
		}
	}
	
	// Screen management methods
	
	public static void goToScreen(int screen) {
		
		if (screen == 50 && !ScreenRouter.active) return;
		
		switchScreen(screen, false);
		
		if (screen == 125) {
			ScreenRouter.route(GameState.titleScreen, false, false);
		}
	}

	public static void switchScreen(int screen, boolean quiet) {
		
		boolean dispatch = IndexLookup.isRedirected(currentScreen, screen, 0, false);
		
		navigate(screen, quiet, dispatch);
	}
	
	public static void debugSwitch() {
		
		int previous = previousScreens[currentScreen];
		
		if (previous != -1) {
			while ("".charAt(previous) == '\0' && previous != 17) {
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
				ScreenRenderer.drawScreen(screen);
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
	
	public static void handleInput(int index, int[] keys) {
		
		char kind = "".charAt(index);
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
	
	public static void handleModifiers(int index, int[] keys) {
		
		int right = keys[1] | keys[3];
		int left = keys[0] | keys[2];
		
		if ((KeyMasks.modifierMask & right) != 0 || isKeyPressed(right)) {
			InputHandler.moveCursor(1);
		} else if ((KeyMasks.modifierMask & left) != 0 || isKeyPressed(left)) {
			InputHandler.moveCursor(-1);
		} else if (isKeyPressed(keys[4])) {
			SpriteDrawer.select(KeyMasks.spriteB);
		}
	}
	
	public static void handleKeys(int index, int[] keys) {
		
		if (isKeyPressed(keys[1])) {
			InputHandler.moveCursor(1);
		} else if (isKeyPressed(keys[0])) {
			InputHandler.moveCursor(-1);
		} else if (isKeyPressed(keys[3])) {
			adjustValue(currentScreen, screenValues[currentScreen], 1, false);
		} else if (isKeyPressed(keys[2])) {
			adjustValue(currentScreen, screenValues[currentScreen], -1, false);
		} else if (isKeyPressed(keys[4])) {
			goToScreen("".charAt(computeDelay(currentScreen) + screenValues[currentScreen]));
		}
	}
	
	public static void handleSpecial(int index, int[] keys) {
		
		if (isKeyPressed(keys[0]) || isKeyPressed(keys[2])) {
			InputHandler.nudge(-1);
		} else if (isKeyPressed(keys[1]) || isKeyPressed(keys[3])) {
			InputHandler.nudge(1);
		}
	}
	
	static void handleActions(int[] keys) {
		
		char kind = "".charAt(currentScreen);
		
		ScreenRenderer.drawFrame(currentScreen, kind, keys);
		
		if (isKeyPressed(keys[5])) {
			selectItem(currentScreen, 0);
		} else if (isKeyPressed(keys[6])) {
			selectItem(currentScreen, 1);
		}
		
		if (isKeyPressed(keys[0]) && !ScrollState.isMax()) {
			int pos = ScrollState.get();
			pos += 5;
			ScrollState.set(pos);
		} else if (isKeyPressed(keys[1]) && !ScrollState.isMin()) {
			int pos = ScrollState.get();
			pos -= 5;
			ScrollState.set(pos);
		}
		
		handleMoves();
	}
	
	static void handleMoves() {
		
		if (isKeyPressed(2048)) {
			MenuController.confirm();
		}
		
		if (isKeyPressed(1024)) {
			advanceCycle();
		}
		
		if (isKeyPressed(8)) {
			ScrollController.scrollX(LayoutConfig.centerX+2);
		}
		
		if (isKeyPressed(2)) {
			ScrollController.scrollX(LayoutConfig.centerX-2);
		}
		
		if (isKeyPressed(512)) {
			ScrollController.scrollY(LayoutConfig.centerY+2);
		}
		
		if (isKeyPressed(128)) {
			ScrollController.scrollY(LayoutConfig.centerY-2);
		}
	}

	
	static void advanceCycle() {
		
		debugSwitch();
		switchScreen(cycleIndex, false);
		
		cycleIndex++;
		cycleIndex %= 51;
	}
	
	private static void goToScreenIndex(int index) {
		
		int found = IndexLookup.lookup(index);
		
		if (found == -1) {
			found = "".charAt(computeDelay(currentScreen) + screenValues[currentScreen]);
		}
		
		goToScreen(found);
	}
	
	
	// Item selection
	
	private static void selectItem(int item, int choice) {
		if (choice == 0) {
			SpriteDrawer.select(KeyMasks.spriteA);
		} else if (choice == 1) {
			SpriteDrawer.select(KeyMasks.spriteB);
		}
	}
	
	// State helpers
	
	public static boolean isKeyPressed(int mask) {
		return (KeyMasks.pressedMask & mask) != 0;
	}
	
	static boolean canInteract() {
		if (KeyMasks.lockInput && (currentScreen == -1 || currentScreen == -1)) {
			return false;
		}
		
		return true;
	}
	
	static int getScreenValue() {
		return screenValues[currentScreen];
	}
	
	
	// Value handling 

	public static void adjustValue(int screen, int value, int delta, boolean wrap) {
		
		int count = resolveIndex(screen);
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
