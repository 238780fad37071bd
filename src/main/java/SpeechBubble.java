/*
 * Drives an animated speech bubble through a small state machine kept in the shared state array:
 * -1 hidden, 0 sliding in, 4 showing text, 2 sliding out. startOnTrigger picks a text and arms a
 * countdown that tick runs down. show then slides the bubble in, startPage hands the current page
 * to ScrollState, and next or handleInput step through pages until dismiss slides it out and close
 * hides it. tick must be called once per frame, because it both counts down and advances the
 * animation through updateState and applyMotion. layout must run before startPage or any drawing,
 * because the bounds and edge images it fills size the text area and border.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SpeechBubble {
  static Image horizontalEdgeImage;
  static Image verticalEdgeImage;
  static  int IDX_X = 0;
  static  int IDX_Y = IDX_X + 1;
  static  int IDX_WIDTH = IDX_Y + 1;
  static  int IDX_HEIGHT = IDX_WIDTH + 1;
  /**
   * Inner text area relative to the box origin. The left and top margins come from the edge image
   * sizes, the width from the horizontal edge, and the height from the vertical edge minus
   * AnchorLookup.lookup(12).
   */
  static  int[] bounds = new int[IDX_HEIGHT + 1];
  static  int textFont = 12;
  static  int stateIndex = 0;
  static  int timerIndex = stateIndex + 1;
  static  int delayIndex = timerIndex + 1;
  static  int xIndex = delayIndex + 1;
  static  int yIndex = xIndex + 1;
  static  int holdIndex = yIndex + 1;
  static  int selectedIndex = holdIndex + 1;
  static  int charTimerIndex = selectedIndex + 1;
  static  int frameIndex = charTimerIndex + 1;
  static  int frameTicksIndex = frameIndex + 1;
  static  int tickIndex = frameTicksIndex + 1;
  static  int animIndex = tickIndex + 1;
  static  int lastFrameIndex = animIndex + 1;
  static  int actionIndex = lastFrameIndex + 1;
  static  int rateIndex = actionIndex + 1;
  static  int sizeIndex = rateIndex + 1;
  static  int countIndex = sizeIndex + 1;
  static  int playOnceIndex = countIndex + 1;
  static  int loopCountIndex = playOnceIndex + 1;
  static  int stateCount = loopCountIndex + 1;
  /**
   * Holds every field of the bubble. The x, y and rate fields are fixed point with 4096 as one
   * unit, as the * 4096 conversions show.
   */
  static  int[] state = new int[stateCount];
  static StringBuffer text = new StringBuffer(512);
  /**
   * startOnTrigger copies one of these strings into text. startPage treats each character as one
   * page id, so a string's length is its page count.
   */
  static  String[] textPages = new String[] {"\u00ea\u00eb\u00ec\u00ed\u00ee\u00ef", "\u00f0\u00f1\u00f2\u00f3\u00f4\u00f5", "\u00f6\u00f7\u00f8\u00f9\u00fa"};
  /**
   * Parallel to textPages and pageDurations: a code's position here picks both the text and the
   * countdown that runs before the bubble appears.
   */
  static  int[] triggerCodes = new int[] {4, 10, 20};
  static  int[] pageDurations = new int[] {36, 36, 36};

  static void layout(Graphics graphics) {
    buildImages(graphics);
    bounds[IDX_X] = CharMetrics.imageWidth(verticalEdgeImage);
    bounds[IDX_Y] = CharMetrics.imageHeight(horizontalEdgeImage);
    bounds[IDX_WIDTH] = CharMetrics.imageWidth(horizontalEdgeImage);
    // lookup(12) is subtracted here and added back when drawContents fills the box, so the box is
    // taller than the area drawText centres in.
    bounds[IDX_HEIGHT] = CharMetrics.imageHeight(verticalEdgeImage) - AnchorLookup.lookup(12);
  }

  static void reset() {
    Geometry.fill(state, -1);
    state[stateIndex] = -1;
    text.setLength(0);
  }

  static void buildImages(Graphics graphics) {
    horizontalEdgeImage = null;
    verticalEdgeImage = null;
    int width;
    int height;
    // Each edge strip is a base length minus two corner glyphs. With a base of 200 and a corner 10
    // wide, the strip is 180; the base depends on Align.isSet(2).
    if (Align.isSet(2)) {
      width = 200 - CharMetrics.glyphHeight(274) * 2;
      height = CharMetrics.glyphHeight(24);
    } else {
      width = 141 - CharMetrics.glyphHeight(274) * 2;
      height = CharMetrics.glyphHeight(24);
    }

    horizontalEdgeImage = Counter.createIcon(graphics, width, height, 24, true);
    if (Align.isSet(2)) {
      width = CharMetrics.glyphWidth(176);
      height = 200 - CharMetrics.glyphHeight(274) * 2;
    } else {
      width = CharMetrics.glyphWidth(176);
      height = 300 - CharMetrics.glyphHeight(274) * 2;
    }

    verticalEdgeImage = Counter.createFrame(graphics, width, height, 176, 1, false, -1, -1, -1, -1);
  }

  static void render(Graphics graphics, int x, int y) {
    if (state[stateIndex] != -1) {
      drawFrame(graphics, x, y);
      // The frame sprite is drawn in every visible state, but the box and text only in state 4, so
      // nothing is printed while the bubble slides.
      if (state[stateIndex] == 4) drawContents(graphics, x, y);
    }

  }

  static void drawFrame(Graphics graphics, int x, int y) {
    CharMetrics.setStyle(graphics, 2);
    int drawX = x + FixedMath.toInt(state[xIndex]);
    int drawY = y + FixedMath.toInt(state[yIndex]);
    SpriteSheet.drawSprite(graphics, state[animIndex], state[frameIndex], drawX, drawY, state[sizeIndex], state[countIndex], 0, false);
  }

  static void drawContents(Graphics graphics, int x, int y) {
    CharMetrics.setStyle(graphics, 2);
    // The box origin sits to the right of and above the frame sprite position. drawText later gets
    // this same origin plus the bounds margins.
    int left = FixedMath.toInt(state[xIndex]) + 100 + CharMetrics.glyphWidth(43) + x;
    int top = FixedMath.toInt(state[yIndex]) - 160 + y;
    CharMetrics.setStyle(graphics, 2);
    if (verticalEdgeImage != null && horizontalEdgeImage != null) {
      graphics.setColor(16777215);
      CharMetrics.fillBox(graphics, left + bounds[IDX_X], top + bounds[IDX_Y], bounds[IDX_WIDTH], bounds[IDX_HEIGHT] + AnchorLookup.lookup(12), 2);
      CharMetrics.drawBox(graphics, left + bounds[IDX_X], top + bounds[IDX_Y], bounds[IDX_WIDTH], bounds[IDX_HEIGHT] + AnchorLookup.lookup(12), 2);
      CharMetrics.setStyle(graphics, 2);
      int startX = left;
      int startY = top;
      // walk around the bubble border: top edge, right side, bottom edge, left side
      int cx = left;
      int cy = top;
      CharMetrics.drawSymbol(graphics, 274, cx, cy, 20, 2);
      cx += CharMetrics.glyphWidth(274);
      CharMetrics.drawImage(graphics, horizontalEdgeImage, cx, cy, 20, 2);
      cx += CharMetrics.imageWidth(horizontalEdgeImage);
      CharMetrics.drawSymbolDir(graphics, 274, 1, cx, cy, 20, 2);
      cx += CharMetrics.glyphWidth(274);
      cy += CharMetrics.glyphHeight(274);
      CharMetrics.drawImageWithMode(graphics, verticalEdgeImage, 1, cx, cy, 24, 2);
      cy += CharMetrics.imageHeight(verticalEdgeImage);
      CharMetrics.drawSymbolDir(graphics, 274, 3, cx, cy, 24, 2);
      // This bottom-right corner and the top-left start are passed to SpriteRenderer.queue after
      // the text, so together they span the whole border.
      int endX = cx;
      int endY = cy + CharMetrics.glyphHeight(274);
      cy += CharMetrics.glyphHeight(274);
      cx -= CharMetrics.glyphWidth(274) + CharMetrics.imageWidth(horizontalEdgeImage);
      CharMetrics.drawImageWithMode(graphics, horizontalEdgeImage, 2, cx, cy, 36, 2);
      CharMetrics.drawSymbol(graphics, 36, cx, cy - 1, 20, 2);
      cy -= CharMetrics.glyphHeight(274);
      cx -= CharMetrics.glyphWidth(274);
      CharMetrics.drawSymbolDir(graphics, 274, 2, cx, cy, 20, 2);
      CharMetrics.drawImage(graphics, verticalEdgeImage, cx, cy, 36, 2);
      drawText(graphics, FixedMath.toInt(state[xIndex]) + 100 + CharMetrics.glyphWidth(43) + x + bounds[IDX_X], FixedMath.toInt(state[yIndex]) - 160 + y + bounds[IDX_Y]);
      SpriteRenderer.queue(233, startX, startY, endX, endY);
    }
  }

  private static void drawText(Graphics graphics, int x, int y) {
    // Centres the text vertically: with a height of 100 and content 60 high, the text starts 20
    // below the area's top.
    int textY = y + (bounds[IDX_HEIGHT] - ScrollState.contentHeight()) / 2;
    ScrollState.setX(x);
    ScrollState.setY(textY);
    ScrollState.draw(graphics, 2);
    // A page counter, showing the 1-based current entry and the total, is drawn at the
    // bottom-right of the text area only when there is more than one entry.
    if (InputHandler.entryCount > 1) {
      InputHandler.pageRange[0] = InputHandler.currentIndex + 1;
      InputHandler.pageRange[1] = InputHandler.entryCount;
      GameContext.messageBuffer.setLength(0);
      GameContext.messageBuffer = InputHandler.buildText(233, 2, false);
      int pageX = x + bounds[IDX_WIDTH];
      int pageY = y + bounds[IDX_HEIGHT];
      System.out.println("drawSpeechBubbleText:" + pageY);
      InputHandler.drawText(graphics, GameContext.messageBuffer, 0, GameContext.messageBuffer.length(), pageX, pageY, 12, 3);
    }

  }

  /**
   * Searches triggerCodes for code. On a match it loads that text, resets to page 0, arms
   * charTimer with the page duration, and calls begin to prepare the animation while the bubble
   * stays hidden. charTimer is set to -1 first, so an unmatched code leaves no countdown running
   * and the method returns false.
   */
  static boolean startOnTrigger(int code, int unused) {
    boolean matched = false;
    state[charTimerIndex] = -1;
    text.setLength(0);

    for (int page = 0; page < triggerCodes.length; page++) {
      if (code == triggerCodes[page]) {
        matched = true;
        text.setLength(0);
        text.append(textPages[page]);
        state[selectedIndex] = 0;
        state[charTimerIndex] = pageDurations[page];
        break;
      }
    }

    if (matched) {
      begin();
      return true;
    } else return false;
  }

  static void handleInput(int key, int[] keys) {
    if (state[stateIndex] == 4) {
      ScreenManager.handleSpecial(key, keys);
      // The confirm key, keys[4], advances InputHandler by one entry, or navigates to scene 119
      // when the last entry is showing.
      if (ScreenManager.isKeyPressed(keys[4])) if (InputHandler.currentIndex == InputHandler.entryCount - 1) SceneController.navigate(119); else InputHandler.advance(1);
    }

  }

  static void tick() {
    if (state[charTimerIndex] > 0) {
      state[charTimerIndex]--;
      // When the countdown from startOnTrigger reaches zero the bubble starts to slide in; with a
      // duration of 36, show runs on the 36th call.
      if (state[charTimerIndex] <= 0) show();
    }

    updateState();
  }

  static void begin() {
    // Stays at -1 so render draws nothing until show runs.
    state[stateIndex] = -1;
    state[delayIndex] = 0;
    state[holdIndex] = 0;
    TrackData.load(43, 428);
    state[animIndex] = TrackData.values[0];
    state[frameIndex] = TrackData.values[1];
    state[lastFrameIndex] = TrackData.values[2];
    state[actionIndex] = 428;
    state[rateIndex] = TrackData.values[3] * 4096;
    state[sizeIndex] = TrackData.values[4];
    state[countIndex] = 0;
    state[playOnceIndex] = 0;
    state[loopCountIndex] = 0;
    // 73728 is 18 × 4096. It is divided by the fixed-point rate to give the frame tick count that
    // TrackData.step later reads.
    state[frameTicksIndex] = FixedMath.divide(73728, state[rateIndex]);
    state[tickIndex] = 0;
  }

  static void setAnim(int action, int playOnce) {
    if (action < 0) return;
    // Clears TrackData.values to -1 before picking the action's frame range. The tick and loop
    // counters are then reset, so the new action starts from values[1].
    Geometry.fill(TrackData.values, -1);
    TrackData.pick(TrackData.values, state[animIndex], action);
    state[frameIndex] = TrackData.values[1];
    state[lastFrameIndex] = TrackData.values[2];
    state[actionIndex] = action;
    state[playOnceIndex] = playOnce;
    state[loopCountIndex] = 0;
    state[tickIndex] = 0;
  }

  static void setSpeed(int rate, boolean fromTrack) {
    if (fromTrack) {
      int base = state[animIndex] * 3;
      rate = TrackData.rates[base + 1] * 4096;
    }

    state[rateIndex] = rate;
    // A rate of zero or less stores zero frame ticks instead of dividing, and applyMotion skips
    // stepping while the rate is 0.
    if (rate <= 0) state[frameTicksIndex] = 0; else state[frameTicksIndex] = FixedMath.divide(73728, state[rateIndex]);
    state[tickIndex] = 0;
  }

  static void show() {
    state[stateIndex] = 0;
    state[timerIndex] = 18;
    // Starts off-screen to the left at -716800, which is -175 whole units. With speed 0 the
    // animation holds until updateState raises the speed at timer 4.
    state[xIndex] = -716800;
    state[yIndex] = (Align.align(2, 4) - 174) * 4096;
    setAnim(431, 0);
    setSpeed(0, false);
  }

  static void dismiss() {
    // Calling this again while the bubble is already sliding out does not restart the 18-tick
    // timer.
    if (state[stateIndex] != 2) {
      state[stateIndex] = 2;
      state[timerIndex] = 18;
    }
  }

  static void close() {
    state[stateIndex] = -1;
    SceneController.closeAll();
    // Besides hiding the bubble, this closes all scenes and, if the battle was interrupted, sets
    // GameState back to 0.
    if (BattleLogic.interrupted) GameState.setState(0);
  }

  static void startPage(int page) {
    if (text.length() > 0) {
      // Each character of text is one page id, so the page number indexes text directly. With
      // empty text nothing changes and the state stays as it was.
      short pageId = (short) text.charAt(page);
      ScrollState.configure(bounds[IDX_WIDTH], bounds[IDX_HEIGHT], pageId, textFont, 2, 0);
      int halfLength = InputHandler.currentText.length() / 2;
      state[stateIndex] = 4;
      // The delay before the next idle action grows with half the text length times the frame tick
      // count. applyMotion lowers it by 4096 on each tick.
      state[delayIndex] = FixedMath.multiply(halfLength * 4096, state[frameTicksIndex]);
      int action;
      if (Geometry.randomBelow(2) == 0) action = 430; else action = 430;
      setAnim(action, 0);
      setSpeed(0, true);
    }

  }

  static void updateState() {
    if (state[stateIndex] == 0) {
      // Eases x from -716800 to 122880 as the timer counts down from 18 to 0, then Math.max holds
      // the timer at 0.
      state[xIndex] = FixedMath.ease(18, 0, state[timerIndex], -716800, 122880, 6);
      state[timerIndex] = Math.max(state[timerIndex] - 1, 0);
      if (state[timerIndex] == 4) {
        setAnim(431, 0);
        setSpeed(36864, false);
      }

      // Text appears only after the slide has ended and the loop count reported by TrackData.step
      // is above zero.
      if (state[timerIndex] <= 0 && state[loopCountIndex] > 0) startPage(state[selectedIndex]);
    } else if (state[stateIndex] == 2) {
      // Slides back out from 122880 to -712704 over 18 ticks and closes the bubble when the timer
      // runs out.
      state[xIndex] = FixedMath.ease(18, 0, state[timerIndex], 122880, -712704, 6);
      state[timerIndex]--;
      if (state[timerIndex] <= 0) close();
    } else if (state[stateIndex] == 4) {
      // Once the delay has run out and the loop count is above zero, one of two actions is picked
      // at random. Returning here skips applyMotion for this tick.
      if (state[delayIndex] <= 0 && state[loopCountIndex] > 0) {
        int action;
        if (Geometry.randomBelow(2) == 0) action = 428; else action = 427;
        setAnim(action, 0);
        return;
      }
    }

    applyMotion();
  }

  static void applyMotion() {
    if (state[stateIndex] != 2 && state[stateIndex] != -1) {
      // A hidden or leaving bubble is not animated, and a zero rate freezes both the current frame
      // and the delay countdown.
      if (state[rateIndex] == 0) return;
      TrackData.state[0] = state[animIndex];
      TrackData.state[1] = state[frameIndex];
      TrackData.state[2] = state[lastFrameIndex];
      TrackData.state[3] = state[frameTicksIndex];
      TrackData.state[4] = state[tickIndex];
      TrackData.state[6] = state[playOnceIndex];
      TrackData.state[5] = state[loopCountIndex];
      TrackData.step(TrackData.state);
      state[delayIndex] = Math.max(0, state[delayIndex] - 4096);
      state[frameIndex] = TrackData.state[1];
      state[frameTicksIndex] = TrackData.state[3];
      state[tickIndex] = TrackData.state[4];
      state[loopCountIndex] = TrackData.state[5];
    }
  }

  static boolean advancePage() {
    int nextPage = state[selectedIndex] + 1;
    // Fails when there is no text or no page after the current one: with six pages and page 5
    // showing, nextPage is 6 and the method returns false.
    if (text.length() <= 0) return false;
    else if (nextPage >= text.length()) return false;
    else {
      state[selectedIndex] = nextPage;
      startPage(state[selectedIndex]);
      return true;
    }
  }

  static boolean next(boolean unused) {
    boolean advanced = advancePage();
    // With no further page the bubble slides out. Otherwise the next page has already started and
    // a random action plays.
    if (!advanced) {
      dismiss();
    } else {
      int action;
      if (Geometry.randomBelow(2) == 0) action = 430; else action = 429;
      setAnim(action, 0);
    }

    return advanced;
  }

  static void onTrigger(int code) {
    int index = 0;

    while (true) {
      if (index < triggerCodes.length) {
        // Only a code listed in triggerCodes releases track 43; any other code returns with no
        // effect.
        if (code != triggerCodes[index]) {
          ++index;
          continue;
        }

        TrackData.release(43, 5);
      }

      return;
    }
  }
}
