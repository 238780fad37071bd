/*
 * Runs a scripted sequence of numbered hints and draws their text panel, a bobbing arrow and a
 * pulsing highlight. setLevel resets the state at level start, and openStartMenu shows that
 * level's first hint. tick is then called each frame: it counts down the cooldown, advances the
 * animation frames and checks game counters to decide which hint to activate or close next. The
 * hint on screen is kept in Progress.current, where -1 means none. An arrowDirection of -1 hides
 * the arrow, and a negative animFrame hides the highlight.
 */
import javax.microedition.lcdui.Graphics;

public class GameMenu {
	static int hintFont = 15;
	static int centerY;
	/**
	 * Counts down once per tick; timed steps wait for it to reach 0, so hint 7 closes about 90
	 * frames after it opens.
	 */
	static int cooldown;
	/**
	 * Counts direction presses made while hint 0 is current; more than 5 moves the sequence on to
	 * hint 1.
	 */
	static int moveCount;
	static boolean canClose;
	static int targetType;
	static int cursorFrame;
	static int arrowDirection;
	static int animFrame;

	/**
	 * In game mode 0, clears the Progress records for the hints this level uses: all of them on
	 * level 0, 8 to 10 on level 1, and 11 to 13 on level 4.
	 */
	static void setLevel(final int level) {
		moveCount = 0;
		canClose = false;
		targetType = -1;
		arrowDirection = -1;
		cursorFrame = -1;
		animFrame = -1;
		clearState();
		if (GameManager.gameMode == 0) {
			if (level == 0) {
				Progress.resetAll();
			} else if (level == 1) {
				Progress.clear(8);
				Progress.clear(9);
				Progress.clear(10);
			} else if (level == 4) {
				Progress.clear(11);
				Progress.clear(12);
				Progress.clear(13);
			}
		}
	}

	/**
	 * Only levels 0 and 1, or an interrupted game, open a hint here; the cooldown sets how long
	 * the first hint waits before timed rules act.
	 */
	static void openStartMenu() {
		if (GameManager.gameMode == 0) {
			if (GameManager.level == 0) {
				activate(1);
				cooldown = 36;
			} else if (GameManager.level == 1) {
				activate(8);
				cooldown = 90;
			} else if (GameState.interrupted) {
				activate(11);
				cooldown = 90;
			}
		}
	}

	/**
	 * Hints 1, 4 and 6 point at type 11 and hints 8 and 9 at type 10, using direction 2 in
	 * landscape and 1 otherwise. Hint 2 keeps only the highlight, 7 clears both, and 11 points
	 * with no type. Any other hint leaves the arrow as it was.
	 */
	static void activate(final int hint) {
		if (hint == 1 || hint == 4 || hint == 6) {
			if (ScreenUtil.isLandscape(2)) {
				select(2, 11);
			} else {
				select(1, 11);
			}
			startFrames();
		} else if (hint == 8 || hint == 9) {
			if (ScreenUtil.isLandscape(2)) {
				select(2, 10);
			} else {
				select(1, 10);
			}
			startFrames();
		} else if (hint == 2) {
			clearSelection();
			startFrames();
		} else if (hint == 7) {
			clearSelection();
		} else if (hint == 11) {
			select(1, -1);
		}
		Progress.begin(hint, false);
	}

	static void layoutHint(final int hint) {
		layoutPanel(hint, -1);
	}

	/**
	 * Resets current only if it still equals this hint, so a newer hint that is already showing
	 * stays open.
	 */
	static void exitStateAndClear(final int hint, final boolean clear) {
		if (Progress.current == hint) {
			Progress.current = -1;
		}
		if (clear) {
			clearSelection();
		}
	}

	static void clearState() {
		Progress.current = -1;
	}

	/**
	 * Centres the wrapped text horizontally: a screen value of 480 and a text width of 382 give a
	 * left edge of 49. The top is set so the text is centred on centerY.
	 */
	static void layoutPanel(final int hint, final int centerOverride) {
		int width;
		if (ScreenUtil.isLandscape(2)) {
			width = 382;
		} else {
			width = 255;
		}
		TextArea.layoutText(width, ScreenUtil.screenValue(2, 4), hint, GameMenu.hintFont, 2, 2);
		TextArea.setTextLeft((ScreenUtil.screenValue(2, 3) - TextArea.getTextWidth()) / 2);
		if (centerOverride == -1) {
			if (ScreenUtil.isLandscape(2)) {
				GameMenu.centerY = 275;
			} else {
				GameMenu.centerY = 390;
			}
		} else {
			GameMenu.centerY = centerOverride;
		}
		TextArea.setTextTop(GameMenu.centerY - TextArea.getViewHeight() / 2);
	}

