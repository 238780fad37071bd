/*
 * Runs an animated speech-bubble dialog whose text is a sequence of text ids, with all of its
 * state in the static slots array. openDialog or startDialogById loads the text and a hold
 * countdown, then calls initDialog. updateDialog counts the hold down and starts the slide-in.
 * tickDialog then moves through state 0 (sliding in), 4 (text shown) and 2 (sliding out) back to
 * -1 (hidden), and applyMotion steps the sprite animation through SeedUtil. advanceDialog shows
 * the next text id, or starts the slide-out when none is left. measureBubble builds the edge
 * images and bubbleBounds that drawBubble needs for the bubble itself.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CrazyDaveDialog {
    /**
     * Top and bottom edge strip, built by createBubbleImages. While it or verticalEdgeImage is
     * null, drawBubbleContent draws nothing.
     */
    static Image horizontalEdgeImage;

    /**
     * Side edge strip, drawn once on the right and once on the left of the bubble.
     */
    static Image verticalEdgeImage;

    static int xIndex = 0;

    static int yIndex = 1;

    static int widthIndex = 2;

    static int heightIndex = 3;

    /**
     * Text rectangle relative to the bubble's top-left. The x and y insets are the edge
     * thicknesses. The height leaves out one line of font 12, which drawBubbleContent adds back
     * when filling.
     */
    static int[] bubbleBounds = new int[4];

    /**
     * Font passed to TextArea.layoutText for the bubble text.
     */
    static int textFont = 12;

    // Indices into slots[], which holds the dialog's state and animation values.
    static int stateSlot = 0;

    static int timerSlot = stateSlot + 1;

    static int waitSlot = timerSlot + 1;

    static int posXSlot = waitSlot + 1;

    static int posYSlot = posXSlot + 1;

    static int flagSlot = posYSlot + 1;

    static int textIndexSlot = flagSlot + 1;

    static int holdSlot = textIndexSlot + 1;

    static int frameSlot = holdSlot + 1;

    static int frameTicksSlot = frameSlot + 1;

    static int tickSlot = frameTicksSlot + 1;

    static int animSlot = tickSlot + 1;

    static int lastFrameSlot = animSlot + 1;

    static int actionSlot = lastFrameSlot + 1;

    static int frameRateSlot = actionSlot + 1;

    static int accelSlot = frameRateSlot + 1;

    static int phaseSlot = accelSlot + 1;

    static int playOnceSlot = phaseSlot + 1;

    static int loopCountSlot = playOnceSlot + 1;

    static int slotCount = loopCountSlot + 1;

    /**
     * Holds slotCount (19) entries, and clearText sets every one to -1. Positions and the wait are
     * fixed point, with 4096 as 1.0.
     */
    static int[] slots = new int[slotCount];

    /**
     * Each char is a text id for TextArea.layoutText, and textIndexSlot picks the one on screen.
     */
    static StringBuffer text = new StringBuffer(512);

    /**
     * Parallel to triggerIds and messageHolds, with nine entries each. Entry i is the text for
     * triggerIds[i], one dialog step per char.
     */
    static String[] messages = new String[]{"\u0123\u0124\u0125\u0126\u0127\u0128", "\u00f8\u00f9\u00fa\u00fb",
            "\u0102\u0103\u0104\u0105\u0106\u0107", "\u0108\u0109\u010a\u010b", "\u010c\u010d\u010e\u010f\u0110",
            "\u0111\u0112\u0113\u0114", "\u0115\u0116\u0117\u0118\u0119", "\u011a\u011b\u011c\u011d",
            "\u011e\u011f\u0120\u0121\u0122"};

    /**
     * Matched by startDialogById and onTriggerId. triggerIds[0] also gates the menu-zone clearing
     * in initDialog.
     */
    static int[] triggerIds = new int[]{2, 4, 10, 14, 20, 24, 34, 44, 54};

    /**
     * Number of updateDialog calls to wait before the slide-in, per message.
     */
    static int[] messageHolds = new int[]{36, 36, 36, 36, 36, 36, 36, 36, 36};

    /**
     * Returns true only for the eleven key codes listed, and false for any other value.
     */
    public static boolean isDialogKey(int key) {
        if (key != 306 && key != 183 && key != 424 && key != 338 && key != 265 && key != 524 && key != 42 && key != 41 && key != 171 && key != 150 && key != 149) {
            return false;
        }
        return true;
    }

    /**
     * createBubbleImages must run first, because the bounds are read from the images it builds.
     */
    static void measureBubble(Graphics g) {
        createBubbleImages(g);
        bubbleBounds[xIndex] = DrawUtil.imageWidth(verticalEdgeImage);
        bubbleBounds[yIndex] = DrawUtil.imageHeight(horizontalEdgeImage);
        bubbleBounds[widthIndex] = DrawUtil.imageWidth(horizontalEdgeImage);
        // One font-12 line is held back from the text height. That row is where drawBubbleText
        // puts the page counter.
        bubbleBounds[heightIndex] = DrawUtil.imageHeight(verticalEdgeImage) - ColorIndex.fontHeight(12);
    }

    /**
     * Resets every slot to -1 and empties the text, so drawBubble shows nothing until a dialog is
     * started again.
     */
    static void clearText() {
        ArrayUtil.fill(slots, -1);
        slots[stateSlot] = -1;
        text.setLength(0);
    }

    /**
     * Each edge strip is the outer bubble size less two corner sprites. The top strip starts from
     * 200 in landscape or 141 in portrait. The side strip starts from 200 or 300. For example, in
     * portrait with a corner height of 10 the top strip is 121 wide.
     */
    static void createBubbleImages(Graphics g) {
        horizontalEdgeImage = null;
        verticalEdgeImage = null;
        int horizontalEdgeWidth;
        int horizontalEdgeHeight;
        if (ScreenUtil.isLandscape(2)) {
            horizontalEdgeWidth = 200 - MainCanvas.getSpriteHeight(200) * 2;
            horizontalEdgeHeight = MainCanvas.getSpriteHeight(278);
        } else {
            horizontalEdgeWidth = 141 - MainCanvas.getSpriteHeight(200) * 2;
            horizontalEdgeHeight = MainCanvas.getSpriteHeight(278);
        }
        horizontalEdgeImage = Colors.renderImage(g, horizontalEdgeWidth, horizontalEdgeHeight, 278, true);
        int verticalEdgeHeight;
        int verticalEdgeWidth;
        if (ScreenUtil.isLandscape(2)) {
            verticalEdgeWidth = MainCanvas.getSpriteWidth(129);
            verticalEdgeHeight = 200 - MainCanvas.getSpriteHeight(200) * 2;
        } else {
            verticalEdgeWidth = MainCanvas.getSpriteWidth(129);
            verticalEdgeHeight = 300 - MainCanvas.getSpriteHeight(200) * 2;
        }
        verticalEdgeImage = Colors.createBubbleImageFull(g, verticalEdgeWidth, verticalEdgeHeight, 129, 1, false, -1, -1, -1, -1);
        System.out.println(new StringBuffer().append("createSpeechBubbleImgs:").append(verticalEdgeWidth).toString());
    }

    static void drawBubble(Graphics g, int x, int y) {
        // State -1 means hidden, so nothing is drawn at all.
        if (slots[stateSlot] != -1) {
            drawBubbleFrame(g, x, y);
            // The bubble and its text appear only in state 4. During the slides only the sprite
            // moves.
            if (slots[stateSlot] == 4) {
                drawBubbleContent(g, x, y);
            }
        }
    }

    static void drawBubbleFrame(Graphics g, int x, int y) {
        DrawUtil.resetClip(g, 2);
        // The position slots are fixed point and are converted to pixels before drawing.
        int drawX = x + MathUtil.toPixels(slots[posXSlot]);
        int drawY = y + MathUtil.toPixels(slots[posYSlot]);
        SpriteRenderer2.drawSprite(g, slots[animSlot], slots[frameSlot], drawX, drawY, slots[accelSlot], slots[phaseSlot], 0, false);
    }

    static void drawBubbleContent(Graphics g, int x, int y) {
        DrawUtil.resetClip(g, 2);
        int bubbleMargin = 32;
        // Small design heights (320 or less) use a narrower gap between the sprite and the bubble.
        if (MainCanvas.designHeight <= 320) {
            bubbleMargin = 14;
        }
        // With posX at 30 pixels and margin 32, the bubble sits 162 pixels right of x and 160
        // pixels above the sprite's y.
        int offsetX = MathUtil.toPixels(slots[posXSlot]) + 100 + bubbleMargin;
        int offsetY = MathUtil.toPixels(slots[posYSlot]) - 160;
        int drawX = x + offsetX;
        int drawY = y + offsetY;
        if (verticalEdgeImage != null && horizontalEdgeImage != null) {
            g.setColor(16777215);
            // The font line held back in measureBubble is added back so the fill also covers the
            // page-counter row.
            DrawUtil.fillRect(g, drawX + bubbleBounds[xIndex], drawY + bubbleBounds[yIndex], bubbleBounds[widthIndex], bubbleBounds[heightIndex] + ColorIndex.fontHeight(12), 2);
            DrawUtil.drawRect(g, drawX + bubbleBounds[xIndex], drawY + bubbleBounds[yIndex], bubbleBounds[widthIndex], bubbleBounds[heightIndex] + ColorIndex.fontHeight(12), 2);
            DrawUtil.resetClip(g, 2);
            int originX = drawX;
            int originY = drawY;
            // The outline is drawn clockwise from the top-left corner: along the top, down the
            // right side, back along the bottom, then up the left side. Each step moves by the
            // size of the piece just drawn.
            MainCanvas.drawSpriteAt(g, 200, drawX, drawY, 20);
            int drawX2 = drawX + MainCanvas.getSpriteWidth(200);
            DrawUtil.drawImage(g, horizontalEdgeImage, drawX2, drawY, 20, 2);
            drawX2 += DrawUtil.imageWidth(horizontalEdgeImage);
            MainCanvas.drawSprite(g, 200, drawX2, drawY, 20, 1);
            drawX2 += MainCanvas.getSpriteWidth(200);
            drawY += MainCanvas.getSpriteHeight(200);
            DrawUtil.drawImageCell(g, verticalEdgeImage, 1, drawX2, drawY, 24, 2);
            drawY += DrawUtil.imageHeight(verticalEdgeImage);
            MainCanvas.drawSprite(g, 200, drawX2, drawY, 24, 3);
            // The far corner is saved before drawY moves back, so the zone below spans the whole
            // bubble.
            int endX = drawX2;
            int endY = drawY + MainCanvas.getSpriteHeight(200);
            drawY += MainCanvas.getSpriteHeight(200);
            drawX2 -= MainCanvas.getSpriteWidth(200) + DrawUtil.imageWidth(horizontalEdgeImage);
            DrawUtil.drawImageCell(g, horizontalEdgeImage, 2, drawX2, drawY, 36, 2);
            MainCanvas.drawSpriteAt(g, 248, drawX2, drawY - 1, 20);
            drawY -= MainCanvas.getSpriteHeight(200);
            drawX2 -= MainCanvas.getSpriteWidth(200);
            MainCanvas.drawSprite(g, 200, drawX2, drawY, 20, 2);
            DrawUtil.drawImage(g, verticalEdgeImage, drawX2, drawY, 36, 2);
            // The arguments rebuild the bubble origin from before the walk and add the text insets
            // from bubbleBounds.
            drawBubbleText(g, MathUtil.toPixels(slots[posXSlot]) + 100 + bubbleMargin + x + bubbleBounds[xIndex], MathUtil.toPixels(slots[posYSlot]) - 160 + y + bubbleBounds[yIndex]);
            // Registers the bubble rectangle as zone 262, from its top-left to its bottom-right
            // corner.
            EffectManager.setZoneBounds(262, originX, originY, endX, endY);
        }
    }

    private static void drawBubbleText(Graphics g, int drawX, int drawY) {
        // Centers the text vertically. A height of 100 with a max scroll of 60 starts the text 20
        // pixels down.
        int textCenterY = drawY + (bubbleBounds[heightIndex] - TextArea.getMaxScroll()) / 2;
        TextArea.setTextLeft(drawX);
        TextArea.setTextTop(textCenterY);
        TextArea.paintText(g, 2);
        // The page counter is drawn only when there is more than one page. args[0] is one-based,
        // so the first page shows as 1.
        if (CharTable.pageCount > 1) {
            CharTable.args[0] = CharTable.page + 1;
            CharTable.args[1] = CharTable.pageCount;
            BattleRenderer.textBuffer.setLength(0);
            BattleRenderer.textBuffer = CharTable.buildText(247, 2, false);
            // Moves to the bottom-right corner of the text rectangle, which lies in the extra font
            // row.
            drawX += bubbleBounds[widthIndex];
            drawY += bubbleBounds[heightIndex];
            System.out.println(new StringBuffer().append("drawSpeechBubbleText:").append(drawY).toString());
            CharTable.drawText(g, BattleRenderer.textBuffer, 0, BattleRenderer.textBuffer.length(), drawX, drawY, 12, 3);
        }
    }

    static void openDialog() {
        // Clears the interrupted flag. closeDialog checks it, and so does the menu-zone check in
        // initDialog.
        GameState.interrupted = false;
        GameMenu.clearState();
        GameMenu.clearSelection();
        slots[holdSlot] = -1;
        text.setLength(0);
        // A fixed text sequence. It is shown after a 36-call hold, and then screen 58 is entered.
        text.append("\u00fc\u00fd\u00fe\u00ff\u0100\u0101");
        slots[textIndexSlot] = 0;
        // updateDialog counts this down once per call and calls startSlideIn when it reaches 0.
        slots[holdSlot] = 36;
        initDialog();
        ScreenManager.goToScreen(58);
    }

    /**
     * Looks up id in triggerIds. For example, id 10 matches index 2, which loads messages[2] with
     * a hold of 36. On no match the hold stays -1, the text stays empty, initDialog is not called,
     * and false is returned.
     */
    static boolean startDialogById(int id, int targetId) {
        boolean found = false;
        slots[holdSlot] = -1;
        text.setLength(0);
        int i = 0;
        while (i < triggerIds.length) {
            if (id == triggerIds[i]) {
                found = true;
                text.setLength(0);
                text.append(messages[i]);
                slots[textIndexSlot] = 0;
                slots[holdSlot] = messageHolds[i];
                break;
            }
            i++;
        }
        if (found) {
            initDialog();
            return true;
        }
        return false;
    }

    static void handleDialogChoice(int screen, int[] keys) {
        // Input is taken only while the text is shown. On the last page the key at keys[4] opens
        // pause 144, and on any other page it moves forward one page.
        if (slots[stateSlot] == 4) {
            ScreenManager.handleSpecial(screen, keys);
            if (ScreenManager.isKeyPressed(keys[4])) {
                if (CharTable.page == CharTable.pageCount - 1) {
                    Pause.open(144);
                } else {
                    CharTable.advance(1);
                }
            }
        }
    }

    static void updateDialog() {
        // A hold of -1 or 0 is skipped, so startSlideIn fires only once per countdown.
        if (slots[holdSlot] > 0) {
            slots[holdSlot]--;
            if (slots[holdSlot] <= 0) {
                startSlideIn();
            }
        }
        tickDialog();
    }

    /**
     * Hides the dialog and loads the starting animation from SeedUtil.init(53, 543). Values 0 to 4
     * give the anim, the first and last frames, the frame rate and the accel slot.
     */
    static void initDialog() {
        System.out.println("initCrazyDave");
        slots[stateSlot] = -1;
        slots[waitSlot] = 0;
        slots[flagSlot] = 0;
        SeedUtil.init(53, 543);
        System.out.println("initCrazyDave end");
        slots[animSlot] = SeedUtil.values[0];
        slots[frameSlot] = SeedUtil.values[1];
        slots[lastFrameSlot] = SeedUtil.values[2];
        slots[actionSlot] = 543;
        // The frame rate is stored in fixed point. Frame ticks are 18.0 divided by the rate: a value
        // of 6 gives rate 24576 and frame ticks 3.0 (12288).
        slots[frameRateSlot] = SeedUtil.values[3] * 4096;
        slots[accelSlot] = SeedUtil.values[4];
        slots[phaseSlot] = 0;
        slots[playOnceSlot] = 0;
        slots[loopCountSlot] = 0;
        slots[frameTicksSlot] = MathUtil.div(73728, slots[frameRateSlot]);
        slots[tickSlot] = 0;
        // On the level of the first trigger id, and only after an interruption, the menu zones are
        // cleared.
        if (GameManager.level == triggerIds[0] && GameState.interrupted) {
            EffectManager.clearMenuZones();
        }
    }

    static void startAnim(int action, int playOnce) {
        // A negative action leaves the current animation untouched.
        if (action < 0) {
            return;
        }
        // Cleared to -1 so that no result from an earlier animation survives advance.
        ArrayUtil.fill(SeedUtil.values, -1);
        SeedUtil.advance(SeedUtil.values, slots[animSlot], action);
        slots[frameSlot] = SeedUtil.values[1];
        slots[lastFrameSlot] = SeedUtil.values[2];
        slots[actionSlot] = action;
        slots[playOnceSlot] = playOnce;
        slots[loopCountSlot] = 0;
        // Resetting tick and loop count restarts applyMotion's progress for the new animation.
        slots[tickSlot] = 0;
    }

    static void setFrameRate(int frameRate, boolean useLookup) {
        if (useLookup) {
            // The lookup uses three entries per anim, and this reads the middle entry of that
            // triple.
            int index = slots[animSlot] * 3;
            frameRate = SeedUtil.lookup[index + 1] * 4096;
        }
        slots[frameRateSlot] = frameRate;
        // A non-positive rate gives frame ticks 0, and applyMotion skips motion while the rate is
        // exactly 0.
        if (slots[frameRateSlot] <= 0) {
            slots[frameTicksSlot] = 0;
        } else {
            slots[frameTicksSlot] = MathUtil.div(73728, slots[frameRateSlot]);
        }
        slots[tickSlot] = 0;
    }

    /**
     * The sprite starts 175 pixels to the left (-716800), with its y derived from the screen
     * height value.
     */
    static void startSlideIn() {
        slots[stateSlot] = 0;
        slots[timerSlot] = 18;
        slots[posXSlot] = -716800;
        slots[posYSlot] = (ScreenUtil.screenValue(2, 4) - 174) * 4096;
        startAnim(546, 0);
        // A rate of 0 keeps applyMotion idle until tickDialog sets a rate at timer 4.
        setFrameRate(0, false);
    }

    static void startSlideOut() {
        // The guard keeps repeated calls from restarting the 18-step slide-out timer.
        if (slots[stateSlot] != 2) {
            slots[stateSlot] = 2;
            slots[timerSlot] = 18;
        }
    }

    /**
     * Hides the dialog and resets the pause. If the game was interrupted, it goes back to game
     * state 0.
     */
    static void closeDialog() {
        slots[stateSlot] = -1;
        Pause.reset();
        if (GameState.interrupted) {
            GameManager.setGameState(0);
        }
    }

    /**
     * Does nothing while the text is empty. charIndex must be below the text length.
     */
    static void showCharAt(int charIndex) {
        if (text.length() > 0) {
            short textId = (short) text.charAt(charIndex);
            // Lays out the text id in the bubble's text rectangle. That fills CharTable.text,
            // which the wait is derived from.
            TextArea.layoutText(bubbleBounds[widthIndex], bubbleBounds[heightIndex], textId, textFont, 2, 0);
            // The wait is half the laid-out text length times the frame ticks. Length 40 with frame
            // ticks 1.0 gives 20.0, which applyMotion drains by 1.0 per tick.
            int halfLength = CharTable.text.length() / 2;
            slots[stateSlot] = 4;
            slots[waitSlot] = MathUtil.mul(halfLength * 4096, slots[frameTicksSlot]);
            int action = ArrayUtil.randomInt(2) == 0 ? 545 : 545;
            startAnim(action, 0);
            // The frame rate comes from the lookup for the current anim, so the wait and the
            // motion follow that rate.
            setFrameRate(0, true);
        }
    }

    static void tickDialog() {
        if (slots[stateSlot] == 0) {
            // posX runs between -716800 and 122880 (30.0) as the timer counts from 18 down to 0.
            slots[posXSlot] = MathUtil.interpolate(18, 0, slots[timerSlot], -716800, 122880, 6);
            // Clamped at 0, so the state waits at the end of the slide until loopCountSlot turns
            // positive.
            slots[timerSlot] = Math.max(slots[timerSlot] - 1, 0);
            // At timer 4, starts an animation at frame rate 9.0 (36864).
            if (slots[timerSlot] == 4) {
                startAnim(546, 0);
                setFrameRate(36864, false);
            }
            // loopCountSlot becomes positive only through SeedUtil.tick in applyMotion, so text
            // appears after both the slide-in and that signal.
            if (slots[timerSlot] <= 0 && slots[loopCountSlot] > 0) {
                // showCharAt moves the state to 4, so the first text id is laid out only once.
                showCharAt(slots[textIndexSlot]);
            }
        } else if (slots[stateSlot] == 2) {
            // posX runs from 122880 back to -712704 as the timer counts down. At 0 the dialog
            // closes.
            slots[posXSlot] = MathUtil.interpolate(18, 0, slots[timerSlot], 122880, -712704, 6);
            slots[timerSlot]--;
            if (slots[timerSlot] <= 0) {
                closeDialog();
            }
        } else if (slots[stateSlot] == 4) {
            // When the wait is used up, a new animation starts and this frame skips applyMotion.
            if (slots[waitSlot] <= 0 && slots[loopCountSlot] > 0) {
                int action = ArrayUtil.randomInt(2) == 0 ? 543 : 542;
                startAnim(action, 0);
                return;
            }
        }
        applyMotion();
    }

    static void applyMotion() {
        // Motion runs in state 0 and state 4 only. Hidden and sliding-out dialogs are not
        // animated.
        if (slots[stateSlot] != 2 && slots[stateSlot] != -1) {
            if (slots[frameRateSlot] == 0) {
                return;
            }
            // SeedUtil.state order is anim, frame, lastFrame, frameTicks, tick, loopCount, playOnce.
            // Only entries 1, 3, 4 and 5 are read back.
            SeedUtil.state[0] = slots[animSlot];
            SeedUtil.state[1] = slots[frameSlot];
            SeedUtil.state[2] = slots[lastFrameSlot];
            SeedUtil.state[3] = slots[frameTicksSlot];
            SeedUtil.state[4] = slots[tickSlot];
            SeedUtil.state[6] = slots[playOnceSlot];
            SeedUtil.state[5] = slots[loopCountSlot];
            SeedUtil.tick(SeedUtil.state);
            // Drains the text wait by 1.0 per call and stops at 0.
            slots[waitSlot] = Math.max(0, slots[waitSlot] - 4096);
            slots[frameSlot] = SeedUtil.state[1];
            slots[frameTicksSlot] = SeedUtil.state[3];
            slots[tickSlot] = SeedUtil.state[4];
            slots[loopCountSlot] = SeedUtil.state[5];
        }
    }

    /**
     * Moves to the next text id. With a text of length 6 at index 5, the next index would be 6, so
     * it returns false and the index stays at 5.
     */
    static boolean advanceText() {
        int i = slots[textIndexSlot];
        i++;
        if (text.length() <= 0) {
            return false;
        }
        if (i >= text.length()) {
            return false;
        }
        slots[textIndexSlot] = i;
        showCharAt(slots[textIndexSlot]);
        return true;
    }

    /**
     * On success the anim started here replaces the one showCharAt just set, but keeps its frame
     * rate. On failure the dialog slides out.
     */
    static boolean advanceDialog(boolean mode) {
        boolean ok = advanceText();
        if (!ok) {
            startSlideOut();
        } else {
            int action = ArrayUtil.randomInt(2) == 0 ? 545 : 544;
            startAnim(action, 0);
        }
        return ok;
    }

    /**
     * A matching id reseeds SeedUtil with (53, 5) once. Any other id does nothing.
     */
    static void onTriggerId(int id) {
        int i = 0;
        while (i < triggerIds.length) {
            if (id == triggerIds[i]) {
                SeedUtil.reseed(53, 5);
                break;
            } else {
                i++;
            }
        }
    }
}
