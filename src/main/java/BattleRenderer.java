/*
 * Paints one battle frame back to front: stage, two effect layers, then units and enemies row by
 * row, projectiles, objects, a freeze shade over occupied cells, the entity pool, and last the
 * HUD, menus, dialog, flash and overlays. The shake offset from BattleScreen is read once and
 * added to every world layer, while HUD and menu calls get 0, 0, so only the world shakes. Entity
 * data is read from flat int tables as index times stride plus field offset. init must run before
 * resetCaches, since it creates pendingItems.
 */
import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// In-game renderer and view (fixed 640x360 view, no camera movement).
public class BattleRenderer {
    static boolean initialized;
    static Graphics screenGraphics;
    // flash steps, faint to strong: placeholder sprite ids not used by other code
    static int[] fadeFrames = {541, 547, 548, 549, 550, 551, 552, 553, 554, 555, 556, 557, 558, 559, 560, 561, 562, 563};
    static StringBuffer textBuffer = new StringBuffer(64);
    static Image soldOutImage;
    static Vector pendingItems;
    static Image shopLabelImage;
    static int stageId;

    static void init() {
        // Only the Graphics of the 640x360 off-screen image is kept; the image is reachable only
        // through it.
        screenGraphics = Image.createImage(640, 360).getGraphics();
        pendingItems = new Vector();
    }

    static void resetCaches() {
        // pendingItems is null until init has run, so this call needs init first.
        pendingItems.removeAllElements();
    }

    static void update() {
    }

    static void shift() {
    }

    static void invalidate() {
    }

    static int getTierOffsetAt(int x, int row) {
        return 0;
    }

    static int getPaddingX() {
        return 0;
    }

