/*
 * Routes each frame's input and painting for the play screen and for a six-entry mini game menu,
 * with all state held in static fields shared across calls. update first polls keys with
 * pollInput, then gives the frame to the first active overlay in a fixed order: popup, soft menu,
 * mini game menu, level select, item menu. If none of them takes the frame, it goes to the dialog
 * or GameManager path. paintGame follows much the same order when drawing. The paint methods load
 * the menu images lazily, and handleKeys, selectItem and update's exit-button test release them,
 * so update can hit-test the icons only after a paint has loaded itemIcons. selectItem either
 * sends a locked entry to screen 11 or 10 or starts the matching mini game.
 */
import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Main menu screen handler.
 */
public class MainMenu implements Defaults {
    /**
     * Key bits held at the latest pollInput, compared there with lastKey to count repeats.
     */
    public static int heldKeys;
    public static int lastKey;
    /**
     * Consecutive polls with the same nonzero held bits, e.g. held 4 then 4 then 4 gives 0, 1, 2,
     * since the first poll differs from the old lastKey.
     */
    public static int keyRepeatCount;
    /**
     * Pressed bits from the latest pollInput; paintGame tests bit 1 of them to open the item menu.
     */
    public static int pressedKeys;
    public static int releasedKeys;
    /**
     * Set only by initMenu in this class; it gates the game-frame branches of update and
     * paintGame.
     */
    static boolean menuActive = false;
    static int[] leftSoftKey = new int[9];
    static int[] rightSoftKey = new int[9];
    static int[] leftSoftKeyOverlay = new int[9];
    static int[] rightSoftKeyOverlay = new int[9];
    static int[] slotScores = new int[9];
    static int[] slotUnlocks = new int[9];
    static int[] slotIcons = new int[9];
    static int[] slotFlags = new int[9];
    /**
     * Last index passed to selectItem, kept after the menu closes.
     */
    static int selectedIndex;
    /**
     * While true and the screen is not 46, update hit-tests the hint and the level select area and
     * then clears touch and key state every frame; the coin release sets it false.
     */
    static boolean gameRunning = false;
    /**
     * Labels rendered to images by paintRotatedMenu, one per name with the title at index 0; set
     * to null whenever the menu closes, so they are rebuilt on the next rotated paint.
     */
    static Image[] itemLabels;
    /**
     * Sheet of six equal-height bands; paintRotatedMenu draws band index for entry index.
     */
    static Image selectionSprite;
    static Image cursorImage = null;
    /**
     * Shows the mini game menu in update and paintGame whenever the current screen is not 46, 8,
     * 9, 10 or 11.
     */
    static boolean menuOpen = false;
    static Image backgroundImage;
    static Image[] itemIcons;
    /**
     * When an entry's flag is true, both paint methods draw markImage over its cell.
     */
    static boolean[] itemMarked = new boolean[6];
    static Image markImage;
    static Image lockImage;
    static Image itemFrameImage;
    static Image exitImage;
    static Image backImage;
    /**
     * Keyboard cursor on the 3-by-2 grid, 0..5: entries 0 to 2 form the top row and 3 to 5 the
     * bottom row.
     */
    static int selectedItem;
    /**
     * Font.getFont(0, 0, 8) is the system face, plain style, small size.
     */
    static Font menuFont = Font.getFont(0, 0, 8);
    /**
     * Loaded on the first paint of the game frame; update reads its width and height to hit-test
     * releases on the hint.
     */
    static Image hintImage = null;

    /**
     * Initialize menu state.
     */
    static void initMenu() {
        // Screens and session are reset first, then menuActive goes true, which enables the
        // game-frame branches of update and paintGame.
        ScreenManager.reset();
        SessionState.begin();
        menuActive = true;
        EffectManager.initState();
    }

    /**
     * Clear touch/drag state.
     */
    static void clearTouchState() {
        // a press whose release has not come yet is kept, so that its release still counts
        if (!EffectManager.pressed || EffectManager.released) {
            EffectManager.resetTouch();
        }
    }

