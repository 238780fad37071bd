public class GameManager {
	public static int currentState;
	static int pendingState;
	static int frameCounter;
	static int gameMode;
	static boolean[] spareToggles;
	static boolean[] toggles;
	static int level;
	static int[] slotsForFlag4;
	static int[] slotsForFlag2;
	static boolean enabledFlag;
	static int defaultValue;
	static int spareCounter;

	static {
		currentState = -1;
		pendingState = currentState;
		level = 0;
		spareToggles = new boolean[2];
		toggles = new boolean[2];
		slotsForFlag4 = new int[0];
		slotsForFlag2 = new int[0];
		enabledFlag = false;
		defaultValue = 113;
		spareCounter = 0;
	}


	static void init() {
		Progress.init();
		BattleRenderer.init();
		BattleScreen.init();

		GameState.init();
		ObjectPool.init();
		WorldState.init();
		SessionState.init();
		SeedPlanter.reset();
		PlayField.init();
		Catalog.reset();
		Config.load(gameMode, false);

		toggles[0] = true;
		toggles[1] = false;
	}

	static void startNewGame() {
		resetProgress();
		Progress.reset();
		ProgressState.reset();
		resetLevel(0);
		SeedPlanter.reset();
		EntityTable2.reset();
		Cursor.reset();
		EffectPool.clear();
		EntityPool.reset();
		EffectTable.reset();
		SessionState.reset();
		Coins.reset();
		Catalog.reset();
		Catalog.clearHintFlag();
	}

	static void resetLevel(int lvl) {
		resetCounter();
		GameState.reset();
		BattleRenderer.resetCaches();
		BattleScreen.resetState();
		ProgressState.clear();
		HudEffects.reset();
		ObjectPool.reset();
		Projectiles.clear();
		SeedPlanter.clear();
		EntityTable2.clear();
		Cursor.reset();
		EffectPool.clear();
		EntityPool.clear();
		EffectTable.clear();
		ObjectTypes.clear();
		Enemies.clear();
		PlayField.reset();
		SeedOverlay.resetState();
		GameMenu.setLevel(lvl);
		Tutorial.clear();
		CrazyDaveDialog.clearText();
		Catalog.clear();
	}

	static void resetProgress() {
		level = 0;
		gameMode = -1;
	}

	static void resetCounter() {
		frameCounter = 0;
	}

	static void onIdle() {
	}

	static void update() {
		frameCounter++;
		BattleScreen.update();
		if (currentState == 0){
			GameState.update();
		}
		else if (currentState == 2){
			PlayField.update();
			GameState.update();
		}
		else if (currentState == 3){
			PlayField.update();
			GameState.update();
		}
		else if (currentState == 5){
			GameState.update();
		}
	}

	static void restartLevel(boolean lvlup) {
		if (lvlup){
			level++;
		}
		loadLevel(level);

		requestState(2);
	}

	public static void loadLevel(int lvl) {
		level = lvl;

		resetLevel(lvl);


		GameState.startTurn(lvl, gameMode);
		LevelLoader.prepare();

		SeedOverlay.digitImage = null;
		SeedOverlay.backgroundImage = null;
	}

	static void setGameState(int state) {
		System.out.println(" state: " + state);
		currentState = state;
		frameCounter = -1;
		initGameState(currentState);
		Progress.refresh(false);
		if (currentState == 2 && level > 0 && level >= 3) {
			if (!Config.disablePrompt && !Flags.promptSeen){
				Pause.show(88);
			}
		}
	}

	static void requestState(int state) {
		// while loading, the state change is deferred until restoreState()
		if (Loading.active) {
			pendingState = state;
		} else {
			setGameState(state);
		}
	}

	static void initGameState(int state) {
		System.out.println("initGameState: " + state);
		if (state == 0) {
			if (MainCanvas.getSpriteWidth(465) > 0) {
				SeedPlanter.releaseImages();
			}
			GameMenu.openStartMenu();
			GameState.prepareMenu();
			Cursor.reset();
			SelectionController.updateLayout(level);
			if (GameState.menuPrepared){
			}
			else{

				for (int i = 0; i < GameState.rowCount; i++) {
					if (GameState.slotKinds[i] != 1 && !Flags.skipEffects) {
						EffectTable.add(0, i, 3 * (GameState.rowCount - i));
					}
				}

				HudEffects.showHud();
				GameState.menuPrepared = true;
			}
			refreshSoftKeys();
		} else if (state == 2) {
			PlayField.enterStateTwo();
		} else if (state == 3) {
			Catalog.drawSlots();
			PlayField.enterStateThree();
		} else if (state == 5) {
			if (level == 0){
				Tutorial.show(2);
			}
			else if (level == 1) {
				Tutorial.show(1);
				Tutorial.show(3);
			} else{
				setGameState(0);
			}
		}
	}

	static void startLevel(int mode, int lvl) {
		startNewGame();
		gameMode = mode;

		loadLevel(lvl);
		requestState(2);
	}

	static void selectAdventure(int mode) {
		startNewGame();
		gameMode = mode;

		Config.load(mode, false);
		GameMenu.setLevel(level);

		loadLevel(level);
		requestState(2);

	}

	static void handleInput(int[] keys) {
		if (currentState == 0) {
			Cursor.handleKeys(keys, MainMenu.pressedKeys);
		} else if (currentState == 1 && (MainMenu.pressedKeys & keys[4]) != 0){
			ScreenManager.goToScreen(45);
		}
		if ((MainMenu.pressedKeys & keys[6]) != 0) {
			SpriteDrawer.select(MainMenu.rightSoftKey);
		} else if ((MainMenu.pressedKeys & keys[5]) != 0) {
			SpriteDrawer.select(MainMenu.leftSoftKey);
		}
		if (Config.debugKeys) {
			handleDebugKeys(keys);
		}
	}

	static void handleDebugKeys(int[] keys) {
		if (SpriteRenderer2.enabled) {
			if ((MainMenu.pressedKeys & keys[1]) != 0) {
				SpriteRenderer2.index = (SpriteRenderer2.index + 1) % SpriteRenderer2.count;
			} else if ((MainMenu.pressedKeys & keys[0]) != 0) {
				SpriteRenderer2.index = Math.max(SpriteRenderer2.index - 1, 0);
			}
		}
		if ((MainMenu.pressedKeys & 2) != 0) {
			ScreenManager.goToScreen(59);
		} else if ((MainMenu.pressedKeys & 8) != 0) {
			GameState.applyOffsets(ScreenUtil.screenValue(2, 5));
		} else if ((MainMenu.pressedKeys & 1024) != 0) {
			Cursor.place(4, 2, WorldState.activeType);
		} else if ((MainMenu.pressedKeys & 512) != 0) {
			Catalog.filledSlots = 0;
			ArrayUtil.fill(Catalog.seedSlotTypes, -1);
			for (int i = 0; i < 40; i++) {
				Catalog.addSeedSlot(i);
			}
		} else if ((MainMenu.pressedKeys & 2048) != 0) {
			int overlayType = SeedOverlay.lookupSeedIndex();
			int seedType = -1;
			if (overlayType == 0) {
				seedType = Catalog.findUnlockedSeed();
			}
			System.out.println(new StringBuffer().append("seedType: ").append(seedType).toString());
			SeedOverlay.activate(overlayType, seedType, 1);
		}
	}

	static void enterStateOne() {
		SaveManager save = SaveManager.getInstance();
		if (save != null) {
			save.store();
		}
		setGameState(1);
		BattleScreen.phaseTimer = 0;
	}

	static void refreshSoftKeys() {
		SpriteDrawer.clear(MainMenu.leftSoftKey);
		SpriteDrawer.clear(MainMenu.rightSoftKey);
		SpriteDrawer.clear(MainMenu.leftSoftKeyOverlay);
		SpriteDrawer.clear(MainMenu.rightSoftKeyOverlay);
		int leftX = 5;
		int leftY = ScreenUtil.screenValue(0, 4) - 8;

		int rightX = ScreenUtil.screenValue(0, 3) - 5;
		int rightY = ScreenUtil.screenValue(0, 4) - 8;
		if ((short) "\u0000\u0000\u0000\u0000".charAt(3) == 0) {
			SpriteDrawer.set(MainMenu.leftSoftKey, 0, -1, leftX, leftY, 352, 999, 36, -1);
			SpriteDrawer.set(MainMenu.leftSoftKeyOverlay, 0, -1, leftX, leftY, 92, 999, 36, -1);
		} else {
			SpriteDrawer.set(MainMenu.rightSoftKey, 0, -1, rightX, rightY, 352, 999, 40, -1);
			SpriteDrawer.set(MainMenu.rightSoftKeyOverlay, 0, -1, rightX, rightY, 92, 999, 40, -1);
		}
		if (level >= 4) {
			short label0;
			short label1;
			label0 = (short) "\u0000\u0000\u0000\u0000\u0001".charAt(4);
			label1 = (short) "\u0000\u0000\u0000\u0000\u0001".charAt(4);


			int action0 = 1000;
			int action1 = 1000;
			if (label0 == 0) {
				SpriteDrawer.set(MainMenu.leftSoftKey, 0, -1, leftX, leftY, label0, action0, 36, -1);
				SpriteDrawer.set(MainMenu.leftSoftKeyOverlay, 0, -1, leftX, leftY, label1, action1, 36, -1);
			} else {
				SpriteDrawer.set(MainMenu.rightSoftKey, 0, -1, rightX, rightY, label0, action0, 40, -1);
				SpriteDrawer.set(MainMenu.rightSoftKeyOverlay, 0, -1, rightX, rightY, label1, action1, 40, -1);
			}
		}
	}

	static int[] getKeyCodes() {
		return Input.KEYS;
	}

	static int[] getActiveSlots() {
		if ((ScreenUtil.screenValue(2, 5) & 2) != 0) {
			return slotsForFlag2;
		}
		if ((ScreenUtil.screenValue(2, 5) & 4) != 0) {
			return slotsForFlag4;
		}
		return Defaults.EMPTY_INTS;
	}

	static void restoreState() {
		if(ScreenManager.currentScreen != -1){
			return;
		}

		if (pendingState != -1) {
			setGameState(pendingState);
			Config.save(gameMode, false, false);
		}
	}
}
