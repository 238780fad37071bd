/*
 * Wraps Graphics calls: clip from screen values, image draws that accept null, mirrored draws, a
 * sprite tiled over a box, translucent black fills from cached RGB tiles, and colour-key
 * transparency. drawTiled and fillAlpha save the caller's clip, narrow it to the box and restore
 * it, so callers keep their clip. The layer arguments are not used.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class DrawUtil {

    /**
     * One 64x64 tile per percentage 0..100, created on first use.
     */
    static Image[] alphaTiles = new Image[101];

    static void resetClip(Graphics g, int view) {
        g.setClip(ScreenUtil.screenValue(view, 0), ScreenUtil.screenValue(view, 1),
                ScreenUtil.screenValue(view, 3), ScreenUtil.screenValue(view, 4));
    }

    static void setClip(Graphics g, int x, int y, int w, int h, int layer) {
        g.setClip(x, y, w, h);
    }

    static void drawImage(Graphics g, Image img, int x, int y, int anchor, int layer) {
        if (img != null) {
            g.drawImage(img, x, y, anchor);
        }
    }

    static void drawImageCell(Graphics g, Image img, int flip, int x, int y, int anchor, int layer) {
        if (img == null) {
            return;
        }
        int transform = Sprite.TRANS_NONE;
        // Both bits mean a 180-degree turn; this test comes first, since bit 1 alone would
        // otherwise win. Bit 2 alone gives a vertical flip.
        if ((flip & 3) == 3) {
            transform = Sprite.TRANS_ROT180;
        } else if ((flip & 1) != 0) {
            transform = Sprite.TRANS_MIRROR;
        } else if ((flip & 2) != 0) {
            transform = Sprite.TRANS_MIRROR_ROT180;
        }
        g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, x, y, anchor);
    }

    // Tiles the sprite over the w x h box placed at x, y by anchor.
    static void drawTiled(Graphics g, int sprite, int x, int y, int w, int h, int anchor, int layer) {
        int sw = MainCanvas.getSpriteWidth(sprite);
        int sh = MainCanvas.getSpriteHeight(sprite);
        // An empty sprite or box draws nothing.
        if (sw <= 0 || sh <= 0 || w <= 0 || h <= 0) {
            return;
        }
        // The anchor is turned into a top-left corner: HCENTER with x 320 and w 100 starts at 270.
        if ((anchor & Graphics.HCENTER) != 0) {
            x -= w / 2;
        } else if ((anchor & Graphics.RIGHT) != 0) {
            x -= w;
        }
        if ((anchor & Graphics.VCENTER) != 0) {
            y -= h / 2;
        } else if ((anchor & Graphics.BOTTOM) != 0) {
            y -= h;
        }
        int cx = g.getClipX();
        int cy = g.getClipY();
        int cw = g.getClipWidth();
        int ch = g.getClipHeight();
        // clipRect intersects with the current clip, so the last row and column of tiles are cut
        // at the box edge.
        g.clipRect(x, y, w, h);
        for (int ty = y; ty < y + h; ty += sh) {
            for (int tx = x; tx < x + w; tx += sw) {
                MainCanvas.drawSpriteAt(g, sprite, tx, ty, 20);
            }
        }
        g.setClip(cx, cy, cw, ch);
    }

    // Black at pct percent opacity, tiled from a cached translucent image.
    static void fillAlpha(Graphics g, int pct, int x, int y, int w, int h, int layer) {
        if (pct <= 0 || w <= 0 || h <= 0) {
            return;
        }
        // Values above 100 use the 100 tile.
        pct = Math.min(pct, 100);
        if (alphaTiles[pct] == null) {
            int[] px = new int[64 * 64];
            // The shift binds looser than the division, so pct 80 puts alpha 204 in the top byte
            // of black pixels.
            ArrayUtil.fill(px, pct * 255 / 100 << 24);
            alphaTiles[pct] = Image.createRGBImage(px, 64, 64, true);
        }
        int cx = g.getClipX();
        int cy = g.getClipY();
        int cw = g.getClipWidth();
        int ch = g.getClipHeight();
        g.clipRect(x, y, w, h);
        for (int ty = y; ty < y + h; ty += 64) {
            for (int tx = x; tx < x + w; tx += 64) {
                g.drawImage(alphaTiles[pct], tx, ty, 20);
            }
        }
        g.setClip(cx, cy, cw, ch);
    }

    static void fillRect(Graphics g, int x, int y, int w, int h, int layer) {
        g.fillRect(x, y, w, h);
    }

    static void drawRect(Graphics g, int x, int y, int w, int h, int layer) {
        g.drawRect(x, y, w, h);
    }

    static Image makeTransparent(Image img, int rgb) {
        if (img == null) {
            return null;
        }
        int w = img.getWidth();
        int h = img.getHeight();
        int[] data = new int[w * h];
        img.getRGB(data, 0, w, 0, 0, w, h);
        for (int i = 0; i < data.length; i++) {
            // Only the RGB part is compared, so a pixel of that colour at any alpha becomes fully
            // transparent; a new image is returned.
            if ((data[i] & 0xFFFFFF) == rgb) {
                data[i] = 0;
            }
        }
        return Image.createRGBImage(data, w, h, true);
    }

    static int imageWidth(Image img) {
        return img != null ? img.getWidth() : 0;
    }

    static int imageHeight(Image img) {
        return img != null ? img.getHeight() : 0;
    }

    // Only reached at a design width of 240.
    static void drawImageGlyph(Graphics g, Image img, int x, int y, int w, int h, String frames, int frame) {
    }
}