    /**
     * Handle directional/confirm keys.
     */
    static void handleKeys(int[] keyCodes) {
        // Indexes of keyCodes used here: 1 down, 0 up, 3 right, 2 left, 4 or 5 confirm, 6 close;
        // only the first pressed one in that order is acted on per call.
        if (ScreenManager.isKeyPressed(keyCodes[1])) {
            System.out.println("下.");
            // Down moves to the same column in the bottom row, so 1 becomes 4; an entry already in
            // the bottom row stays put.
            if (selectedItem < 3) {
                selectedItem += 3;
            }
        } else if (ScreenManager.isKeyPressed(keyCodes[0])) {
            System.out.println("上");
            if (selectedItem >= 3) {
                selectedItem -= 3;
            }
        } else if (ScreenManager.isKeyPressed(keyCodes[3])) {
            System.out.println(".右.");
            // Right steps through the indexes in order, so from 2 it continues onto the bottom row
            // at 3, and it stops at 5; left likewise goes from 3 back to 2 and stops at 0.
            if (selectedItem < 5) {
                selectedItem++;
            }
        } else if (ScreenManager.isKeyPressed(keyCodes[2])) {
            System.out.println("左");
            if (selectedItem > 0) {
                selectedItem--;
            }
        } else {
            // Confirm returns at once; selectItem does its own image cleanup when it starts a
            // game.
            if (ScreenManager.isKeyPressed(keyCodes[4]) || ScreenManager.isKeyPressed(keyCodes[5])) {
                System.out.println("<><> id= " + selectedItem);
                selectItem(selectedItem);
                return;
            }

            // Close hides the menu and drops the background, icons and labels so the next paint
            // reloads them; the exit, mark, lock, frame and sprite images stay loaded.
            if (ScreenManager.isKeyPressed(keyCodes[6])) {
                menuOpen = false;
                System.out.println("关闭--");
                if (backgroundImage != null) {
                    backgroundImage = null;
                }

                if (itemIcons != null) {
                    for (int i = 0; i < itemIcons.length; i++) {
                        itemIcons[i] = null;
                    }
                    itemIcons = null;
                }

                if (itemLabels != null) {
                    for (int i = 0; i < itemLabels.length; i++) {
                        itemLabels[i] = null;
                    }
                    itemLabels = null;
                }
            }
        }
    }

    /**
     * Select menu item.
     */
    static void selectItem(int index) {
        // index must be 0..5, since it reads SaveData.gameUnlocked and picks a case below.
        selectedIndex = index;
        // A locked entry goes to screen 11 without the full version and to screen 10 with it, and
        // leaves the menu open; the menu branches skip screens 10 and 11, so the menu is neither
        // painted nor handled while one of them shows.
        if (!SaveData.gameUnlocked[index]) {
            if (!SaveData.fullVersion) {
                ScreenManager.goToScreen(11);
            } else {
                ScreenManager.goToScreen(10);
            }
        } else {
            // Each start call gets true, and the case order matches the order of the entry names
            // in the paint methods.
            switch (index) {
                case 0:
                    MiniGames.startBowling(true);
                    break;
                case 1:
                    MiniGames.startStarSwap(true);
                    break;
                case 2:
                    MiniGames.startIndestructible(true);
                    break;
                case 3:
                    MiniGames.startInvisibleWar(true);
                    break;
                case 4:
                    MiniGames.startZombieRun(true);
                    break;
                case 5:
                    MiniGames.startSlots(true);
            }

            // After a game starts, the menu images are dropped, so the menu reloads them the next
            // time it is painted.
            menuOpen = false;
            if (backgroundImage != null) {
                backgroundImage = null;
            }

            if (itemIcons != null) {
                for (int i = 0; i < itemIcons.length; i++) {
                    itemIcons[i] = null;
                }
                itemIcons = null;
            }

            if (itemLabels != null) {
                for (int i = 0; i < itemLabels.length; i++) {
                    itemLabels[i] = null;
                }
                itemLabels = null;
            }

            selectionSprite = null;
        }
    }