	/**
	 * The box is 20 pixels taller than the text and is centred on centerY. Setting gameRunning on
	 * level 0 without the tutorial hides both the box and the text.
	 */
	static void drawPanel(final Graphics g, final int x, final int y) {
		if (Progress.current >= 0) {
			DrawUtil.resetClip(g, 2);
			if (!Config.tutorialEnabled && GameManager.level == 0) {
				MainMenu.gameRunning = true;
			}
			final int panelWidth = ScreenUtil.screenValue(2, 3);
			final int panelHeight = TextArea.getViewHeight() + 20;
			final int boxY = y + GameMenu.centerY - panelHeight / 2;
			if (!MainMenu.gameRunning) {
				DrawUtil.fillAlpha(g, 50, x, boxY, panelWidth, panelHeight, 2);
			}
			if (!MainMenu.gameRunning) {
				TextArea.paintText(g, 2);
			}
		}
	}

	/**
	 * actions holds key masks: indices 0 to 3 are counted only during hint 0, and index 4 during
	 * hint 1 with a seed selected opens hint 2.
	 */
	static void handleKeys(final int[] actions, final int pressed) {
		if ((pressed & actions[3]) != 0) {
			if (Progress.current == 0) {
				++GameMenu.moveCount;
			}
		} else if ((pressed & actions[2]) != 0) {
			if (Progress.current == 0) {
				++GameMenu.moveCount;
			}
		} else if ((pressed & actions[0]) != 0) {
			if (Progress.current == 0) {
				++GameMenu.moveCount;
			}
		} else if ((pressed & actions[1]) != 0 && Progress.current == 0) {
			++GameMenu.moveCount;
		}
		if ((pressed & actions[4]) != 0 && Progress.current == 1 && SeedPlanter.selectedSeed >= 0) {
			activate(2);
		}
		if (Progress.current == 0 && Cursor.mode != 0) {
			activate(1);
		}
	}

	/**
	 * The cooldown is decremented before the checks, so a check for 0 fires on the same frame it
	 * reaches zero. The wasShown tests keep the level 0 order as 5, 3, 4, 6, 7.
	 */
	static void tick() {
		if (GameMenu.cooldown > 0) {
			--GameMenu.cooldown;
		}
		advanceCursor();
		advanceFrame();
		if (GameManager.gameMode == 0 && !GameState.inEvent) {
			if (GameManager.level == 0) {
				if (Progress.current == 0 && GameMenu.moveCount > 5) {
					activate(1);
					TutorialHooks.onStep(2);
				}
				if (Progress.current == 2 && GameMenu.canClose) {
					clearState();
					GameState.spawnCooldown = 54;
					TutorialHooks.onStep(5);
				}
				if (!Progress.wasShown(5) && GameState.spawnCount == 1) {
					activate(5);
					TutorialHooks.onStep(3);
				}
				// Needs lastSpawnDelay to exceed spawnCooldown by at least 36, for example 54
				// against 18.
				if (!Progress.wasShown(3) && Progress.wasShown(5) && GameState.lastSpawnDelay - GameState.spawnCooldown >= 36 && GameState.spawnCount == 1) {
					activate(3);
					TutorialHooks.onStep(4);
				}
				if (!Progress.wasShown(4) && Progress.wasShown(3) && Coins.amount >= 100) {
					activate(4);
					// Holds hint 6 back for at least 360 frames after hint 4.
					GameMenu.cooldown = 360;
				}
				if (Progress.wasShown(4) && !Progress.wasShown(6) && GameMenu.cooldown == 0 && EntityTable2.activeCount == 1) {
					activate(6);
				}
				if (!Progress.wasShown(7) && EntityTable2.activeCount >= 2) {
					activate(7);
					ProgressState.delay = 36;
					GameMenu.cooldown = 90;
				}
				if (Progress.current == 7 && GameMenu.cooldown == 0) {
					exitStateAndClear(7, false);
					TutorialHooks.onComplete();
				}
			} else if (GameManager.level == 1) {
				// Reads the type field of the first slot in EntityTable2.
				if (EntityTable2.activeCount == 1 && !Progress.wasShown(9) && EntityTable2.slots[EntityTable2.typeField] == 10) {
					activate(9);
					GameMenu.cooldown = 90;
				}
				if (Progress.current == 9 && GameMenu.cooldown == 0) {
					exitStateAndClear(9, false);
				}
				if (ProgressState.counter > 0 && !Progress.wasShown(10) && EntityTable2.countOfType(10) < 3) {
					activate(10);
					GameMenu.cooldown = 90;
				}
				if (Progress.current == 10 && GameMenu.cooldown == 0) {
					exitStateAndClear(10, false);
				}
				// Level 1 finishes once an arrow is showing and at least three type 10 entries
				// exist.
				if (GameMenu.arrowDirection != -1 && EntityTable2.countOfType(10) >= 3) {
					clearSelection();
					clearState();
					TutorialHooks.onComplete();
				}
			} else if (GameState.interrupted && EntityTable2.activeCount <= 0) {
				CrazyDaveDialog.openDialog();
			}
		}
	}