    static void drawGameFrame(Graphics g) {
        // Read once so every world layer shifts by the same amount within a frame.
        int sx = BattleScreen.shakeOffsetX;
        int sy = BattleScreen.shakeOffsetY;
        // The clip is reset from view 2's screen values first, so a clip left by earlier drawing
        // cannot cut this frame.
        DrawUtil.resetClip(g, 2);

        // Anchor 20 is TOP | LEFT; the stage comes first so every later layer paints over it.
        MainCanvas.drawSpriteAt(g, stageId, sx, sy, 20);

        for (int i = 0; i < EffectPool.capacity; i++) {
            if (EffectPool.isActive(i)) {
                int base = i * EffectPool.stride;
                MainCanvas.drawSpriteAt(g, EffectPool.slots[base + EffectPool.frameSlot],
                        MathUtil.toPixels(EffectPool.slots[base + EffectPool.xSlot]) + sx,
                        MathUtil.toPixels(EffectPool.slots[base + EffectPool.ySlot] + EffectPool.slots[base + EffectPool.extraSlot]) + sy, 20);
            }
        }

        for (int i = 0; i < EffectTable.MAX_SLOTS; i++) {
            if (EffectTable.isActive(i)) {
                int base = i * EffectTable.stride;
                MainCanvas.drawSpriteAt(g, 0, MathUtil.toPixels(EffectTable.slots[base + EffectTable.xOffset]) + sx,
                        MathUtil.toPixels(EffectTable.slots[base + EffectTable.yOffset]) + sy, 20);
            }
        }

        // Rows go 0 to 5, so lower rows overlap higher ones; within a row units are drawn before
        // enemies, so an enemy paints over a unit in its row. A unit's row is its cell index in
        // posField divided by the 9 columns.
        for (int row = 0; row < 6; row++) {
            for (int i = 0; i < EntityTable2.slotCount; i++) {
                int base = i * EntityTable2.stride;
                if (!EntityTable2.isActive(i) || EntityTable2.slots[base + EntityTable2.posField] / 9 != row) {
                    continue;
                }
                // Fills EntityTable2.offsets for this type; it must come before the draw below
                // reads idxDrawX and idxDrawY.
                EntityTable2.loadTypeOffsets(EntityTable2.slots[base + EntityTable2.typeField]);
                int sprite = EntityTable2.slots[base + EntityTable2.spriteField];
                int frame = EntityTable2.slots[base + EntityTable2.frameField];
                SeedUtil.setSlot(sprite, EntityTable2.slots[base + EntityTable2.curFrameField], frame, EntityTable2.slots[base + EntityTable2.animField]);
                SpriteRenderer2.drawSprite(g, sprite, frame,
                        EntityTable2.slots[base + EntityTable2.pxField] + EntityTable2.offsets[EntityTable2.idxDrawX] + sx,
                        EntityTable2.slots[base + EntityTable2.pyField] + EntityTable2.offsets[EntityTable2.idxDrawY] + sy, 0, 0, 0, false);
            }
            for (int i = 0; i < Enemies.CAPACITY; i++) {
                int base = i * Enemies.stride;
                if (!Enemies.isActive(i) || Enemies.data[base + Enemies.rowOffset] != row) {
                    continue;
                }
                // Enemies.hasFlag returns false for every input, and loadTypeOffsets sets x 0 and
                // y -60, so each enemy sprite is drawn 60 pixels above its stored foot y.
                Enemies.loadTypeOffsets(Enemies.data[base + Enemies.typeOffset], Enemies.hasFlag(9, i));
                int sprite = Enemies.data[base + Enemies.spriteField];
                int frame = Enemies.data[base + Enemies.frameField];
                SeedUtil.setSlot(sprite, frame, Enemies.data[base + Enemies.spriteField2], Enemies.data[base + Enemies.drawField]);
                SpriteRenderer2.drawSprite(g, sprite, frame,
                        MathUtil.toPixels(Enemies.data[base + Enemies.fixedXOffset]) + Enemies.baseOffsets[Enemies.xBaseIndex] + sx,
                        MathUtil.toPixels(Enemies.data[base + Enemies.fixedYOffset]) + Enemies.baseOffsets[Enemies.yBaseIndex] + sy, 0, 0, 0, false);
            }
        }

        // Projectiles come after all rows, so they show above every unit and enemy.
        for (int i = 0; i < Projectiles.capacity; i++) {
            if (Projectiles.isLive(i)) {
                int base = i * Projectiles.stride;
                MainCanvas.drawSpriteAt(g, 0, MathUtil.toPixels(Projectiles.data[base + Projectiles.xField]) + sx,
                        MathUtil.toPixels(Projectiles.data[base + Projectiles.yField]) + sy, 20);
            }
        }

        ObjectTypes.drawAll(g);

        // While frozen, each grid cell not holding -1 is shaded with 80 percent black over the
        // cell rect from Cursor.loadCellRect.
        if (GameState.isFrozen()) {
            for (int cell = 0; cell < GameState.rowCount * 9; cell++) {
                if (GameState.gridCells[cell] != -1) {
                    Cursor.loadCellRect(cell, 2);
                    DrawUtil.fillAlpha(g, 80, Cursor.rect[Cursor.rectX] + sx, Cursor.rect[Cursor.rectY] + sy,
                            Cursor.rect[Cursor.rectW], Cursor.rect[Cursor.rectH], 2);
                }
            }
        }

        for (int i = 0; i < EntityPool.MAX_ENTRIES; i++) {
            if (EntityPool.isActive(i)) {
                int base = i * EntityPool.entryStride;
                MainCanvas.drawSpriteAt(g, 0, MathUtil.toPixels(EntityPool.entries[base + EntityPool.offsetX]) + sx,
                        MathUtil.toPixels(EntityPool.entries[base + EntityPool.offsetY]) + sy, 20);
            }
        }

        // HUD, menu and dialog layers are drawn unshaken at 0, 0; only the selection receives sx
        // and sy.
        HudPainter.paintAll(g, 0, 0);
        if (GameState.bonusTurn) {
            HudPainter.paintSlots(g, 0, 0);
        }
        HudPainter.paintCounter(g);
        SelectionController.paintSelection(g, sx, sy);
        GameMenu.drawPanel(g, 0, 0);
        GameMenu.drawList(g, 0, 0);
        CrazyDaveDialog.drawBubble(g, 0, 0);
        ObjectPool.drawAll(g);
        // A negative flashColor means no flash; otherwise its sprite is tiled over the whole
        // 640x360 view.
        if (BattleScreen.flashColor >= 0) {
            DrawUtil.drawTiled(g, fadeFrames[BattleScreen.flashColor], 0, 0, 640, 360, 20, 2);
        }
        SeedOverlay.drawOverlay(g);
        SpriteDrawer.paint(g);
    }
}