    /**
     * Update menu state each frame.
     */
    static void update() {
        // pollInput runs first so that pressedKeys is fresh for paintGame and for the handlers
        // below; keyCodes is the array every key handler here receives.
        pollInput();
        int[] keyCodes = GameManager.getKeyCodes();
        // hintY comes from the top panel's y slot in HudEffects, converted by MathUtil.toPixels;
        // hintX is 100 in landscape and 2 otherwise. These are the same base numbers paintGame
        // uses to place hintImage.
        int cellIndex = HudEffects.OFFSET_TOP_PANEL * HudEffects.effectStride;
        int hintY = MathUtil.toPixels(HudEffects.effectSlots[cellIndex + HudEffects.offsetY]);
        int hintX;
        if (ScreenUtil.isLandscape(2)) {
            hintX = 100;
        } else {
            hintX = 2;
        }
        // While gameRunning, a release on the hint opens the level select, and a release in the
        // large area while it is open ends the run. In every case touch state is then cleared (a
        // press still awaiting its release is kept) and the keys are reset, so the branches below
        // see no input this frame.
        if (ScreenManager.currentScreen != 46 && gameRunning) {
            // Bounds are strict, so a hint 40 pixels wide at x 2 accepts releases at x 3 to 41
            // only.
            if (LevelSelectScreen.getInstance() == null && EffectManager.touchActive && EffectManager.released
                    && EffectManager.releasePos[0] > hintX && EffectManager.releasePos[0] < hintX + hintImage.getWidth()
                    && EffectManager.releasePos[1] > hintY && EffectManager.releasePos[1] < hintY + hintImage.getHeight()
                    && !Popup.showing) {
                LevelSelectScreen.createInstance();
            } else if (LevelSelectScreen.getInstance() != null && EffectManager.touchActive && EffectManager.released
                    && EffectManager.releasePos[0] > 0 && EffectManager.releasePos[0] < 640
                    && EffectManager.releasePos[1] > 100 && EffectManager.releasePos[1] < 360
                    && !Popup.showing) {
                // A release inside x 1..639, y 101..359 while the hint panel is open adds 500 to
                // Coins.amount and marks the save data changed.
                Coins.amount += 500;
                SaveData.changed = true;
                gameRunning = false;
                // Progress.lastLevel is saved around close and resetTouch, so after this block it
                // holds the value it had before them.
                int savedPosition = Progress.lastLevel;
                LevelSelectScreen.getInstance().release();
                EffectManager.resetTouch();
                Progress.lastLevel = savedPosition;
                BattleRenderer.shopLabelImage = null;
            }

            clearTouchState();
            resetInput();
        }

        // Branch order sets priority: the first matching overlay takes the frame and returns. Each
        // early return also skips SeedOverlay.updateAnimation and TimingUtil.tick at the end.
        if (ScreenManager.currentScreen != 46
                && ScreenManager.currentScreen != 9
                && ScreenManager.currentScreen != 8
                && Popup.getInstance() != null) {
            if (Popup.getInstance() != null) {
                // The popup takes pointer input, and touch is cleared afterwards so no other
                // handler acts on the same release.
                Popup.getInstance().handlePointer();
                clearTouchState();
            }
            return;
        }

        // The soft menu takes keys only on the 240-wide layout; on other widths the frame falls
        // through to the next branch.
        if (ScreenManager.currentScreen != 46
                && MainCanvas.designWidth == 240
                && ScreenManager.currentScreen != 9
                && ScreenManager.currentScreen != 8
                && SoftMenu.getInstance() != null) {
            if (SoftMenu.getInstance() != null) {
                SoftMenu.getInstance().handleInput(keyCodes);
            }
            return;
        }

        // Menu branch: the exit button is tested first, then the icon grid, and on 240-wide
        // screens the keys go to handleKeys. The method always returns here, so the game path and
        // the animation tick do not run while the menu shows.
        if (ScreenManager.currentScreen != 46
                && ScreenManager.currentScreen != 9
                && ScreenManager.currentScreen != 8
                && ScreenManager.currentScreen != 10
                && ScreenManager.currentScreen != 11
                && menuOpen) {
            // The exit button is tested at the top-right corner, exitImage width by height, which
            // is where paintTitleMenu draws it.
            if (exitImage != null && EffectManager.touchActive && EffectManager.released
                    && EffectManager.releasePos[0] > MainCanvas.designWidth - exitImage.getWidth()
                    && EffectManager.releasePos[0] < MainCanvas.designWidth
                    && EffectManager.releasePos[1] > 0
                    && EffectManager.releasePos[1] < exitImage.getHeight()) {
                menuOpen = false;
                if (backgroundImage != null) {
                    backgroundImage = null;
                }

                if (itemIcons != null) {
                    for (int i = 0; i < itemIcons.length; i++) {
                        itemIcons[i] = null;
                    }
                    itemIcons = null;
                }

                selectionSprite = null;
                if (itemLabels != null) {
                    for (int i = 0; i < itemLabels.length; i++) {
                        itemLabels[i] = null;
                    }
                    itemLabels = null;
                }

                clearTouchState();
            } else if (itemIcons != null) {
                int columns = 3;
                int gap = 50;
                int iconWidth = itemIcons[0].getWidth();
                int iconHeight = itemIcons[0].getHeight();
                // left centres the grid, and the subtraction happens before the shift: for 60-wide
                // icons on a 480-wide design, 480 - (180 + 100) = 200, and 200 >> 1 = 100.
                int left = MainCanvas.designWidth - (iconWidth * columns + gap * (columns - 1)) >> 1;
                // top 110 and this centred left are the same values paintTitleMenu draws with.
                int top = 110;

                for (int index = 0; index < itemIcons.length; index++) {
                    // Entries 0 to 2 span top to top + iconHeight; entries 3 to 5 use column index
                    // - 3 and sit one iconHeight plus one gap lower.
                    if (index < columns) {
                        if (EffectManager.touchActive && EffectManager.released && EffectManager.releasePos[0] > left + index * (iconWidth + gap)
                                && EffectManager.releasePos[0] < left + index * (iconWidth + gap) + iconWidth
                                && EffectManager.releasePos[1] > top && EffectManager.releasePos[1] < top + iconHeight) {
                            // Touch is cleared before selectItem so that the same release is not
                            // dispatched again later.
                            clearTouchState();
                            selectItem(index);
                            return;
                        }
                    } else if (EffectManager.touchActive
                            && EffectManager.released
                            && EffectManager.releasePos[0] > left + (index - 3) * (iconWidth + gap)
                            && EffectManager.releasePos[0] < left + (index - 3) * (iconWidth + gap) + iconWidth
                            && EffectManager.releasePos[1] > top + iconHeight + gap
                            && EffectManager.releasePos[1] < top + iconHeight + gap + iconHeight) {
                        clearTouchState();
                        selectItem(index);
                        return;
                    }
                }
            }

            // Keys are handled only on 240-wide screens, and only when no icon or exit release
            // returned first.
            if (MainCanvas.designWidth == 240) {
                handleKeys(keyCodes);
            }
            return;
        }

        // Level select takes pointer input when the game frame is showing (menuActive set,
        // BattleRenderer initialized, screen -1) or when the screen is 33.
        if (((ScreenManager.currentScreen != 46 && menuActive && BattleRenderer.initialized
                && (ScreenManager.currentScreen == -1
                || ScreenManager.currentScreen == -1)) || ScreenManager.currentScreen == 33)
                && ScreenManager.currentScreen != 46
                && LevelSelectScreen.getInstance() != null) {
            LevelSelectScreen.getInstance().handlePointer();
            clearTouchState();
            return;
        }

        // Same conditions as the level select branch, limited to 240-wide screens; the item menu
        // is reached only when no level select instance exists.
        if (((ScreenManager.currentScreen != 46 && menuActive && BattleRenderer.initialized
                && (ScreenManager.currentScreen == -1
                || ScreenManager.currentScreen == -1)) || ScreenManager.currentScreen == 33)
                && ScreenManager.currentScreen != 46
                && MainCanvas.designWidth == 240
                && ItemMenu.getInstance() != null) {
            ItemMenu.getInstance().handleInput(keyCodes);
            return;
        }

        // Touch is only processed while no game is running. A dialog, when open, gets the keys
        // instead of GameManager.
        if (!Loading.active && ScreenManager.isOpen()) {
            if (!gameRunning) {
                EffectManager.update();
                EffectManager.dispatchTouch();
            }

            // isOpen is read again after the touch dispatch, and ScreenManager.refresh runs either
            // way.
            if (ScreenManager.isOpen()) {
                ScreenManager.handleActions(keyCodes);
            }
            ScreenManager.refresh();
        } else if (!Loading.active) {
            // The cursor frame and touch dispatch advance only while no game is running, but
            // GameManager gets keys and updates on every frame this path is taken.
            if (!gameRunning) {
                SelectionController.cycleCursorFrame();
                // a release that comes after paintGame's test of the shop button is tested here
                if (hintImage != null && GameManager.currentState == 0 && SelectionController.selectedSeedType == -1
                        && EffectManager.touchActive && EffectManager.released
                        && EffectManager.releasePos[0] > hintX && EffectManager.releasePos[0] < hintX + hintImage.getWidth()
                        && EffectManager.releasePos[1] > hintY && EffectManager.releasePos[1] < hintY + hintImage.getHeight()
                        && !Popup.showing) {
                    LevelSelectScreen.createInstance();
                }
                EffectManager.dispatchTouch();
            }

            GameManager.handleInput(keyCodes);
            GameManager.update();
        }

        // Tested after the branches above, so loading that starts during GameManager.update is
        // stepped in the same frame.
        if (Loading.active) {
            Loading.update();
        }

        // Reached only when no overlay branch returned early.
        SeedOverlay.updateAnimation();
        TimingUtil.tick();
    }

