import javax.microedition.lcdui.Graphics;

/**
 * Static lookup from a state, type and index to one sprite id and the call that draws it. A match
 * draws exactly one sprite at x, y with the caller's paletteOffset. A combination that is not
 * listed draws nothing and raises no error.
 */
public class SpriteDispatcher2 implements BoardLayout {

  /**
   * Render a single sprite by type and state onto the graphics context.
   */
  static void drawSprite(int type, int state, int index,
                          Graphics g, int x, int y,
                          int flags, int paletteOffset) {
    // While SpriteRenderer.active is 0, nothing is drawn. No frame or table is read either,
    // because this check runs before any lookup into InputHandler.frames or ImageTable.
    if (SpriteRenderer.active == 0) return;

    // Dispatch by state, then type, then sprite index
    switch (state) {
      case 0:
        // State 0 lists types 0 to 17, 19, 21, 22, 27 to 36, 42, 43 and 50. A call with any other
        // type, such as 18, 20, 23 to 26, 37 to 41 or 44 to 49, draws nothing in this state.
        switch (type) {
          case 0:
            switch (index) {
              // In state 0 the slot read from InputHandler.frames always equals the matched index.
              // flags is applied twice: once to transform the frame and once to pick the
              // TransformMode. The first argument is the sprite id. The same index maps to a
              // different id for each type, so an id can't be derived from the index alone.
              case 3: SpriteRenderer.drawTableSprite(2, x, y,
                        FrameTransformer.transform(InputHandler.frames[3], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              // For the two-entry types, the id for index 3 is one above the id for the other
              // index. Type 0 gives 1 for index 8 and 2 for index 3. Type 1 gives 4 and 5, and
              // type 3 gives 15 and 16.
              case 8: SpriteRenderer.drawTableSprite(1, x, y,
                        FrameTransformer.transform(InputHandler.frames[8], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              // A listed type with an unlisted index ends here and draws nothing. The frame array
              // is only read for matched indices, so such a call never touches
              // InputHandler.frames.
              default: break;
            }
            // Every type case ends with a break after its inner switch, because Java switch cases
            // fall through. Without this one, type 0 with index 3 would fall into case 1 and draw
            // table sprite 5 on top of sprite 2 at the same x, y. The same holds for every later
            // type case.
            break;
          case 1:
            switch (index) {
              case 3: SpriteRenderer.drawTableSprite(5, x, y,
                        FrameTransformer.transform(InputHandler.frames[3], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              case 8: SpriteRenderer.drawTableSprite(4, x, y,
                        FrameTransformer.transform(InputHandler.frames[8], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              default: break;
            }
            break;
          case 2:
            switch (index) {
              // Type 2 reads slots 35, 37, 39, 41, 43 and 62 with ids 7 to 12 in that order. Types
              // 30 and 36 read several of the same slots under their own ids, so changing a slot
              // here does not move theirs.
              case 35: SpriteRenderer.drawTableSprite(7, x, y,
                        FrameTransformer.transform(InputHandler.frames[35], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              case 37: SpriteRenderer.drawTableSprite(8, x, y,
                        FrameTransformer.transform(InputHandler.frames[37], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              case 39: SpriteRenderer.drawTableSprite(9, x, y,
                        FrameTransformer.transform(InputHandler.frames[39], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              case 41: SpriteRenderer.drawTableSprite(10, x, y,
                        FrameTransformer.transform(InputHandler.frames[41], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              case 43: SpriteRenderer.drawTableSprite(11, x, y,
                        FrameTransformer.transform(InputHandler.frames[43], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              case 62: SpriteRenderer.drawTableSprite(12, x, y,
                        FrameTransformer.transform(InputHandler.frames[62], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              default: break;
            }
            break;
          case 3:
            switch (index) {
              case 3: SpriteRenderer.drawTableSprite(16, x, y,
                        FrameTransformer.transform(InputHandler.frames[3], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              case 8: SpriteRenderer.drawTableSprite(15, x, y,
                        FrameTransformer.transform(InputHandler.frames[8], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              default: break;
            }
            break;
          case 4:
            switch (index) {
              case 3: SpriteRenderer.drawTableSprite(19, x, y,
                        FrameTransformer.transform(InputHandler.frames[3], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              // Types 4, 6, 8, 10, 12 and 14 use index 7 where types 0, 1, 3, 5, 7, 9, 11, 13 and
              // 15 use 8. An index 8 passed with one of these even types draws nothing.
              case 7: SpriteRenderer.drawTableSprite(18, x, y,
                        FrameTransformer.transform(InputHandler.frames[7], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              default: break;
            }
            break;
          case 5:
            switch (index) {
              case 3: SpriteRenderer.drawTableSprite(22, x, y,
                        FrameTransformer.transform(InputHandler.frames[3], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              case 8: SpriteRenderer.drawTableSprite(21, x, y,
                        FrameTransformer.transform(InputHandler.frames[8], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              default: break;
            }
            break;
          case 6:
            switch (index) {
              case 3: SpriteRenderer.drawTableSprite(25, x, y,
                        FrameTransformer.transform(InputHandler.frames[3], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              case 7: SpriteRenderer.drawTableSprite(24, x, y,
                        FrameTransformer.transform(InputHandler.frames[7], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              default: break;
            }
            break;
          case 7:
            switch (index) {
              case 3: SpriteRenderer.drawTableSprite(28, x, y,
                        FrameTransformer.transform(InputHandler.frames[3], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              case 8: SpriteRenderer.drawTableSprite(27, x, y,
                        FrameTransformer.transform(InputHandler.frames[8], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              default: break;
            }
            break;
          case 8:
            switch (index) {
              case 3: SpriteRenderer.drawTableSprite(31, x, y,
                        FrameTransformer.transform(InputHandler.frames[3], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              case 7: SpriteRenderer.drawTableSprite(30, x, y,
                        FrameTransformer.transform(InputHandler.frames[7], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              default: break;
            }
            break;
          case 9:
            switch (index) {
              case 3: SpriteRenderer.drawTableSprite(34, x, y,
                        FrameTransformer.transform(InputHandler.frames[3], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              case 8: SpriteRenderer.drawTableSprite(33, x, y,
                        FrameTransformer.transform(InputHandler.frames[8], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              default: break;
            }
            break;
          case 10:
            switch (index) {
              case 3: SpriteRenderer.drawTableSprite(37, x, y,
                        FrameTransformer.transform(InputHandler.frames[3], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              case 7: SpriteRenderer.drawTableSprite(36, x, y,
                        FrameTransformer.transform(InputHandler.frames[7], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              default: break;
            }
            break;
          case 11:
            switch (index) {
              case 3: SpriteRenderer.drawTableSprite(40, x, y,
                        FrameTransformer.transform(InputHandler.frames[3], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              case 8: SpriteRenderer.drawTableSprite(39, x, y,
                        FrameTransformer.transform(InputHandler.frames[8], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              default: break;
            }
            break;
          case 12:
            switch (index) {
              case 3: SpriteRenderer.drawTableSprite(43, x, y,
                        FrameTransformer.transform(InputHandler.frames[3], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              case 7: SpriteRenderer.drawTableSprite(42, x, y,
                        FrameTransformer.transform(InputHandler.frames[7], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              default: break;
            }
            break;
          case 13:
            switch (index) {
              case 3: SpriteRenderer.drawTableSprite(46, x, y,
                        FrameTransformer.transform(InputHandler.frames[3], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              case 8: SpriteRenderer.drawTableSprite(45, x, y,
                        FrameTransformer.transform(InputHandler.frames[8], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              default: break;
            }
            break;
          case 14:
            switch (index) {
              case 3: SpriteRenderer.drawTableSprite(49, x, y,
                        FrameTransformer.transform(InputHandler.frames[3], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              case 7: SpriteRenderer.drawTableSprite(48, x, y,
                        FrameTransformer.transform(InputHandler.frames[7], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              // Type 14 is the only two-entry type with a third index. Index 18 draws 50, one
              // above the 49 used for index 3.
              case 18: SpriteRenderer.drawTableSprite(50, x, y,
                        FrameTransformer.transform(InputHandler.frames[18], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              default: break;
            }
            break;
          case 15:
            switch (index) {
              case 3: SpriteRenderer.drawTableSprite(53, x, y,
                        FrameTransformer.transform(InputHandler.frames[3], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              case 8: SpriteRenderer.drawTableSprite(52, x, y,
                        FrameTransformer.transform(InputHandler.frames[8], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              default: break;
            }
            break;
          case 16:
            switch (index) {
              // Indices 47 to 51 map to consecutive ids 55 to 59. Type 28 reads the same five
              // frame slots under ids 151 to 155.
              case 47: SpriteRenderer.drawTableSprite(55, x, y,
                        FrameTransformer.transform(InputHandler.frames[47], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              case 48: SpriteRenderer.drawTableSprite(56, x, y,
                        FrameTransformer.transform(InputHandler.frames[48], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              case 49: SpriteRenderer.drawTableSprite(57, x, y,
                        FrameTransformer.transform(InputHandler.frames[49], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              case 50: SpriteRenderer.drawTableSprite(58, x, y,
                        FrameTransformer.transform(InputHandler.frames[50], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              case 51: SpriteRenderer.drawTableSprite(59, x, y,
                        FrameTransformer.transform(InputHandler.frames[51], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              default: break;
            }
            break;
          case 17:
            switch (index) {
              // Indices 9 and 10 map to consecutive ids, with the lower id for 9. The same holds
              // for types 22, 31 to 35, 42 and 43; for example, type 31 draws 176 and 177.
              case 9: SpriteRenderer.drawTableSprite(61, x, y,
                        FrameTransformer.transform(InputHandler.frames[9], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              case 10: SpriteRenderer.drawTableSprite(62, x, y,
                        FrameTransformer.transform(InputHandler.frames[10], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              default: break;
            }
            break;
          case 19:
            switch (index) {
              case 55: SpriteRenderer.drawTableSprite(71, x, y,
                        FrameTransformer.transform(InputHandler.frames[55], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              case 56: SpriteRenderer.drawTableSprite(72, x, y,
                        FrameTransformer.transform(InputHandler.frames[56], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              case 59: SpriteRenderer.drawTableSprite(73, x, y,
                        FrameTransformer.transform(InputHandler.frames[59], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              default: break;
            }
            break;
          case 21:
            switch (index) {
              // The order is reversed here: index 111 draws id 79 and index 112 draws id 78.
              case 111: SpriteRenderer.drawTableSprite(79, x, y,
                         FrameTransformer.transform(InputHandler.frames[111], flags),
                         TransformMode.fromFlags(flags), paletteOffset); break;
              case 112: SpriteRenderer.drawTableSprite(78, x, y,
                         FrameTransformer.transform(InputHandler.frames[112], flags),
                         TransformMode.fromFlags(flags), paletteOffset); break;
              default: break;
            }
            break;
          case 22:
            switch (index) {
              case 9: SpriteRenderer.drawTableSprite(82, x, y,
                       FrameTransformer.transform(InputHandler.frames[9], flags),
                       TransformMode.fromFlags(flags), paletteOffset); break;
              case 10: SpriteRenderer.drawTableSprite(83, x, y,
                        FrameTransformer.transform(InputHandler.frames[10], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              default: break;
            }
            break;
          case 27:
            switch (index) {
              // The lower index gets the higher id here: 58 draws 148 and 82 draws 147.
              case 58: SpriteRenderer.drawTableSprite(148, x, y,
                        FrameTransformer.transform(InputHandler.frames[58], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              case 82: SpriteRenderer.drawTableSprite(147, x, y,
                        FrameTransformer.transform(InputHandler.frames[82], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              default: break;
            }
            break;
          case 28:
            switch (index) {
              case 47: SpriteRenderer.drawTableSprite(151, x, y,
                        FrameTransformer.transform(InputHandler.frames[47], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              case 48: SpriteRenderer.drawTableSprite(152, x, y,
                        FrameTransformer.transform(InputHandler.frames[48], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              case 49: SpriteRenderer.drawTableSprite(153, x, y,
                        FrameTransformer.transform(InputHandler.frames[49], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              case 50: SpriteRenderer.drawTableSprite(154, x, y,
                        FrameTransformer.transform(InputHandler.frames[50], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              case 51: SpriteRenderer.drawTableSprite(155, x, y,
                        FrameTransformer.transform(InputHandler.frames[51], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              default: break;
            }
            break;
          case 29:
            switch (index) {
              case 85: SpriteRenderer.drawTableSprite(159, x, y,
                        FrameTransformer.transform(InputHandler.frames[85], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              case 86: SpriteRenderer.drawTableSprite(160, x, y,
                        FrameTransformer.transform(InputHandler.frames[86], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              case 87: SpriteRenderer.drawTableSprite(161, x, y,
                        FrameTransformer.transform(InputHandler.frames[87], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              // Index 181 takes the lowest id of this type, 158. The ids 159 to 161 go to indices
              // 85 to 87.
              case 181: SpriteRenderer.drawTableSprite(158, x, y,
                         FrameTransformer.transform(InputHandler.frames[181], flags),
                         TransformMode.fromFlags(flags), paletteOffset); break;
              default: break;
            }
            break;
          case 30:
            switch (index) {
              // Ids do not follow index order for this type. Indices 35 to 41 draw 164 to 167, 62
              // draws 168, 89 draws 169, 52 draws 170, 82 draws 171, 192 draws 172 and 57 draws
              // 173.
              case 35: SpriteRenderer.drawTableSprite(164, x, y,
                        FrameTransformer.transform(InputHandler.frames[35], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              case 37: SpriteRenderer.drawTableSprite(165, x, y,
                        FrameTransformer.transform(InputHandler.frames[37], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              case 39: SpriteRenderer.drawTableSprite(166, x, y,
                        FrameTransformer.transform(InputHandler.frames[39], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              case 41: SpriteRenderer.drawTableSprite(167, x, y,
                        FrameTransformer.transform(InputHandler.frames[41], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              case 52: SpriteRenderer.drawTableSprite(170, x, y,
                        FrameTransformer.transform(InputHandler.frames[52], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              case 57: SpriteRenderer.drawTableSprite(173, x, y,
                        FrameTransformer.transform(InputHandler.frames[57], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              case 62: SpriteRenderer.drawTableSprite(168, x, y,
                        FrameTransformer.transform(InputHandler.frames[62], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              case 82: SpriteRenderer.drawTableSprite(171, x, y,
                        FrameTransformer.transform(InputHandler.frames[82], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              case 89: SpriteRenderer.drawTableSprite(169, x, y,
                        FrameTransformer.transform(InputHandler.frames[89], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              case 192: SpriteRenderer.drawTableSprite(172, x, y,
                         FrameTransformer.transform(InputHandler.frames[192], flags),
                         TransformMode.fromFlags(flags), paletteOffset); break;
              default: break;
            }
            break;
          case 31:
            switch (index) {
              case 9: SpriteRenderer.drawTableSprite(176, x, y,
                       FrameTransformer.transform(InputHandler.frames[9], flags),
                       TransformMode.fromFlags(flags), paletteOffset); break;
              case 10: SpriteRenderer.drawTableSprite(177, x, y,
                        FrameTransformer.transform(InputHandler.frames[10], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              default: break;
            }
            break;
          case 32:
            switch (index) {
              case 9: SpriteRenderer.drawTableSprite(180, x, y,
                       FrameTransformer.transform(InputHandler.frames[9], flags),
                       TransformMode.fromFlags(flags), paletteOffset); break;
              case 10: SpriteRenderer.drawTableSprite(181, x, y,
                        FrameTransformer.transform(InputHandler.frames[10], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              default: break;
            }
            break;
          case 33:
            switch (index) {
              case 9: SpriteRenderer.drawTableSprite(184, x, y,
                       FrameTransformer.transform(InputHandler.frames[9], flags),
                       TransformMode.fromFlags(flags), paletteOffset); break;
              case 10: SpriteRenderer.drawTableSprite(185, x, y,
                        FrameTransformer.transform(InputHandler.frames[10], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              default: break;
            }
            break;
          case 34:
            switch (index) {
              case 9: SpriteRenderer.drawTableSprite(188, x, y,
                       FrameTransformer.transform(InputHandler.frames[9], flags),
                       TransformMode.fromFlags(flags), paletteOffset); break;
              case 10: SpriteRenderer.drawTableSprite(189, x, y,
                        FrameTransformer.transform(InputHandler.frames[10], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              default: break;
            }
            break;
          case 35:
            switch (index) {
              case 9: SpriteRenderer.drawTableSprite(192, x, y,
                       FrameTransformer.transform(InputHandler.frames[9], flags),
                       TransformMode.fromFlags(flags), paletteOffset); break;
              case 10: SpriteRenderer.drawTableSprite(193, x, y,
                        FrameTransformer.transform(InputHandler.frames[10], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              default: break;
            }
            break;
          case 36:
            switch (index) {
              case 33: SpriteRenderer.drawTableSprite(196, x, y,
                        FrameTransformer.transform(InputHandler.frames[33], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              case 35: SpriteRenderer.drawTableSprite(197, x, y,
                        FrameTransformer.transform(InputHandler.frames[35], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              case 37: SpriteRenderer.drawTableSprite(198, x, y,
                        FrameTransformer.transform(InputHandler.frames[37], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              case 39: SpriteRenderer.drawTableSprite(199, x, y,
                        FrameTransformer.transform(InputHandler.frames[39], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              case 52: SpriteRenderer.drawTableSprite(201, x, y,
                        FrameTransformer.transform(InputHandler.frames[52], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              case 57: SpriteRenderer.drawTableSprite(202, x, y,
                        FrameTransformer.transform(InputHandler.frames[57], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              // Index 124 sits between 39 and 52 in id order. It draws 200, while 39 draws 199 and
              // 52 and 57 draw 201 and 202.
              case 124: SpriteRenderer.drawTableSprite(200, x, y,
                         FrameTransformer.transform(InputHandler.frames[124], flags),
                         TransformMode.fromFlags(flags), paletteOffset); break;
              default: break;
            }
            break;
          case 42:
            switch (index) {
              case 9: SpriteRenderer.drawTableSprite(214, x, y,
                       FrameTransformer.transform(InputHandler.frames[9], flags),
                       TransformMode.fromFlags(flags), paletteOffset); break;
              case 10: SpriteRenderer.drawTableSprite(215, x, y,
                        FrameTransformer.transform(InputHandler.frames[10], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              default: break;
            }
            break;
          case 43:
            switch (index) {
              case 9: SpriteRenderer.drawTableSprite(218, x, y,
                       FrameTransformer.transform(InputHandler.frames[9], flags),
                       TransformMode.fromFlags(flags), paletteOffset); break;
              case 10: SpriteRenderer.drawTableSprite(219, x, y,
                        FrameTransformer.transform(InputHandler.frames[10], flags),
                        TransformMode.fromFlags(flags), paletteOffset); break;
              default: break;
            }
            break;
          case 50:
            switch (index) {
              // Type 50 has the largest table, and its ids do not follow the index. Index 193
              // draws 243, while 199 to 201 draw 237 to 239. Frames are read up to slot 293, so
              // InputHandler.frames needs at least 294 entries for a type 50 call with index 293.
              // Otherwise that call throws ArrayIndexOutOfBoundsException.
              case 193: SpriteRenderer.drawTableSprite(243, x, y,
                         FrameTransformer.transform(InputHandler.frames[193], flags),
                         TransformMode.fromFlags(flags), paletteOffset); break;
              case 194: SpriteRenderer.drawTableSprite(240, x, y,
                         FrameTransformer.transform(InputHandler.frames[194], flags),
                         TransformMode.fromFlags(flags), paletteOffset); break;
              case 195: SpriteRenderer.drawTableSprite(241, x, y,
                         FrameTransformer.transform(InputHandler.frames[195], flags),
                         TransformMode.fromFlags(flags), paletteOffset); break;
              case 196: SpriteRenderer.drawTableSprite(242, x, y,
                         FrameTransformer.transform(InputHandler.frames[196], flags),
                         TransformMode.fromFlags(flags), paletteOffset); break;
              case 197: SpriteRenderer.drawTableSprite(245, x, y,
                         FrameTransformer.transform(InputHandler.frames[197], flags),
                         TransformMode.fromFlags(flags), paletteOffset); break;
              case 198: SpriteRenderer.drawTableSprite(246, x, y,
                         FrameTransformer.transform(InputHandler.frames[198], flags),
                         TransformMode.fromFlags(flags), paletteOffset); break;
              case 199: SpriteRenderer.drawTableSprite(237, x, y,
                         FrameTransformer.transform(InputHandler.frames[199], flags),
                         TransformMode.fromFlags(flags), paletteOffset); break;
              case 200: SpriteRenderer.drawTableSprite(238, x, y,
                         FrameTransformer.transform(InputHandler.frames[200], flags),
                         TransformMode.fromFlags(flags), paletteOffset); break;
              case 201: SpriteRenderer.drawTableSprite(239, x, y,
                         FrameTransformer.transform(InputHandler.frames[201], flags),
                         TransformMode.fromFlags(flags), paletteOffset); break;
              case 202: SpriteRenderer.drawTableSprite(247, x, y,
                         FrameTransformer.transform(InputHandler.frames[202], flags),
                         TransformMode.fromFlags(flags), paletteOffset); break;
              case 203: SpriteRenderer.drawTableSprite(244, x, y,
                         FrameTransformer.transform(InputHandler.frames[203], flags),
                         TransformMode.fromFlags(flags), paletteOffset); break;
              case 204: SpriteRenderer.drawTableSprite(248, x, y,
                         FrameTransformer.transform(InputHandler.frames[204], flags),
                         TransformMode.fromFlags(flags), paletteOffset); break;
              case 205: SpriteRenderer.drawTableSprite(249, x, y,
                         FrameTransformer.transform(InputHandler.frames[205], flags),
                         TransformMode.fromFlags(flags), paletteOffset); break;
              case 206: SpriteRenderer.drawTableSprite(250, x, y,
                         FrameTransformer.transform(InputHandler.frames[206], flags),
                         TransformMode.fromFlags(flags), paletteOffset); break;
              case 207: SpriteRenderer.drawTableSprite(251, x, y,
                         FrameTransformer.transform(InputHandler.frames[207], flags),
                         TransformMode.fromFlags(flags), paletteOffset); break;
              case 208: SpriteRenderer.drawTableSprite(252, x, y,
                         FrameTransformer.transform(InputHandler.frames[208], flags),
                         TransformMode.fromFlags(flags), paletteOffset); break;
              case 209: SpriteRenderer.drawTableSprite(253, x, y,
                         FrameTransformer.transform(InputHandler.frames[209], flags),
                         TransformMode.fromFlags(flags), paletteOffset); break;
              // From index 275 on, the ids mostly run in step with the index: 275 to 277 give 254
              // to 256. The exceptions are 282, which draws 257, and 279 to 281, which draw 258 to
              // 260.
              case 275: SpriteRenderer.drawTableSprite(254, x, y,
                         FrameTransformer.transform(InputHandler.frames[275], flags),
                         TransformMode.fromFlags(flags), paletteOffset); break;
              case 276: SpriteRenderer.drawTableSprite(255, x, y,
                         FrameTransformer.transform(InputHandler.frames[276], flags),
                         TransformMode.fromFlags(flags), paletteOffset); break;
              case 277: SpriteRenderer.drawTableSprite(256, x, y,
                         FrameTransformer.transform(InputHandler.frames[277], flags),
                         TransformMode.fromFlags(flags), paletteOffset); break;
              case 279: SpriteRenderer.drawTableSprite(258, x, y,
                         FrameTransformer.transform(InputHandler.frames[279], flags),
                         TransformMode.fromFlags(flags), paletteOffset); break;
              case 280: SpriteRenderer.drawTableSprite(259, x, y,
                         FrameTransformer.transform(InputHandler.frames[280], flags),
                         TransformMode.fromFlags(flags), paletteOffset); break;
              case 281: SpriteRenderer.drawTableSprite(260, x, y,
                         FrameTransformer.transform(InputHandler.frames[281], flags),
                         TransformMode.fromFlags(flags), paletteOffset); break;
              case 282: SpriteRenderer.drawTableSprite(257, x, y,
                         FrameTransformer.transform(InputHandler.frames[282], flags),
                         TransformMode.fromFlags(flags), paletteOffset); break;
              case 283: SpriteRenderer.drawTableSprite(261, x, y,
                         FrameTransformer.transform(InputHandler.frames[283], flags),
                         TransformMode.fromFlags(flags), paletteOffset); break;
              case 284: SpriteRenderer.drawTableSprite(262, x, y,
                         FrameTransformer.transform(InputHandler.frames[284], flags),
                         TransformMode.fromFlags(flags), paletteOffset); break;
              case 285: SpriteRenderer.drawTableSprite(263, x, y,
                         FrameTransformer.transform(InputHandler.frames[285], flags),
                         TransformMode.fromFlags(flags), paletteOffset); break;
              case 286: SpriteRenderer.drawTableSprite(264, x, y,
                         FrameTransformer.transform(InputHandler.frames[286], flags),
                         TransformMode.fromFlags(flags), paletteOffset); break;
              case 287: SpriteRenderer.drawTableSprite(265, x, y,
                         FrameTransformer.transform(InputHandler.frames[287], flags),
                         TransformMode.fromFlags(flags), paletteOffset); break;
              case 288: SpriteRenderer.drawTableSprite(266, x, y,
                         FrameTransformer.transform(InputHandler.frames[288], flags),
                         TransformMode.fromFlags(flags), paletteOffset); break;
              case 289: SpriteRenderer.drawTableSprite(267, x, y,
                         FrameTransformer.transform(InputHandler.frames[289], flags),
                         TransformMode.fromFlags(flags), paletteOffset); break;
              case 290: SpriteRenderer.drawTableSprite(268, x, y,
                         FrameTransformer.transform(InputHandler.frames[290], flags),
                         TransformMode.fromFlags(flags), paletteOffset); break;
              case 291: SpriteRenderer.drawTableSprite(269, x, y,
                         FrameTransformer.transform(InputHandler.frames[291], flags),
                         TransformMode.fromFlags(flags), paletteOffset); break;
              case 292: SpriteRenderer.drawTableSprite(270, x, y,
                         FrameTransformer.transform(InputHandler.frames[292], flags),
                         TransformMode.fromFlags(flags), paletteOffset); break;
              case 293: SpriteRenderer.drawTableSprite(271, x, y,
                         FrameTransformer.transform(InputHandler.frames[293], flags),
                         TransformMode.fromFlags(flags), paletteOffset); break;
              default: break;
            }
            break;
          // Any type not listed under state 0, including negative values and values above 50, ends
          // here without drawing.
          default: break;
        }
        // This break keeps state 0 from falling into the state 1 switch. Without it, a state 0
        // call whose type and index match nothing above would run on into state 1 and draw there.
        // For example, type 25 with index 227 would draw image sprite 90 even though the caller
        // asked for state 0.
        break;

      // In state 1, flags is never read. Frame and mode both come from ImageTable for the matched
      // index, so whatever the caller passes in flags does not change a state 1 sprite. x, y and
      // paletteOffset are still passed through unchanged.
      case 1:
        // State 1 lists types 2, 18 to 25, 27 to 35 and 37 to 51. Types 0, 1, 3 to 17, 26 and 36
        // draw nothing in this state.
        switch (type) {
          case 2:
            switch (index) {
              // Most state 1 types react only to index 326, and some only to 227. A state 1 call
              // with a state 0 index such as 3, 8 or 9 draws nothing.
              case 326: SpriteRenderer.drawImageSprite(13, x, y,
                         ImageTable.frameAt(326),
                         ImageTable.modeAt(326), paletteOffset); break;
              default: break;
            }
            break;
          case 18:
            switch (index) {
              // Type 18 appears only in state 1. A type 18 call in state 0 reaches the default and
              // draws nothing.
              case 37: SpriteRenderer.drawImageSprite(69, x, y,
                        ImageTable.frameAt(37),
                        ImageTable.modeAt(37), paletteOffset); break;
              // Index 227 draws 68 and index 37 draws 69 for this type. 37 is the lowest index any
              // state 1 case matches.
              case 227: SpriteRenderer.drawImageSprite(68, x, y,
                         ImageTable.frameAt(227),
                         ImageTable.modeAt(227), paletteOffset); break;
              default: break;
            }
            break;
          case 19:
            switch (index) {
              case 326: SpriteRenderer.drawImageSprite(74, x, y,
                         ImageTable.frameAt(326),
                         ImageTable.modeAt(326), paletteOffset); break;
              default: break;
            }
            break;
          case 20:
            switch (index) {
              case 326: SpriteRenderer.drawImageSprite(76, x, y,
                         ImageTable.frameAt(326),
                         ImageTable.modeAt(326), paletteOffset); break;
              default: break;
            }
            break;
          case 21:
            switch (index) {
              case 326: SpriteRenderer.drawImageSprite(80, x, y,
                         ImageTable.frameAt(326),
                         ImageTable.modeAt(326), paletteOffset); break;
              default: break;
            }
            break;
          case 22:
            switch (index) {
              // Where a type appears in both states, its state 1 id comes right after its state 0
              // ids. Type 22 uses 82 and 83 in state 0 and 84 here. Type 31 uses 176 and 177, then
              // 178. Type 21 uses 78 and 79, then 80.
              case 326: SpriteRenderer.drawImageSprite(84, x, y,
                         ImageTable.frameAt(326),
                         ImageTable.modeAt(326), paletteOffset); break;
              default: break;
            }
            break;
          case 23:
            switch (index) {
              case 227: SpriteRenderer.drawImageSprite(86, x, y,
                         ImageTable.frameAt(227),
                         ImageTable.modeAt(227), paletteOffset); break;
              default: break;
            }
            break;
          case 24:
            switch (index) {
              case 227: SpriteRenderer.drawImageSprite(88, x, y,
                         ImageTable.frameAt(227),
                         ImageTable.modeAt(227), paletteOffset); break;
              default: break;
            }
            break;
          case 25:
            switch (index) {
              case 227: SpriteRenderer.drawImageSprite(90, x, y,
                         ImageTable.frameAt(227),
                         ImageTable.modeAt(227), paletteOffset); break;
              case 326: SpriteRenderer.drawImageSprite(91, x, y,
                         ImageTable.frameAt(326),
                         ImageTable.modeAt(326), paletteOffset); break;
              // Type 25 is the only state 1 type with four entries. Indices 328 and 424 draw 143
              // and 144, apart from the 90 and 91 used by 227 and 326.
              case 328: SpriteRenderer.drawImageSprite(143, x, y,
                         ImageTable.frameAt(328),
                         ImageTable.modeAt(328), paletteOffset); break;
              case 424: SpriteRenderer.drawImageSprite(144, x, y,
                         ImageTable.frameAt(424),
                         ImageTable.modeAt(424), paletteOffset); break;
              default: break;
            }
            break;
          case 27:
            switch (index) {
              case 326: SpriteRenderer.drawImageSprite(149, x, y,
                         ImageTable.frameAt(326),
                         ImageTable.modeAt(326), paletteOffset); break;
              default: break;
            }
            break;
          case 28:
            switch (index) {
              case 326: SpriteRenderer.drawImageSprite(156, x, y,
                         ImageTable.frameAt(326),
                         ImageTable.modeAt(326), paletteOffset); break;
              default: break;
            }
            break;
          case 29:
            switch (index) {
              case 326: SpriteRenderer.drawImageSprite(162, x, y,
                         ImageTable.frameAt(326),
                         ImageTable.modeAt(326), paletteOffset); break;
              default: break;
            }
            break;
          case 30:
            switch (index) {
              case 326: SpriteRenderer.drawImageSprite(174, x, y,
                         ImageTable.frameAt(326),
                         ImageTable.modeAt(326), paletteOffset); break;
              default: break;
            }
            break;
          case 31:
            switch (index) {
              case 326: SpriteRenderer.drawImageSprite(178, x, y,
                         ImageTable.frameAt(326),
                         ImageTable.modeAt(326), paletteOffset); break;
              default: break;
            }
            break;
          case 32:
            switch (index) {
              case 326: SpriteRenderer.drawImageSprite(182, x, y,
                         ImageTable.frameAt(326),
                         ImageTable.modeAt(326), paletteOffset); break;
              default: break;
            }
            break;
          case 33:
            switch (index) {
              case 326: SpriteRenderer.drawImageSprite(186, x, y,
                         ImageTable.frameAt(326),
                         ImageTable.modeAt(326), paletteOffset); break;
              default: break;
            }
            break;
          case 34:
            switch (index) {
              case 326: SpriteRenderer.drawImageSprite(190, x, y,
                         ImageTable.frameAt(326),
                         ImageTable.modeAt(326), paletteOffset); break;
              default: break;
            }
            break;
          case 35:
            switch (index) {
              case 326: SpriteRenderer.drawImageSprite(194, x, y,
                         ImageTable.frameAt(326),
                         ImageTable.modeAt(326), paletteOffset); break;
              default: break;
            }
            break;
          case 37:
            switch (index) {
              case 326: SpriteRenderer.drawImageSprite(204, x, y,
                         ImageTable.frameAt(326),
                         ImageTable.modeAt(326), paletteOffset); break;
              default: break;
            }
            break;
          case 38:
            switch (index) {
              case 326: SpriteRenderer.drawImageSprite(206, x, y,
                         ImageTable.frameAt(326),
                         ImageTable.modeAt(326), paletteOffset); break;
              default: break;
            }
            break;
          case 39:
            switch (index) {
              case 326: SpriteRenderer.drawImageSprite(208, x, y,
                         ImageTable.frameAt(326),
                         ImageTable.modeAt(326), paletteOffset); break;
              default: break;
            }
            break;
          case 40:
            switch (index) {
              case 326: SpriteRenderer.drawImageSprite(210, x, y,
                         ImageTable.frameAt(326),
                         ImageTable.modeAt(326), paletteOffset); break;
              default: break;
            }
            break;
          case 41:
            switch (index) {
              case 326: SpriteRenderer.drawImageSprite(212, x, y,
                         ImageTable.frameAt(326),
                         ImageTable.modeAt(326), paletteOffset); break;
              default: break;
            }
            break;
          case 42:
            switch (index) {
              case 326: SpriteRenderer.drawImageSprite(216, x, y,
                         ImageTable.frameAt(326),
                         ImageTable.modeAt(326), paletteOffset); break;
              default: break;
            }
            break;
          case 43:
            switch (index) {
              case 326: SpriteRenderer.drawImageSprite(220, x, y,
                         ImageTable.frameAt(326),
                         ImageTable.modeAt(326), paletteOffset); break;
              default: break;
            }
            break;
          case 44:
            switch (index) {
              case 326: SpriteRenderer.drawImageSprite(222, x, y,
                         ImageTable.frameAt(326),
                         ImageTable.modeAt(326), paletteOffset); break;
              default: break;
            }
            break;
          case 45:
            switch (index) {
              case 326: SpriteRenderer.drawImageSprite(224, x, y,
                         ImageTable.frameAt(326),
                         ImageTable.modeAt(326), paletteOffset); break;
              default: break;
            }
            break;
          case 46:
            switch (index) {
              case 326: SpriteRenderer.drawImageSprite(226, x, y,
                         ImageTable.frameAt(326),
                         ImageTable.modeAt(326), paletteOffset); break;
              default: break;
            }
            break;
          case 47:
            switch (index) {
              case 326: SpriteRenderer.drawImageSprite(228, x, y,
                         ImageTable.frameAt(326),
                         ImageTable.modeAt(326), paletteOffset); break;
              default: break;
            }
            break;
          case 48:
            switch (index) {
              case 227: SpriteRenderer.drawImageSprite(230, x, y,
                         ImageTable.frameAt(227),
                         ImageTable.modeAt(227), paletteOffset); break;
              default: break;
            }
            break;
          case 49:
            switch (index) {
              case 227: SpriteRenderer.drawImageSprite(232, x, y,
                         ImageTable.frameAt(227),
                         ImageTable.modeAt(227), paletteOffset); break;
              default: break;
            }
            break;
          case 50:
            switch (index) {
              // Type 50 in state 1 uses ids 235 and 236, just below the 237 to 268 range its state
              // 0 entries draw.
              case 227: SpriteRenderer.drawImageSprite(235, x, y,
                         ImageTable.frameAt(227),
                         ImageTable.modeAt(227), paletteOffset); break;
              case 326: SpriteRenderer.drawImageSprite(236, x, y,
                         ImageTable.frameAt(326),
                         ImageTable.modeAt(326), paletteOffset); break;
              default: break;
            }
            break;
          case 51:
            switch (index) {
              case 326: SpriteRenderer.drawImageSprite(275, x, y,
                         ImageTable.frameAt(326),
                         ImageTable.modeAt(326), paletteOffset); break;
              // Index 373 draws 274, one below the 275 drawn for index 326.
              case 373: SpriteRenderer.drawImageSprite(274, x, y,
                         ImageTable.frameAt(373),
                         ImageTable.modeAt(373), paletteOffset); break;
              default: break;
            }
            break;
          // Types not listed under state 1 end here without drawing. Nothing is read from
          // ImageTable for them.
          default: break;
        }
        break;
      // Any state other than 0 or 1 ends here. No sprite is drawn and no table is read.
      default: break;
    }
  }
}
