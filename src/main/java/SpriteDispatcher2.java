/*
 * Turns a state, a screen number and a sprite index into a numbered touch zone and registers it
 * through EffectManager.addZoneWithAnchor, doing nothing while EffectManager.mode is 0. Three
 * nested switches do the lookup: the outer one on state, the middle one on screen and the inner
 * one on index, and each matched leaf makes exactly one addZoneWithAnchor call and then breaks
 * out. State 0 leaves read InputHandler.frames at the matched slot and pass it through
 * FrameTransformer.transform, together with TransformMode.fromFlags; both are driven by the
 * caller's flags. State 1 leaves instead pass MainCanvas.getSpriteWidth and getSpriteHeight for
 * the matched index. EffectManager.mode, InputHandler.frames and the MainCanvas sprite sizes are
 * only read here, and this class writes none of them.
 */
import javax.microedition.lcdui.Graphics;

/**
 * Static lookup from a state, screen and index to one zone id and the call that adds it. A match
 * adds exactly one zone at x, y with the caller's anchor. A combination that is not
 * listed adds nothing and raises no error.
 */
public class SpriteDispatcher2 implements BoundsTable {

  /**
   * Add the touch zone of one drawn sprite, picked by screen and state.
   */
  static void addTouchZone(int screen, int state, int index,
                          Graphics g, int x, int y,
                          int flags, int anchor) {
    // While EffectManager.mode is 0, nothing is added. No frame or table is read either,
    // because this check runs before any lookup into InputHandler.frames or the sprite sizes.
    if (EffectManager.mode == 0) return;

    // Dispatch by state, then screen, then sprite index
    switch (state) {
      // State 0 has 34 screen cases and is the only branch where the caller's flags change what is
      // passed on. Each matched leaf here dereferences InputHandler.frames, so if that array is
      // null, any state 0 call that reaches a matching index throws NullPointerException. A call
      // that matches no index does not throw, because the array is never touched on that path. x
      // and y are forwarded as given, with no clipping, so negative or off-screen values reach
      // addZoneWithAnchor unchanged.
      case 0:
        // State 0 lists screens 0 to 17, 19, 21, 22, 27 to 36, 42, 43 and 50. A call with any other
        // screen, such as 18, 20, 23 to 26, 37 to 41 or 44 to 49, adds nothing in this state.
        switch (screen) {
          // Screen 0 holds the lowest id in the whole method, 1, given to index 8. Trace of a call
          // with screen 0, state 0 and index 8: mode is checked first, state 0 and screen 0 are
          // matched, then index 8 leads to addZoneWithAnchor(1, x, y,
          // FrameTransformer.transform(InputHandler.frames[8], flags),
          // TransformMode.fromFlags(flags), anchor). The inner break ends the index switch, and
          // the screen break and state break then leave the method.
          case 0:
            switch (index) {
              // In state 0 the slot read from InputHandler.frames always equals the matched index.
              // flags is applied twice: once to transform the frame and once to pick the
              // TransformMode. The first argument is the zone id. The same index maps to a
              // different id for each screen, so an id can't be derived from the index alone.
              case 3: EffectManager.addZoneWithAnchor(2, x, y,
                        FrameTransformer.transform(InputHandler.frames[3], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              // For the two-entry screens, the id for index 3 is one above the id for the other
              // index. Screen 0 gives 1 for index 8 and 2 for index 3. Screen 1 gives 4 and 5, and
              // screen 3 gives 15 and 16.
              case 8: EffectManager.addZoneWithAnchor(1, x, y,
                        FrameTransformer.transform(InputHandler.frames[8], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              // A listed screen with an unlisted index ends here and adds nothing. The frame array
              // is only read for matched indices, so such a call never touches
              // InputHandler.frames.
              default: break;
            }
            // Every screen case ends with a break after its inner switch, because Java switch cases
            // fall through. Without this one, screen 0 with index 3 would fall into case 1 and add
            // table zone 5 on top of zone 2 at the same x, y. The same holds for every later
            // screen case.
            break;
          // Screen 1 uses ids 4 and 5, so id 3 lies between screens 0 and 1. No case in this
          // method adds id 3. The ids are therefore not a dense range, and the highest id can't be
          // used as a count of zones.
          case 1:
            switch (index) {
              // Example with screen 1 and index 3: the call adds id 5 and reads
              // InputHandler.frames[3], the same slot that screen 0 reads for its id 2. The slot
              // depends only on the index, and the id depends on both screen and index.
              case 3: EffectManager.addZoneWithAnchor(5, x, y,
                        FrameTransformer.transform(InputHandler.frames[3], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              case 8: EffectManager.addZoneWithAnchor(4, x, y,
                        FrameTransformer.transform(InputHandler.frames[8], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              // Screen 1 has no case for index 7, so a screen 1 call with index 7 ends here and
              // adds nothing, even though index 7 is valid on the even screens 4 to 14.
              default: break;
            }
            break;
          // Screen 2 is the first screen in state 0 with more than two entries. Its indices are
          // the odd slots 35 to 43 in steps of two, plus slot 62. Even indices between them, such
          // as 36 or 40, match nothing.
          case 2:
            switch (index) {
              // Screen 2 reads slots 35, 37, 39, 41, 43 and 62 with ids 7 to 12 in that order. Screens
              // 30 and 36 read several of the same slots under their own ids, so changing a slot
              // here does not move theirs.
              case 35: EffectManager.addZoneWithAnchor(7, x, y,
                        FrameTransformer.transform(InputHandler.frames[35], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              // Index 37 on screen 2 adds id 8. Screen 30 reads the same slot 37 as id 165, and
              // screen 36 reads it as id 198. Changing the frame in slot 37 therefore changes all
              // three zones at once.
              case 37: EffectManager.addZoneWithAnchor(8, x, y,
                        FrameTransformer.transform(InputHandler.frames[37], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              case 39: EffectManager.addZoneWithAnchor(9, x, y,
                        FrameTransformer.transform(InputHandler.frames[39], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              case 41: EffectManager.addZoneWithAnchor(10, x, y,
                        FrameTransformer.transform(InputHandler.frames[41], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              // Slot 43 is read only by this screen in state 0. Screens 30 and 36 share the other
              // odd slots, but their runs stop at 41 and 39.
              case 43: EffectManager.addZoneWithAnchor(11, x, y,
                        FrameTransformer.transform(InputHandler.frames[43], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              // Index 62 gives id 12, the highest id of screen 2 in state 0. The state 1 entry for
              // screen 2 then takes id 13 for sprite 326. Screen 30 reads frame slot 62 under id
              // 168.
              case 62: EffectManager.addZoneWithAnchor(12, x, y,
                        FrameTransformer.transform(InputHandler.frames[62], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              // Unlisted indices on screen 2, for example 3 or 8, add nothing here. The two-entry
              // pattern of the neighbouring screens therefore does not carry over to screen 2.
              default: break;
            }
            break;
          // From screen 3 up to screen 14, the lower id of each screen rises by three from one
          // screen to the next. The formula is 15 + 3 * (screen - 3): screen 3 gives 15, screen 4
          // gives 18 and screen 10 gives 36. Under that formula screen 15 would get 51, but it
          // gets 52, because screen 14 takes one extra id, 50.
          case 3:
            switch (index) {
              case 3: EffectManager.addZoneWithAnchor(16, x, y,
                        FrameTransformer.transform(InputHandler.frames[3], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              case 8: EffectManager.addZoneWithAnchor(15, x, y,
                        FrameTransformer.transform(InputHandler.frames[8], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              default: break;
            }
            break;
          // Screen 4 is the first screen that matches index 7 instead of 8. A call with screen 4
          // and index 7 adds id 18 and reads InputHandler.frames[7]. The same call with index 3
          // adds id 19.
          case 4:
            switch (index) {
              case 3: EffectManager.addZoneWithAnchor(19, x, y,
                        FrameTransformer.transform(InputHandler.frames[3], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              // Screens 4, 6, 8, 10, 12 and 14 use index 7 where screens 0, 1, 3, 5, 7, 9, 11, 13 and
              // 15 use 8. An index 8 passed with one of these even screens adds nothing.
              case 7: EffectManager.addZoneWithAnchor(18, x, y,
                        FrameTransformer.transform(InputHandler.frames[7], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              default: break;
            }
            break;
          // Screen 5 goes back to index 8. Its ids 21 and 22 follow the three-step rule (15 + 3 *
          // 2 = 21), with index 3 one above.
          case 5:
            switch (index) {
              case 3: EffectManager.addZoneWithAnchor(22, x, y,
                        FrameTransformer.transform(InputHandler.frames[3], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              case 8: EffectManager.addZoneWithAnchor(21, x, y,
                        FrameTransformer.transform(InputHandler.frames[8], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              default: break;
            }
            break;
          // Screen 6 adds 24 for index 7 and 25 for index 3. Id 23 sits between screens 5 and 6
          // and is not added by any case here.
          case 6:
            switch (index) {
              case 3: EffectManager.addZoneWithAnchor(25, x, y,
                        FrameTransformer.transform(InputHandler.frames[3], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              case 7: EffectManager.addZoneWithAnchor(24, x, y,
                        FrameTransformer.transform(InputHandler.frames[7], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              default: break;
            }
            break;
          case 7:
            switch (index) {
              case 3: EffectManager.addZoneWithAnchor(28, x, y,
                        FrameTransformer.transform(InputHandler.frames[3], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              case 8: EffectManager.addZoneWithAnchor(27, x, y,
                        FrameTransformer.transform(InputHandler.frames[8], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              default: break;
            }
            break;
          // Worked case for screen 8: index 7 adds 30 and index 3 adds 31, while index 8 ends in
          // the default and adds nothing. The index here does not have to equal the screen number.
          case 8:
            switch (index) {
              case 3: EffectManager.addZoneWithAnchor(31, x, y,
                        FrameTransformer.transform(InputHandler.frames[3], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              case 7: EffectManager.addZoneWithAnchor(30, x, y,
                        FrameTransformer.transform(InputHandler.frames[7], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              default: break;
            }
            break;
          case 9:
            switch (index) {
              case 3: EffectManager.addZoneWithAnchor(34, x, y,
                        FrameTransformer.transform(InputHandler.frames[3], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              case 8: EffectManager.addZoneWithAnchor(33, x, y,
                        FrameTransformer.transform(InputHandler.frames[8], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              default: break;
            }
            break;
          // Screen 10 adds 36 and 37 for indices 7 and 3, which matches 15 + 3 * 7 = 36 for the
          // lower id.
          case 10:
            switch (index) {
              case 3: EffectManager.addZoneWithAnchor(37, x, y,
                        FrameTransformer.transform(InputHandler.frames[3], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              case 7: EffectManager.addZoneWithAnchor(36, x, y,
                        FrameTransformer.transform(InputHandler.frames[7], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              default: break;
            }
            break;
          case 11:
            switch (index) {
              case 3: EffectManager.addZoneWithAnchor(40, x, y,
                        FrameTransformer.transform(InputHandler.frames[3], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              case 8: EffectManager.addZoneWithAnchor(39, x, y,
                        FrameTransformer.transform(InputHandler.frames[8], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              default: break;
            }
            break;
          // Screen 12 adds 42 for index 7 and 43 for index 3. The rising-by-three rule gives 15 +
          // 3 * 9 = 42.
          case 12:
            switch (index) {
              case 3: EffectManager.addZoneWithAnchor(43, x, y,
                        FrameTransformer.transform(InputHandler.frames[3], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              case 7: EffectManager.addZoneWithAnchor(42, x, y,
                        FrameTransformer.transform(InputHandler.frames[7], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              default: break;
            }
            break;
          case 13:
            switch (index) {
              case 3: EffectManager.addZoneWithAnchor(46, x, y,
                        FrameTransformer.transform(InputHandler.frames[3], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              case 8: EffectManager.addZoneWithAnchor(45, x, y,
                        FrameTransformer.transform(InputHandler.frames[8], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              default: break;
            }
            break;
          // Screen 14 takes three ids, 48, 49 and 50. That extra id is why the lower id of screen
          // 15 is 52 rather than the 51 the three-step rule would give.
          case 14:
            switch (index) {
              case 3: EffectManager.addZoneWithAnchor(49, x, y,
                        FrameTransformer.transform(InputHandler.frames[3], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              case 7: EffectManager.addZoneWithAnchor(48, x, y,
                        FrameTransformer.transform(InputHandler.frames[7], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              // Screen 14 is the only two-entry screen with a third index. Index 18 adds 50, one
              // above the 49 used for index 3.
              case 18: EffectManager.addZoneWithAnchor(50, x, y,
                        FrameTransformer.transform(InputHandler.frames[18], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              default: break;
            }
            break;
          // Screen 15 is the last screen that uses indices 3 and 8. Its ids are 52 for index 8 and
          // 53 for index 3, and id 51 is skipped.
          case 15:
            switch (index) {
              case 3: EffectManager.addZoneWithAnchor(53, x, y,
                        FrameTransformer.transform(InputHandler.frames[3], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              case 8: EffectManager.addZoneWithAnchor(52, x, y,
                        FrameTransformer.transform(InputHandler.frames[8], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              default: break;
            }
            break;
          // Screen 16 leaves out ids 54 and 60 on either side of its run of 55 to 59. None of its
          // five indices is shared with screens 0 to 15, so a call with index 3 or 8 on this
          // screen adds nothing.
          case 16:
            switch (index) {
              // Indices 47 to 51 map to consecutive ids 55 to 59. Screen 28 reads the same five
              // frame slots under ids 151 to 155.
              case 47: EffectManager.addZoneWithAnchor(55, x, y,
                        FrameTransformer.transform(InputHandler.frames[47], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              case 48: EffectManager.addZoneWithAnchor(56, x, y,
                        FrameTransformer.transform(InputHandler.frames[48], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              case 49: EffectManager.addZoneWithAnchor(57, x, y,
                        FrameTransformer.transform(InputHandler.frames[49], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              case 50: EffectManager.addZoneWithAnchor(58, x, y,
                        FrameTransformer.transform(InputHandler.frames[50], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              case 51: EffectManager.addZoneWithAnchor(59, x, y,
                        FrameTransformer.transform(InputHandler.frames[51], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              default: break;
            }
            break;
          // Screen 17 adds 61 for index 9 and 62 for index 10. Screen 18 has no state 0 entry, so
          // the next state 0 screen is 19.
          case 17:
            switch (index) {
              // Indices 9 and 10 map to consecutive ids, with the lower id for 9. The same holds
              // for screens 22, 31 to 35, 42 and 43; for example, screen 31 adds 176 and 177.
              case 9: EffectManager.addZoneWithAnchor(61, x, y,
                        FrameTransformer.transform(InputHandler.frames[9], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              case 10: EffectManager.addZoneWithAnchor(62, x, y,
                        FrameTransformer.transform(InputHandler.frames[10], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              default: break;
            }
            break;
          // Screen 19 matches indices 55, 56 and 59. Indices 57 and 58 between them add nothing
          // here, although screen 27 reads frame slot 58.
          case 19:
            switch (index) {
              case 55: EffectManager.addZoneWithAnchor(71, x, y,
                        FrameTransformer.transform(InputHandler.frames[55], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              case 56: EffectManager.addZoneWithAnchor(72, x, y,
                        FrameTransformer.transform(InputHandler.frames[56], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              // Index 59 still gets the next id, 73, right after 72 for index 56. The gap in the
              // indices does not carry over to the ids.
              case 59: EffectManager.addZoneWithAnchor(73, x, y,
                        FrameTransformer.transform(InputHandler.frames[59], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              default: break;
            }
            break;
          // Screen 20 has no state 0 entry. A state 0 call for screen 20 reaches the outer default
          // and adds nothing, while a state 1 call for screen 20 with sprite 326 adds 76.
          case 21:
            switch (index) {
              // The order is reversed here: index 111 adds id 79 and index 112 adds id 78.
              case 111: EffectManager.addZoneWithAnchor(79, x, y,
                         FrameTransformer.transform(InputHandler.frames[111], flags),
                         TransformMode.fromFlags(flags), anchor); break;
              case 112: EffectManager.addZoneWithAnchor(78, x, y,
                         FrameTransformer.transform(InputHandler.frames[112], flags),
                         TransformMode.fromFlags(flags), anchor); break;
              default: break;
            }
            break;
          // Screen 22 uses the same frame slots 9 and 10 as screen 17 under ids 82 and 83. Its
          // state 1 entry then adds 84.
          case 22:
            switch (index) {
              case 9: EffectManager.addZoneWithAnchor(82, x, y,
                       FrameTransformer.transform(InputHandler.frames[9], flags),
                       TransformMode.fromFlags(flags), anchor); break;
              case 10: EffectManager.addZoneWithAnchor(83, x, y,
                        FrameTransformer.transform(InputHandler.frames[10], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              default: break;
            }
            break;
          // Screens 23 to 26 have no state 0 entries. Frame slot 82 read here as id 147 is also
          // read by screen 30 as id 171.
          case 27:
            switch (index) {
              // The lower index gets the higher id here: 58 adds 148 and 82 adds 147.
              case 58: EffectManager.addZoneWithAnchor(148, x, y,
                        FrameTransformer.transform(InputHandler.frames[58], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              case 82: EffectManager.addZoneWithAnchor(147, x, y,
                        FrameTransformer.transform(InputHandler.frames[82], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              default: break;
            }
            break;
          // Screen 28 reads the same five slots as screen 16. Each id is 96 above screen 16's id
          // for that slot: index 47 gives 55 + 96 = 151 here, and index 51 gives 155.
          case 28:
            switch (index) {
              case 47: EffectManager.addZoneWithAnchor(151, x, y,
                        FrameTransformer.transform(InputHandler.frames[47], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              case 48: EffectManager.addZoneWithAnchor(152, x, y,
                        FrameTransformer.transform(InputHandler.frames[48], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              case 49: EffectManager.addZoneWithAnchor(153, x, y,
                        FrameTransformer.transform(InputHandler.frames[49], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              case 50: EffectManager.addZoneWithAnchor(154, x, y,
                        FrameTransformer.transform(InputHandler.frames[50], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              case 51: EffectManager.addZoneWithAnchor(155, x, y,
                        FrameTransformer.transform(InputHandler.frames[51], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              default: break;
            }
            break;
          // Screen 29 uses four frame slots: 85, 86 and 87 in a row, plus 181. No other screen in
          // state 0 reads these slots.
          case 29:
            switch (index) {
              case 85: EffectManager.addZoneWithAnchor(159, x, y,
                        FrameTransformer.transform(InputHandler.frames[85], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              case 86: EffectManager.addZoneWithAnchor(160, x, y,
                        FrameTransformer.transform(InputHandler.frames[86], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              case 87: EffectManager.addZoneWithAnchor(161, x, y,
                        FrameTransformer.transform(InputHandler.frames[87], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              // Index 181 takes the lowest id of this screen, 158. The ids 159 to 161 go to indices
              // 85 to 87.
              case 181: EffectManager.addZoneWithAnchor(158, x, y,
                         FrameTransformer.transform(InputHandler.frames[181], flags),
                         TransformMode.fromFlags(flags), anchor); break;
              default: break;
            }
            break;
          // Screen 30 has ten entries, the most after screen 50. It shares slots 35, 37, 39, 41
          // and 62 with screen 2, 52 and 57 with screen 36, and 82 with screen 27. Each shared
          // slot still gets a screen-specific id.
          case 30:
            switch (index) {
              // Ids do not follow index order for this screen. Indices 35 to 41 add 164 to 167, 62
              // adds 168, 89 adds 169, 52 adds 170, 82 adds 171, 192 adds 172 and 57 adds
              // 173.
              case 35: EffectManager.addZoneWithAnchor(164, x, y,
                        FrameTransformer.transform(InputHandler.frames[35], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              case 37: EffectManager.addZoneWithAnchor(165, x, y,
                        FrameTransformer.transform(InputHandler.frames[37], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              case 39: EffectManager.addZoneWithAnchor(166, x, y,
                        FrameTransformer.transform(InputHandler.frames[39], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              case 41: EffectManager.addZoneWithAnchor(167, x, y,
                        FrameTransformer.transform(InputHandler.frames[41], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              // Index 52 adds 170 here. Screen 36 reads the same frame slot under 201, so one
              // frame feeds two zones with different ids.
              case 52: EffectManager.addZoneWithAnchor(170, x, y,
                        FrameTransformer.transform(InputHandler.frames[52], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              case 57: EffectManager.addZoneWithAnchor(173, x, y,
                        FrameTransformer.transform(InputHandler.frames[57], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              // Index 62 adds 168, two ids above the 167 of index 41, although index 62 comes
              // after 52 and 57 in the case order. Screen 2 reads the same slot under id 12.
              case 62: EffectManager.addZoneWithAnchor(168, x, y,
                        FrameTransformer.transform(InputHandler.frames[62], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              case 82: EffectManager.addZoneWithAnchor(171, x, y,
                        FrameTransformer.transform(InputHandler.frames[82], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              case 89: EffectManager.addZoneWithAnchor(169, x, y,
                        FrameTransformer.transform(InputHandler.frames[89], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              // Index 192 is the highest index on screen 30. It adds 172, below the 173 given to
              // index 57.
              case 192: EffectManager.addZoneWithAnchor(172, x, y,
                         FrameTransformer.transform(InputHandler.frames[192], flags),
                         TransformMode.fromFlags(flags), anchor); break;
              default: break;
            }
            break;
          // Screens 31 to 35 share one layout. Their lower id is 176 + 4 * (screen - 31), so
          // screen 33 adds 184 and 185 and screen 35 adds 192 and 193. Each block of four ids uses
          // three (two here and one in state 1), so ids 179, 183, 187 and 191 are not added by any
          // case.
          case 31:
            switch (index) {
              case 9: EffectManager.addZoneWithAnchor(176, x, y,
                       FrameTransformer.transform(InputHandler.frames[9], flags),
                       TransformMode.fromFlags(flags), anchor); break;
              case 10: EffectManager.addZoneWithAnchor(177, x, y,
                        FrameTransformer.transform(InputHandler.frames[10], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              default: break;
            }
            break;
          case 32:
            switch (index) {
              case 9: EffectManager.addZoneWithAnchor(180, x, y,
                       FrameTransformer.transform(InputHandler.frames[9], flags),
                       TransformMode.fromFlags(flags), anchor); break;
              case 10: EffectManager.addZoneWithAnchor(181, x, y,
                        FrameTransformer.transform(InputHandler.frames[10], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              default: break;
            }
            break;
          case 33:
            switch (index) {
              case 9: EffectManager.addZoneWithAnchor(184, x, y,
                       FrameTransformer.transform(InputHandler.frames[9], flags),
                       TransformMode.fromFlags(flags), anchor); break;
              case 10: EffectManager.addZoneWithAnchor(185, x, y,
                        FrameTransformer.transform(InputHandler.frames[10], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              default: break;
            }
            break;
          case 34:
            switch (index) {
              case 9: EffectManager.addZoneWithAnchor(188, x, y,
                       FrameTransformer.transform(InputHandler.frames[9], flags),
                       TransformMode.fromFlags(flags), anchor); break;
              case 10: EffectManager.addZoneWithAnchor(189, x, y,
                        FrameTransformer.transform(InputHandler.frames[10], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              default: break;
            }
            break;
          // Screen 35 is the last of the four-step run. Its state 1 entry adds 194, and screen 36
          // starts at 196, so 195 is not used.
          case 35:
            switch (index) {
              case 9: EffectManager.addZoneWithAnchor(192, x, y,
                       FrameTransformer.transform(InputHandler.frames[9], flags),
                       TransformMode.fromFlags(flags), anchor); break;
              case 10: EffectManager.addZoneWithAnchor(193, x, y,
                        FrameTransformer.transform(InputHandler.frames[10], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              default: break;
            }
            break;
          // Screen 36 is the only state 0 screen that reads frame slots 33 and 124. Its seven ids
          // run from 196 to 202. The state 1 branch has no case for screen 36, so a state 1 call
          // for it adds nothing.
          case 36:
            switch (index) {
              case 33: EffectManager.addZoneWithAnchor(196, x, y,
                        FrameTransformer.transform(InputHandler.frames[33], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              case 35: EffectManager.addZoneWithAnchor(197, x, y,
                        FrameTransformer.transform(InputHandler.frames[35], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              case 37: EffectManager.addZoneWithAnchor(198, x, y,
                        FrameTransformer.transform(InputHandler.frames[37], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              case 39: EffectManager.addZoneWithAnchor(199, x, y,
                        FrameTransformer.transform(InputHandler.frames[39], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              case 52: EffectManager.addZoneWithAnchor(201, x, y,
                        FrameTransformer.transform(InputHandler.frames[52], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              case 57: EffectManager.addZoneWithAnchor(202, x, y,
                        FrameTransformer.transform(InputHandler.frames[57], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              // Index 124 sits between 39 and 52 in id order. It adds 200, while 39 adds 199 and
              // 52 and 57 add 201 and 202.
              case 124: EffectManager.addZoneWithAnchor(200, x, y,
                         FrameTransformer.transform(InputHandler.frames[124], flags),
                         TransformMode.fromFlags(flags), anchor); break;
              default: break;
            }
            break;
          // Screens 37 to 41 have no state 0 entries. They appear only in state 1, with ids 204 to
          // 212, so screen 42 resumes state 0 at 214.
          case 42:
            switch (index) {
              case 9: EffectManager.addZoneWithAnchor(214, x, y,
                       FrameTransformer.transform(InputHandler.frames[9], flags),
                       TransformMode.fromFlags(flags), anchor); break;
              case 10: EffectManager.addZoneWithAnchor(215, x, y,
                        FrameTransformer.transform(InputHandler.frames[10], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              default: break;
            }
            break;
          // Screen 43 adds 218 and 219 in state 0. Its state 1 entry adds 220.
          case 43:
            switch (index) {
              case 9: EffectManager.addZoneWithAnchor(218, x, y,
                       FrameTransformer.transform(InputHandler.frames[9], flags),
                       TransformMode.fromFlags(flags), anchor); break;
              case 10: EffectManager.addZoneWithAnchor(219, x, y,
                        FrameTransformer.transform(InputHandler.frames[10], flags),
                        TransformMode.fromFlags(flags), anchor); break;
              default: break;
            }
            break;
          // Screen 50 has 35 state 0 entries in three runs: indices 193 to 209, 275 to 277, and
          // 279 to 293. Indices 210 to 274 and 278 match nothing and add no zone.
          case 50:
            switch (index) {
              // Screen 50 has the largest table, and its ids do not follow the index. Index 193
              // adds 243, while 199 to 201 add 237 to 239. Frames are read up to slot 293, so
              // InputHandler.frames needs at least 294 entries for a screen 50 call with index 293.
              // Otherwise that call throws ArrayIndexOutOfBoundsException.
              case 193: EffectManager.addZoneWithAnchor(243, x, y,
                         FrameTransformer.transform(InputHandler.frames[193], flags),
                         TransformMode.fromFlags(flags), anchor); break;
              case 194: EffectManager.addZoneWithAnchor(240, x, y,
                         FrameTransformer.transform(InputHandler.frames[194], flags),
                         TransformMode.fromFlags(flags), anchor); break;
              case 195: EffectManager.addZoneWithAnchor(241, x, y,
                         FrameTransformer.transform(InputHandler.frames[195], flags),
                         TransformMode.fromFlags(flags), anchor); break;
              case 196: EffectManager.addZoneWithAnchor(242, x, y,
                         FrameTransformer.transform(InputHandler.frames[196], flags),
                         TransformMode.fromFlags(flags), anchor); break;
              // Index 197 adds 245 and index 198 adds 246. Index 203 later adds 244, so within
              // indices 193 to 203 the ids are a shuffled block of 237 to 247.
              case 197: EffectManager.addZoneWithAnchor(245, x, y,
                         FrameTransformer.transform(InputHandler.frames[197], flags),
                         TransformMode.fromFlags(flags), anchor); break;
              case 198: EffectManager.addZoneWithAnchor(246, x, y,
                         FrameTransformer.transform(InputHandler.frames[198], flags),
                         TransformMode.fromFlags(flags), anchor); break;
              // Indices 199, 200 and 201 add the lowest ids of screen 50 in state 0: 237, 238 and
              // 239. A call with index 199 therefore adds a lower id than one with index 193
              // (243).
              case 199: EffectManager.addZoneWithAnchor(237, x, y,
                         FrameTransformer.transform(InputHandler.frames[199], flags),
                         TransformMode.fromFlags(flags), anchor); break;
              case 200: EffectManager.addZoneWithAnchor(238, x, y,
                         FrameTransformer.transform(InputHandler.frames[200], flags),
                         TransformMode.fromFlags(flags), anchor); break;
              case 201: EffectManager.addZoneWithAnchor(239, x, y,
                         FrameTransformer.transform(InputHandler.frames[201], flags),
                         TransformMode.fromFlags(flags), anchor); break;
              // Index 202 adds 247. From 204 up to 209 the id is index + 44: 204 gives 248 and 209
              // gives 253.
              case 202: EffectManager.addZoneWithAnchor(247, x, y,
                         FrameTransformer.transform(InputHandler.frames[202], flags),
                         TransformMode.fromFlags(flags), anchor); break;
              case 203: EffectManager.addZoneWithAnchor(244, x, y,
                         FrameTransformer.transform(InputHandler.frames[203], flags),
                         TransformMode.fromFlags(flags), anchor); break;
              case 204: EffectManager.addZoneWithAnchor(248, x, y,
                         FrameTransformer.transform(InputHandler.frames[204], flags),
                         TransformMode.fromFlags(flags), anchor); break;
              case 205: EffectManager.addZoneWithAnchor(249, x, y,
                         FrameTransformer.transform(InputHandler.frames[205], flags),
                         TransformMode.fromFlags(flags), anchor); break;
              case 206: EffectManager.addZoneWithAnchor(250, x, y,
                         FrameTransformer.transform(InputHandler.frames[206], flags),
                         TransformMode.fromFlags(flags), anchor); break;
              case 207: EffectManager.addZoneWithAnchor(251, x, y,
                         FrameTransformer.transform(InputHandler.frames[207], flags),
                         TransformMode.fromFlags(flags), anchor); break;
              case 208: EffectManager.addZoneWithAnchor(252, x, y,
                         FrameTransformer.transform(InputHandler.frames[208], flags),
                         TransformMode.fromFlags(flags), anchor); break;
              case 209: EffectManager.addZoneWithAnchor(253, x, y,
                         FrameTransformer.transform(InputHandler.frames[209], flags),
                         TransformMode.fromFlags(flags), anchor); break;
              // From index 275 on, the ids mostly run in step with the index: 275 to 277 give 254
              // to 256. The exceptions are 282, which adds 257, and 279 to 281, which add 258 to
              // 260.
              case 275: EffectManager.addZoneWithAnchor(254, x, y,
                         FrameTransformer.transform(InputHandler.frames[275], flags),
                         TransformMode.fromFlags(flags), anchor); break;
              case 276: EffectManager.addZoneWithAnchor(255, x, y,
                         FrameTransformer.transform(InputHandler.frames[276], flags),
                         TransformMode.fromFlags(flags), anchor); break;
              case 277: EffectManager.addZoneWithAnchor(256, x, y,
                         FrameTransformer.transform(InputHandler.frames[277], flags),
                         TransformMode.fromFlags(flags), anchor); break;
              // Index 278 has no case. A screen 50 call with index 278 adds nothing, and id 258
              // goes to 279 instead.
              case 279: EffectManager.addZoneWithAnchor(258, x, y,
                         FrameTransformer.transform(InputHandler.frames[279], flags),
                         TransformMode.fromFlags(flags), anchor); break;
              case 280: EffectManager.addZoneWithAnchor(259, x, y,
                         FrameTransformer.transform(InputHandler.frames[280], flags),
                         TransformMode.fromFlags(flags), anchor); break;
              case 281: EffectManager.addZoneWithAnchor(260, x, y,
                         FrameTransformer.transform(InputHandler.frames[281], flags),
                         TransformMode.fromFlags(flags), anchor); break;
              // Index 282 steps out of both formulas and adds 257. That is the id that index - 21
              // would give for the missing index 278.
              case 282: EffectManager.addZoneWithAnchor(257, x, y,
                         FrameTransformer.transform(InputHandler.frames[282], flags),
                         TransformMode.fromFlags(flags), anchor); break;
              case 283: EffectManager.addZoneWithAnchor(261, x, y,
                         FrameTransformer.transform(InputHandler.frames[283], flags),
                         TransformMode.fromFlags(flags), anchor); break;
              case 284: EffectManager.addZoneWithAnchor(262, x, y,
                         FrameTransformer.transform(InputHandler.frames[284], flags),
                         TransformMode.fromFlags(flags), anchor); break;
              case 285: EffectManager.addZoneWithAnchor(263, x, y,
                         FrameTransformer.transform(InputHandler.frames[285], flags),
                         TransformMode.fromFlags(flags), anchor); break;
              case 286: EffectManager.addZoneWithAnchor(264, x, y,
                         FrameTransformer.transform(InputHandler.frames[286], flags),
                         TransformMode.fromFlags(flags), anchor); break;
              case 287: EffectManager.addZoneWithAnchor(265, x, y,
                         FrameTransformer.transform(InputHandler.frames[287], flags),
                         TransformMode.fromFlags(flags), anchor); break;
              case 288: EffectManager.addZoneWithAnchor(266, x, y,
                         FrameTransformer.transform(InputHandler.frames[288], flags),
                         TransformMode.fromFlags(flags), anchor); break;
              case 289: EffectManager.addZoneWithAnchor(267, x, y,
                         FrameTransformer.transform(InputHandler.frames[289], flags),
                         TransformMode.fromFlags(flags), anchor); break;
              case 290: EffectManager.addZoneWithAnchor(268, x, y,
                         FrameTransformer.transform(InputHandler.frames[290], flags),
                         TransformMode.fromFlags(flags), anchor); break;
              case 291: EffectManager.addZoneWithAnchor(269, x, y,
                         FrameTransformer.transform(InputHandler.frames[291], flags),
                         TransformMode.fromFlags(flags), anchor); break;
              case 292: EffectManager.addZoneWithAnchor(270, x, y,
                         FrameTransformer.transform(InputHandler.frames[292], flags),
                         TransformMode.fromFlags(flags), anchor); break;
              // Index 293 gives 271, the highest id added in state 0. It is also the highest frame
              // slot read.
              case 293: EffectManager.addZoneWithAnchor(271, x, y,
                         FrameTransformer.transform(InputHandler.frames[293], flags),
                         TransformMode.fromFlags(flags), anchor); break;
              // Unlisted indices on screen 50, such as 210 or 278, add nothing and never read the
              // frame array, so an index beyond the array's length is harmless here.
              default: break;
            }
            break;
          // Any screen not listed under state 0, including negative values and values above 50, ends
          // here without adding.
          default: break;
        }
        // This break keeps state 0 from falling into the state 1 switch. Without it, a state 0
        // call whose screen and index match nothing above would run on into state 1 and add there.
        // For example, screen 25 with index 227 would add touch zone 90 even though the caller
        // asked for state 0.
        break;

      // In state 1, flags is never read. Width and height both come from the sprite size of the
      // matched index, so whatever the caller passes in flags does not change a state 1 zone. x, y
      // and anchor are still passed through unchanged.
      case 1:
        // State 1 lists screens 2, 18 to 25, 27 to 35 and 37 to 51. Screens 0, 1, 3 to 17, 26 and 36
        // add nothing in this state.
        switch (screen) {
          // Screen 2 in state 1 adds id 13, read from sprite 326. The zone's size does not depend
          // on flags, unlike the state 0 entries for the same screen.
          case 2:
            switch (index) {
              // Most state 1 screens react only to index 326, and some only to 227. A state 1 call
              // with a state 0 index such as 3, 8 or 9 adds nothing.
              case 326: EffectManager.addZoneWithAnchor(13, x, y,
                         MainCanvas.getSpriteWidth(326),
                         MainCanvas.getSpriteHeight(326), anchor); break;
              default: break;
            }
            break;
          // Screen 18 is the only state 1 screen that matches sprite 37. A call with screen 18,
          // state 1 and index 37 adds 69 with the width and height of sprite 37.
          case 18:
            switch (index) {
              // Screen 18 appears only in state 1. A screen 18 call in state 0 reaches the default and
              // adds nothing.
              case 37: EffectManager.addZoneWithAnchor(69, x, y,
                        MainCanvas.getSpriteWidth(37),
                        MainCanvas.getSpriteHeight(37), anchor); break;
              // Index 227 adds 68 and index 37 adds 69 for this screen. 37 is the lowest index any
              // state 1 case matches.
              case 227: EffectManager.addZoneWithAnchor(68, x, y,
                         MainCanvas.getSpriteWidth(227),
                         MainCanvas.getSpriteHeight(227), anchor); break;
              default: break;
            }
            break;
          // Screens 19, 20 and 21 each add a single sprite 326 zone in state 1, with ids 74, 76
          // and 80. Any other index on these screens adds nothing.
          case 19:
            switch (index) {
              case 326: EffectManager.addZoneWithAnchor(74, x, y,
                         MainCanvas.getSpriteWidth(326),
                         MainCanvas.getSpriteHeight(326), anchor); break;
              default: break;
            }
            break;
          // Screen 20 has only this one entry across both states. Id 75 between screens 19 and 20
          // and id 77 after it are not added by any case.
          case 20:
            switch (index) {
              case 326: EffectManager.addZoneWithAnchor(76, x, y,
                         MainCanvas.getSpriteWidth(326),
                         MainCanvas.getSpriteHeight(326), anchor); break;
              default: break;
            }
            break;
          case 21:
            switch (index) {
              case 326: EffectManager.addZoneWithAnchor(80, x, y,
                         MainCanvas.getSpriteWidth(326),
                         MainCanvas.getSpriteHeight(326), anchor); break;
              default: break;
            }
            break;
          case 22:
            switch (index) {
              // Where a screen appears in both states, its state 1 id comes right after its state 0
              // ids. Screen 22 uses 82 and 83 in state 0 and 84 here. Screen 31 uses 176 and 177, then
              // 178. Screen 21 uses 78 and 79, then 80.
              case 326: EffectManager.addZoneWithAnchor(84, x, y,
                         MainCanvas.getSpriteWidth(326),
                         MainCanvas.getSpriteHeight(326), anchor); break;
              default: break;
            }
            break;
          // Screens 23 and 24 react only to sprite 227 and add 86 and 88. Sprite 326 on these
          // screens adds nothing, unlike most other state 1 screens.
          case 23:
            switch (index) {
              case 227: EffectManager.addZoneWithAnchor(86, x, y,
                         MainCanvas.getSpriteWidth(227),
                         MainCanvas.getSpriteHeight(227), anchor); break;
              default: break;
            }
            break;
          case 24:
            switch (index) {
              case 227: EffectManager.addZoneWithAnchor(88, x, y,
                         MainCanvas.getSpriteWidth(227),
                         MainCanvas.getSpriteHeight(227), anchor); break;
              default: break;
            }
            break;
          // Screen 25 adds 90 for sprite 227 and 91 for 326. A call with sprite 328 adds 143, so
          // the ids of this screen are not contiguous.
          case 25:
            switch (index) {
              case 227: EffectManager.addZoneWithAnchor(90, x, y,
                         MainCanvas.getSpriteWidth(227),
                         MainCanvas.getSpriteHeight(227), anchor); break;
              case 326: EffectManager.addZoneWithAnchor(91, x, y,
                         MainCanvas.getSpriteWidth(326),
                         MainCanvas.getSpriteHeight(326), anchor); break;
              // Screen 25 is the only state 1 screen with four entries. Indices 328 and 424 add 143
              // and 144, apart from the 90 and 91 used by 227 and 326.
              case 328: EffectManager.addZoneWithAnchor(143, x, y,
                         MainCanvas.getSpriteWidth(328),
                         MainCanvas.getSpriteHeight(328), anchor); break;
              // Sprite 424 is the highest index matched anywhere in this method. The size lookup
              // asks MainCanvas for sprite 424.
              case 424: EffectManager.addZoneWithAnchor(144, x, y,
                         MainCanvas.getSpriteWidth(424),
                         MainCanvas.getSpriteHeight(424), anchor); break;
              default: break;
            }
            break;
          // Screen 26 has no case in either state, so every call for screen 26 adds nothing.
          // Screen 27 in state 1 adds 149, just after its state 0 ids 147 and 148.
          case 27:
            switch (index) {
              case 326: EffectManager.addZoneWithAnchor(149, x, y,
                         MainCanvas.getSpriteWidth(326),
                         MainCanvas.getSpriteHeight(326), anchor); break;
              default: break;
            }
            break;
          case 28:
            switch (index) {
              case 326: EffectManager.addZoneWithAnchor(156, x, y,
                         MainCanvas.getSpriteWidth(326),
                         MainCanvas.getSpriteHeight(326), anchor); break;
              default: break;
            }
            break;
          case 29:
            switch (index) {
              case 326: EffectManager.addZoneWithAnchor(162, x, y,
                         MainCanvas.getSpriteWidth(326),
                         MainCanvas.getSpriteHeight(326), anchor); break;
              default: break;
            }
            break;
          case 30:
            switch (index) {
              case 326: EffectManager.addZoneWithAnchor(174, x, y,
                         MainCanvas.getSpriteWidth(326),
                         MainCanvas.getSpriteHeight(326), anchor); break;
              default: break;
            }
            break;
          case 31:
            switch (index) {
              case 326: EffectManager.addZoneWithAnchor(178, x, y,
                         MainCanvas.getSpriteWidth(326),
                         MainCanvas.getSpriteHeight(326), anchor); break;
              default: break;
            }
            break;
          case 32:
            switch (index) {
              case 326: EffectManager.addZoneWithAnchor(182, x, y,
                         MainCanvas.getSpriteWidth(326),
                         MainCanvas.getSpriteHeight(326), anchor); break;
              default: break;
            }
            break;
          case 33:
            switch (index) {
              case 326: EffectManager.addZoneWithAnchor(186, x, y,
                         MainCanvas.getSpriteWidth(326),
                         MainCanvas.getSpriteHeight(326), anchor); break;
              default: break;
            }
            break;
          case 34:
            switch (index) {
              case 326: EffectManager.addZoneWithAnchor(190, x, y,
                         MainCanvas.getSpriteWidth(326),
                         MainCanvas.getSpriteHeight(326), anchor); break;
              default: break;
            }
            break;
          case 35:
            switch (index) {
              case 326: EffectManager.addZoneWithAnchor(194, x, y,
                         MainCanvas.getSpriteWidth(326),
                         MainCanvas.getSpriteHeight(326), anchor); break;
              default: break;
            }
            break;
          // Screens 37 to 41 add one sprite 326 zone each. The ids step by two: 204, 206, 208, 210
          // and 212. The odd ids between them are not added by any case.
          case 37:
            switch (index) {
              case 326: EffectManager.addZoneWithAnchor(204, x, y,
                         MainCanvas.getSpriteWidth(326),
                         MainCanvas.getSpriteHeight(326), anchor); break;
              default: break;
            }
            break;
          case 38:
            switch (index) {
              case 326: EffectManager.addZoneWithAnchor(206, x, y,
                         MainCanvas.getSpriteWidth(326),
                         MainCanvas.getSpriteHeight(326), anchor); break;
              default: break;
            }
            break;
          case 39:
            switch (index) {
              case 326: EffectManager.addZoneWithAnchor(208, x, y,
                         MainCanvas.getSpriteWidth(326),
                         MainCanvas.getSpriteHeight(326), anchor); break;
              default: break;
            }
            break;
          case 40:
            switch (index) {
              case 326: EffectManager.addZoneWithAnchor(210, x, y,
                         MainCanvas.getSpriteWidth(326),
                         MainCanvas.getSpriteHeight(326), anchor); break;
              default: break;
            }
            break;
          case 41:
            switch (index) {
              case 326: EffectManager.addZoneWithAnchor(212, x, y,
                         MainCanvas.getSpriteWidth(326),
                         MainCanvas.getSpriteHeight(326), anchor); break;
              default: break;
            }
            break;
          // Screen 42 adds 216, right after its state 0 ids 214 and 215. Id 217 is skipped before
          // screen 43 starts at 218.
          case 42:
            switch (index) {
              case 326: EffectManager.addZoneWithAnchor(216, x, y,
                         MainCanvas.getSpriteWidth(326),
                         MainCanvas.getSpriteHeight(326), anchor); break;
              default: break;
            }
            break;
          case 43:
            switch (index) {
              case 326: EffectManager.addZoneWithAnchor(220, x, y,
                         MainCanvas.getSpriteWidth(326),
                         MainCanvas.getSpriteHeight(326), anchor); break;
              default: break;
            }
            break;
          // Screens 44 to 47 appear only in state 1. They add 222, 224, 226 and 228 for sprite
          // 326.
          case 44:
            switch (index) {
              case 326: EffectManager.addZoneWithAnchor(222, x, y,
                         MainCanvas.getSpriteWidth(326),
                         MainCanvas.getSpriteHeight(326), anchor); break;
              default: break;
            }
            break;
          case 45:
            switch (index) {
              case 326: EffectManager.addZoneWithAnchor(224, x, y,
                         MainCanvas.getSpriteWidth(326),
                         MainCanvas.getSpriteHeight(326), anchor); break;
              default: break;
            }
            break;
          case 46:
            switch (index) {
              case 326: EffectManager.addZoneWithAnchor(226, x, y,
                         MainCanvas.getSpriteWidth(326),
                         MainCanvas.getSpriteHeight(326), anchor); break;
              default: break;
            }
            break;
          case 47:
            switch (index) {
              case 326: EffectManager.addZoneWithAnchor(228, x, y,
                         MainCanvas.getSpriteWidth(326),
                         MainCanvas.getSpriteHeight(326), anchor); break;
              default: break;
            }
            break;
          // Screens 48 and 49 match only sprite 227 and add 230 and 232. A sprite 326 call on
          // either screen adds nothing.
          case 48:
            switch (index) {
              case 227: EffectManager.addZoneWithAnchor(230, x, y,
                         MainCanvas.getSpriteWidth(227),
                         MainCanvas.getSpriteHeight(227), anchor); break;
              default: break;
            }
            break;
          case 49:
            switch (index) {
              case 227: EffectManager.addZoneWithAnchor(232, x, y,
                         MainCanvas.getSpriteWidth(227),
                         MainCanvas.getSpriteHeight(227), anchor); break;
              default: break;
            }
            break;
          // Screen 50 is the one state 1 screen with both sprite 227 and sprite 326. A call with
          // sprite 227 adds 235 and one with 326 adds 236, sized from those sprites.
          case 50:
            switch (index) {
              // Screen 50 in state 1 uses ids 235 and 236, just below the 237 to 268 range its state
              // 0 entries add.
              case 227: EffectManager.addZoneWithAnchor(235, x, y,
                         MainCanvas.getSpriteWidth(227),
                         MainCanvas.getSpriteHeight(227), anchor); break;
              case 326: EffectManager.addZoneWithAnchor(236, x, y,
                         MainCanvas.getSpriteWidth(326),
                         MainCanvas.getSpriteHeight(326), anchor); break;
              default: break;
            }
            break;
          // Screen 51 appears only in state 1. It adds the two highest ids in the method, 274 for
          // sprite 373 and 275 for sprite 326. Ids 272 and 273 lie between screen 50's 271 and
          // these, and no case adds them.
          case 51:
            switch (index) {
              case 326: EffectManager.addZoneWithAnchor(275, x, y,
                         MainCanvas.getSpriteWidth(326),
                         MainCanvas.getSpriteHeight(326), anchor); break;
              // Index 373 adds 274, one below the 275 added for index 326.
              case 373: EffectManager.addZoneWithAnchor(274, x, y,
                         MainCanvas.getSpriteWidth(373),
                         MainCanvas.getSpriteHeight(373), anchor); break;
              default: break;
            }
            break;
          // Screens not listed under state 1 end here without adding. Nothing is read from
          // the sprite sizes for them.
          default: break;
        }
        // This break ends state 1 whether or not a zone was added. The default that follows does
        // nothing, so no state 1 call reaches any further code.
        break;
      // Any state other than 0 or 1 ends here. No zone is added and no table is read.
      default: break;
    }
  }
}