    /**
     * Paint the mini game menu rotated for the 240-wide screen.
     */
    static void paintRotatedMenu(Graphics g) {
        // Loads any missing resources, then draws every element with transform 5
        // (Sprite.TRANS_ROT90), so the menu reads sideways on the 240-wide screen. A failed load
        // is caught here and ends the loading steps.
        try {
            // Index 0 is the title and 1 to 6 the entries; itemLabels[0] is drawn as the title,
            // and the other labels only supply their height to offsets below.
            String[] names = new String[]{"迷你游戏", "坚果保龄球", "斗转星移", "坚不可摧",
                    "隐形战争", "僵尸快跑", "拉霸"};
            if (backgroundImage == null) {
                backgroundImage = Image.createImage("/l15.png");
            }

            if (markImage == null) {
                markImage = Image.createImage("/l60.png");
                if (lockImage == null) {
                    lockImage = Image.createImage("/l63.png");
                }
            }

            if (itemFrameImage == null) {
                itemFrameImage = Image.createImage("/l59.png");
            }

            int i;
            // Icons come from six numbered files starting at l47, here l47 to l52. They load
            // together with the exit image, so exitImage is set whenever itemIcons is.
            if (itemIcons == null) {
                itemIcons = new Image[6];

                for (i = 0; i < itemIcons.length; i++) {
                    itemIcons[i] = Image.createImage("/l" + (47 + i) + ".png");
                }

                exitImage = Image.createImage("/l53.png");
            }

            if (selectionSprite == null) {
                selectionSprite = Image.createImage("/l65.png");
            }

            if (itemLabels == null) {
                // Each label is sized from g's font, which paintGame has set to menuFont. It is
                // filled with a key colour, the text is drawn in black with anchor 20 (TOP |
                // LEFT), and DrawUtil.makeTransparent then removes the key colour.
                itemLabels = new Image[names.length];

                for (i = 0; i < itemLabels.length; i++) {
                    itemLabels[i] = Image.createImage(g.getFont().stringWidth(names[i]),
                            g.getFont().getHeight());
                    Graphics labelGraphics = itemLabels[i].getGraphics();
                    labelGraphics.setFont(menuFont);
                    labelGraphics.setColor(7168775);
                    labelGraphics.fillRect(0, 0, itemLabels[i].getWidth(), itemLabels[i].getHeight());
                    labelGraphics.setColor(0);
                    labelGraphics.drawString(names[i], 0, 0, 20);
                    itemLabels[i] = DrawUtil.makeTransparent(itemLabels[i], 7168775);
                }
            }
        } catch (Exception e) {
        }

        // Fills a region larger than either design size in the current colour, covering the title
        // menu that paintGame drew just before.
        g.fillRect(0, 0, 2400, 3200);
        g.drawRegion(backgroundImage, 0, 0, backgroundImage.getWidth(), backgroundImage.getHeight(), 5, 0, 0, 20);
        g.drawRegion(itemLabels[0], 0, 0, itemLabels[0].getWidth(), itemLabels[0].getHeight(), 5, 190, 130, 20);
        int columns = 3;
        int gap = 50;
        int iconWidth = itemIcons[0].getWidth();
        int iconHeight = itemIcons[0].getHeight();
        int left = 120;
        // With left fixed at 120, the three-icon groups run down the screen, and top centres three
        // icon heights and two gaps: 320 - (180 + 100) = 40, and 40 >> 1 = 20.
        int top = MainCanvas.designHeight - (iconHeight * columns + gap * (columns - 1)) >> 1;
        g.setColor(0);
        // Loaded apart from the block above, so a failure here is printed without stopping the
        // other resources.
        if (cursorImage == null) {
            try {
                cursorImage = Image.createImage("/l61.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // frame is computed once per paint from TimingUtil.ticks and drives the cursor animation;
        // only the cell of selectedItem gets the cursor.
        for (int frame = TimingUtil.frame(5, TimingUtil.ticks), index = 0; index < itemIcons.length; index++) {
            if (index == selectedItem) {
                if (index < columns) {
                    // The cursor box is the frame size plus 10 in width and height, placed 89
                    // pixels before the column base.
                    DrawUtil.drawImageGlyph(g, cursorImage, left - 1 - 88 + index * (iconHeight + gap), top + 21,
                            itemFrameImage.getWidth() + 10, itemFrameImage.getHeight() + 10,
                            "\u0126\u0125\u0124\u0122\u0121", frame);
                } else {
                    DrawUtil.drawImageGlyph(g, cursorImage, left - 1 - 88 + (index - columns) * (iconHeight + gap),
                            top + (iconHeight + gap - 10) + 21, itemFrameImage.getWidth() + 10,
                            itemFrameImage.getHeight() + 10, "\u0126\u0125\u0124\u0122\u0121", frame);
                }
            }
        }

        g.setColor(0);

        // Entries 0 to 2 stack at x = left; entries 3 to 5 stack at a column shifted left by
        // iconHeight + gap - 10. Each cell draws its icon, frame, optional mark and lock, then the
        // sprite band that matches its index.
        for (int index = 0; index < itemIcons.length; index++) {
            if (index < columns) {
                g.drawRegion(itemIcons[index], 0, 0, iconWidth, iconHeight, 5, left, top + index * (iconHeight + gap), 20);
                g.drawRegion(itemFrameImage, 0, 0, itemFrameImage.getWidth(), itemFrameImage.getHeight(), 5,
                        left - 31, top + index * (iconHeight + gap) - 8, 20);
                if (itemMarked[index]) {
                    g.drawRegion(markImage, 0, 0, markImage.getWidth(), markImage.getHeight(), 5, left + 15,
                            top + index * (iconHeight + gap) - 8, 20);
                }

                if (!SaveData.gameUnlocked[index]) {
                    g.drawRegion(lockImage, 0, 0, lockImage.getWidth(), lockImage.getHeight(), 5, left + 15,
                            top + index * (iconHeight + gap) - 8, 20);
                }

                // The sheet is cut into six bands of height / 6, e.g. a 180-high sheet gives
                // 30-pixel bands and entry 2 starts at y 60.
                g.drawRegion(selectionSprite, 0, index * (selectionSprite.getHeight() / 6),
                        selectionSprite.getWidth(), selectionSprite.getHeight() / 6, 5,
                        left - itemLabels[index].getHeight() + 3, top + index * (iconHeight + gap), 20);
            } else {
                g.drawRegion(itemIcons[index], 0, 0, iconWidth, iconHeight, 5, left - (iconHeight + gap - 10),
                        top + (index - columns) * (iconHeight + gap), 20);
                g.drawRegion(itemFrameImage, 0, 0, itemFrameImage.getWidth(), itemFrameImage.getHeight(), 5,
                        left - (iconHeight + gap - 10) - 31, top + (index - columns) * (iconHeight + gap) - 8, 20);
                if (itemMarked[index]) {
                    g.drawRegion(markImage, 0, 0, markImage.getWidth(), markImage.getHeight(), 5,
                            left - (iconHeight + gap - 10) + 15, top + (index - columns) * (iconHeight + gap) - 8, 20);
                }

                if (!SaveData.gameUnlocked[index]) {
                    g.drawRegion(lockImage, 0, 0, lockImage.getWidth(), lockImage.getHeight(), 5,
                            left - (iconHeight + gap - 10) + 15, top + (index - columns) * (iconHeight + gap) - 8, 20);
                }

                g.drawRegion(selectionSprite, 0, index * (selectionSprite.getHeight() / 6),
                        selectionSprite.getWidth(), selectionSprite.getHeight() / 6, 5,
                        left - (iconHeight + gap - 13) - itemLabels[index].getHeight(),
                        top + (index - columns) * (iconHeight + gap), 20);
            }
        }

        // The exit image is rotated, so its width serves as its drawn height and its height as its
        // drawn width, which places it at the bottom-right corner.
        int exitY = MainCanvas.designHeight - exitImage.getWidth();
        g.drawRegion(exitImage, 0, 0, exitImage.getWidth(), exitImage.getHeight(), 5,
                MainCanvas.designWidth - exitImage.getHeight(), exitY, 20);
    }

    /**
     * Paint the mini game menu.
     */
    static void paintTitleMenu(Graphics g) {
        // Uses other resource names than paintRotatedMenu for the shared fields. Since paintGame
        // calls this first, these normally win.
        try {
            if (backgroundImage == null) {
                backgroundImage = Image.createImage("/l15.png");
            }

            if (markImage == null) {
                markImage = Image.createImage("/l62.png");
            }

            if (lockImage == null) {
                lockImage = Image.createImage("/l65.png");
            }

            if (itemFrameImage == null) {
                itemFrameImage = Image.createImage("/l61.png");
            }

            int i;
            // Icons l49 to l54 and exit image l55 load together, so exitImage is set whenever
            // itemIcons is.
            if (itemIcons == null) {
                itemIcons = new Image[6];

                for (i = 0; i < itemIcons.length; i++) {
                    itemIcons[i] = Image.createImage("/l" + (49 + i) + ".png");
                }

                exitImage = Image.createImage("/l55.png");
            }
        } catch (Exception e) {
        }

        g.drawImage(backgroundImage, 0, 0, 20);
        g.setFont(menuFont);
        // The title is centred in menuFont at y 45; the subtraction runs before the shift because
        // >> binds more loosely than -.
        g.drawString("迷你游戏", MainCanvas.designWidth - g.getFont().stringWidth("迷你游戏") >> 1, 45, 20);
        int columns = 3;
        int gap = 50;
        int iconWidth = itemIcons[0].getWidth();
        int iconHeight = itemIcons[0].getHeight();
        int top = 110;
        // Same centring as update's hit test, so the drawn icons and the touch boxes coincide.
        int left = MainCanvas.designWidth - (iconWidth * columns + gap * (columns - 1)) >> 1;
        String[] names = new String[]{"坚果保龄球", "斗转星移", "坚不可摧", "隐形战争", "僵尸快跑", "拉霸"};
        g.setColor(0);

        // Entries 0 to 2 are drawn at y top and entries 3 to 5 at top + iconHeight + gap; frame,
        // mark and lock are drawn 5 pixels left of the icon.
        for (int index = 0; index < itemIcons.length; index++) {
            if (index < columns) {
                g.drawImage(itemIcons[index], left + index * (iconWidth + gap), top, 20);
                g.drawImage(itemFrameImage, left + index * (iconWidth + gap) - 5, top, 20);
                if (itemMarked[index]) {
                    g.drawImage(markImage, left + index * (iconWidth + gap) - 5, top, 20);
                }

                if (!SaveData.gameUnlocked[index]) {
                    g.drawImage(lockImage, left + index * (iconWidth + gap) - 5, top, 20);
                }

                // Label x centres the text over the frame width and then moves 5 left; label y
                // centres the font in a 33-pixel band below the icon, e.g. font height 15 gives
                // (33 - 15) >> 1 = 9.
                g.drawString(names[index], left + index * (iconWidth + gap)
                        + (itemFrameImage.getWidth() - g.getFont().stringWidth(names[index]) >> 1) - 5, top + iconHeight
                        + (33 - g.getFont().getHeight() >> 1), 20);
            } else {
                g.drawImage(itemIcons[index], left + (index - 3) * (iconWidth + gap), top + iconHeight + gap, 20);
                g.drawImage(itemFrameImage, left + (index - 3) * (iconWidth + gap) - 5, top + iconHeight + gap, 20);
                if (itemMarked[index]) {
                    g.drawImage(markImage, left + (index - 3) * (iconWidth + gap) - 5, top + iconHeight + gap, 20);
                }

                if (!SaveData.gameUnlocked[index]) {
                    g.drawImage(lockImage, left + (index - 3) * (iconWidth + gap) - 5, top + iconHeight + gap, 20);
                }

                g.drawString(
                        names[index],
                        left + (index - 3) * (iconWidth + gap)
                                + (itemFrameImage.getWidth() - g.getFont().stringWidth(names[index]) >> 1) - 5,
                        top + iconHeight * 2 + gap
                                + (33 - g.getFont().getHeight() >> 1), 20);
            }
        }

        // Top-right corner, matching update's exit test (x above designWidth minus width, y below
        // height).
        int exitX = MainCanvas.designWidth - exitImage.getWidth();
        g.drawImage(exitImage, exitX, 0, 20);
    }

    /**
     * Paint game screen content.
     */
    static void paintGame(Graphics g) {
        // menuFont is set before painting so that label sizing in paintRotatedMenu uses the same
        // font as the drawing.
        g.setFont(menuFont);
        if (Game.ready) {
            try {
                g.setFont(menuFont);
                // The menu branch returns from the method, so neither the game content nor
                // paintOverlay is drawn while the menu shows.
                if (ScreenManager.currentScreen != 46
                        && ScreenManager.currentScreen != 9
                        && ScreenManager.currentScreen != 8
                        && ScreenManager.currentScreen != 10
                        && ScreenManager.currentScreen != 11
                        && menuOpen) {
                    paintTitleMenu(g);
                    // On 240-wide screens the rotated menu is painted over the title menu;
                    // paintRotatedMenu clears the screen first.
                    if (MainCanvas.designWidth == 240) {
                        paintRotatedMenu(g);
                    }

                    return;
                }

                // Exactly one of splash, loading, game frame or title screen is painted, in that
                // order of priority.
                if (Splash.showing) {
                    Splash.paint(g);
                } else if (Loading.active) {
                    Loading.paint(g);
                } else if (menuActive
                        && BattleRenderer.initialized
                        && (ScreenManager.currentScreen == -1
                        || ScreenManager.currentScreen == -1)) {
                    // l36 is loaded first and replaced by l34 on 240-wide screens; if a load
                    // fails, hintImage keeps the value it had at that point.
                    if (hintImage == null) {
                        try {
                            hintImage = Image.createImage("/l36.png");
                            if (MainCanvas.designWidth == 240) {
                                hintImage = Image.createImage("/l34.png");
                            }
                        } catch (IOException e) {
                        }
                    }
                    BattleRenderer.drawGameFrame(g);

                    int cellIndex = HudEffects.OFFSET_TOP_PANEL * HudEffects.effectStride;
                    int hintY = MathUtil.toPixels(HudEffects.effectSlots[cellIndex + HudEffects.offsetY]);
                    int hintX;
                    if (ScreenUtil.isLandscape(2)) {
                        hintX = 100;
                    } else {
                        hintX = 2;
                    }

                    // The hint, level select and item menu draw only while
                    // GameManager.currentState is 0, no seed type is selected and no popup shows.
                    if (GameManager.currentState == 0
                            && GameManager.currentState != 58
                            && SelectionController.selectedSeedType == -1
                            && GameManager.currentState != 58
                            && !Popup.showing
                            && GameManager.currentState == 0) {
                        // On 240-wide screens the hint is rotated and drawn with hintX as its y.
                        // While MiniGames.running, hintX drops by 45 here and by 10 on other
                        // widths, so a landscape 100 becomes 55 or 90.
                        if (MainCanvas.designWidth == 240) {
                            if (MiniGames.running) {
                                hintX -= 45;
                            }

                            g.drawRegion(hintImage, 0, 0, hintImage.getWidth(), hintImage.getHeight(), 5,
                                    MainCanvas.designWidth - hintImage.getHeight(), hintX, 20);
                        } else {
                            if (MiniGames.running) {
                                hintX -= 10;
                            }

                            g.drawImage(hintImage, hintX, hintY, 20);
                        }

                        // This release test uses the hintX adjusted above and, unlike update's
                        // tests, does not check touchActive.
                        if (EffectManager.released && EffectManager.releasePos[0] > hintX && EffectManager.releasePos[0] < hintX + hintImage.getWidth()
                                && EffectManager.releasePos[1] > hintY && EffectManager.releasePos[1] < hintY + hintImage.getHeight()
                                && !Popup.showing) {
                            LevelSelectScreen.createInstance();
                        }

                        if (LevelSelectScreen.getInstance() != null && !Popup.showing) {
                            LevelSelectScreen.getInstance().paint(g);
                        }

                        if (ScreenManager.currentScreen != 46 && MainCanvas.designWidth == 240) {
                            // Bit 1 of the pressed keys opens the item menu on 240-wide screens.
                            if ((pressedKeys & 1) != 0 && !Popup.showing) {
                                ItemMenu.open();
                            }

                            if (ItemMenu.getInstance() != null && !Popup.showing) {
                                ItemMenu.getInstance().paint(g);
                            }
                        }
                    }
                } else {
                    TitleScreen.paint(g);
                }

                // Screen 33 paints the item menu over whatever branch drew before it.
                if (ScreenManager.currentScreen != 46 && ScreenManager.currentScreen == 33 && ItemMenu.getInstance() != null) {
                    ItemMenu.getInstance().paint(g);
                }
            } catch (Exception e) {
            }

            // Runs after the try block, so the overlay is drawn even when an exception inside it
            // was caught.
            paintOverlay(g);
        }
    }

    /**
     * Read input and update repeat counter.
     */
    public static void pollInput() {
        // pressed and released bits come from poll calls and held bits from a getter; the repeat
        // count compares held with lastKey before lastKey is overwritten.
        pressedKeys = Input.pollPressed();
        heldKeys = Input.getHeld();
        releasedKeys = Input.pollReleased();
        if (heldKeys != 0 && heldKeys == lastKey) {
            keyRepeatCount++;
        } else {
            keyRepeatCount = 0;
        }

        lastKey = heldKeys;
    }

    /**
     * Reset input buffers and modifiers.
     */
    public static void resetInput() {
        // Values are read through the same calls as pollInput and then discarded, so all three
        // fields end at 0 before Input.clear runs. lastKey is left as it was, so if getHeld
        // returns the same nonzero bits at the next poll the count becomes 1.
        pressedKeys = Input.pollPressed();
        heldKeys = Input.getHeld();
        releasedKeys = Input.pollReleased();
        pressedKeys = 0;
        heldKeys = 0;
        releasedKeys = 0;
        Input.clear();
        keyRepeatCount = 0;
    }

    /**
     * Draw the touch overlay.
     */
    static void paintOverlay(Graphics g) {
        // Drawn last by paintGame, over the splash, loading, game frame and title branches but not
        // over the mini game menu, which returns first.
        EffectManager.paintZones(g);
    }
}