	/**
	 * Wraps modulo the frame count of table 9, so the arrow's offset repeats in a cycle.
	 */
	static void advanceCursor() {
		if (GameMenu.arrowDirection != -1) {
			final int frames = Colors.frameCount(9);
			GameMenu.cursorFrame = (GameMenu.cursorFrame + 1) % frames;
		}
	}

	static void advanceFrame() {
		if (GameMenu.animFrame >= 0) {
			final int frames = Colors.frameCount(9);
			GameMenu.animFrame = (GameMenu.animFrame + 1) % frames;
		}
	}

	static void select(final int direction, final int type) {
		GameMenu.targetType = type;
		GameMenu.arrowDirection = direction;
		GameMenu.cursorFrame = 0;
	}

	static void startFrames() {
		GameMenu.animFrame = 0;
	}

	static void clearSelection() {
		GameMenu.targetType = -1;
		GameMenu.arrowDirection = -1;
		GameMenu.cursorFrame = 0;
		GameMenu.animFrame = -1;
	}

	/**
	 * The frame value pushes the arrow along the way it points, which makes it bob as cursorFrame
	 * cycles.
	 */
	static void drawArrow(final Graphics g, int x, int y, final int anchor, final boolean scaled) {
		if (GameMenu.arrowDirection == -1) {
			return;
		}
		DrawUtil.resetClip(g, 2);
		final int offset = Colors.frameValue(9, GameMenu.cursorFrame);
		int spriteId = -1;
		if (GameMenu.arrowDirection == 1) {
			spriteId = 158;
			y -= offset;
		} else if (GameMenu.arrowDirection == 0) {
			spriteId = 159;
			y += offset;
		} else if (GameMenu.arrowDirection == 2) {
			spriteId = 160;
			x += offset;
		} else if (GameMenu.arrowDirection == 3) {
			spriteId = 161;
			x -= offset;
		}
		if (scaled) {
			MainCanvas.drawSpriteAt(g, spriteId, x, y, anchor);
		} else {
			MainCanvas.drawSpriteAt(g, spriteId, x, y, anchor);
		}
	}

	static void drawHighlight(final Graphics g, final int x, final int y, final int width, final int height) {
		if (GameMenu.animFrame < 0) {
			return;
		}
		DrawUtil.fillAlpha(g, ArrayUtil.remap(Colors.frameValue(9, GameMenu.animFrame), 10, -1), x, y, width, height, 2);
	}

	/**
	 * Applies only to hints 12 and 13; it highlights the cell of each active EntityTable2 entry,
	 * shifted by (2, 14), and stops after activeCount entries.
	 */
	static void drawList(final Graphics g, int x, int y) {
		if (Progress.current != 12 && Progress.current != 13) {
			return;
		}
		x += 2;
		y += 14;
		int drawn = 0;
		for (int slot = 0; slot < EntityTable2.slotCount && drawn < EntityTable2.activeCount; slot++) {
			if (EntityTable2.isActive(slot)) {
				final int base = EntityTable2.stride * slot;
				Cursor.loadCellRect(EntityTable2.slots[base + EntityTable2.posField], 0);
				DrawUtil.resetClip(g, 2);
				drawHighlight(g, x + Cursor.rect[Cursor.rectX], y + Cursor.rect[Cursor.rectY], Cursor.rect[Cursor.rectW], Cursor.rect[Cursor.rectH]);
				++drawn;
			}
		}
	}
}
