/*
 * Fills every empty MainCanvas sprite slot with a solid image. Fade frames get white with rising
 * alpha, the stage ids chosen by GameState.setupLevel get 640 by 360, id 465 gets 300 by 360, and
 * the rest get 40 by 40 in their colorOf colour. Filled slots are skipped, so the calls from
 * Game.startApp and Loading step 0 only fill gaps.
 */
import javax.microedition.lcdui.Image;

// Sprite art is a missing resource: every sprite slot gets a plain single-colour placeholder.
public class ImageLoader {

    static void loadPlaceholders() {
        int[] fade = BattleRenderer.fadeFrames;
        for (int k = 0; k < fade.length; k++) {
            if (MainCanvas.sprites[fade[k]] == null) {
                int[] px = new int[40 * 40];
                // Alpha is (k + 1) * 255 / fade.length; with four frames that gives 63, 127, 191
                // and 255.
                ArrayUtil.fill(px, (k + 1) * 255 / fade.length << 24 | 0xFFFFFF);
                SpriteSlot slot = new SpriteSlot();
                slot.image = Image.createRGBImage(px, 40, 40, true);
                MainCanvas.sprites[fade[k]] = slot;
            }
        }
        for (int n = 0; n < MainCanvas.sprites.length; n++) {
            if (MainCanvas.sprites[n] != null) {
                continue;
            }
            int w = 40;
            int h = 40;
            int color = colorOf(n);
            if (n == 139 || n == 365 || n == 196 || n == 386 || n == 338 || n == 170 || n == 316) {
                w = 640;
                h = 360;
                color = 0x2F6B2F;
            } else if (n == 465) {
                w = 300;
                h = 360;
                color = 0x7A5A30;
            }
            int[] px = new int[w * h];
            ArrayUtil.fill(px, 0xFF000000 | color);
            SpriteSlot slot = new SpriteSlot();
            slot.image = Image.createRGBImage(px, w, h, false);
            MainCanvas.sprites[n] = slot;
        }
    }

    // A different plain colour per sprite id (never the key colour 0x6D6307).
    static int colorOf(int n) {
        // The mask clears bit 6 of each channel and the whole top byte, then 0x404040 sets bit 6,
        // so each channel is at least 0x40; n = 0 gives 0x404040.
        return 0x404040 | n * 0x9E3779 & 0xBFBFBF;
    }

    static Image loadScaled(int n, int fx, int fy) {
        // Returns the slot's image, or null for an empty slot; fx and fy are not used.
        return MainCanvas.sprites[n] != null ? (Image) MainCanvas.sprites[n].image : null;
    }

    static Image prepare(Image img, boolean b) {
        return img;
    }

    static int groupOf(int n) {
        return 0;
    }

    static int frameIndex(int group, int n) {
        return 0;
    }

    static int imageIndex(int group, int frame) {
        return 0;
    }

    static int imageCount(int group) {
        return 0;
    }

    static int accumulateOffset(int group, int count, int n, int acc) {
        return acc;
    }
}
