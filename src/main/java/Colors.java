/*
 * Holds value curves by id, an easing step that returns through outPos and outVel, and builds
 * images by tiling a sprite on a key-coloured background, stamping end caps and clearing the key
 * colour. The three public builders only map their arguments onto build and ignore the Graphics
 * they are given.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Colors {

    /**
     * Pixels of exactly this RGB become transparent after drawing, including any such pixels
     * inside the sprite.
     */
    static final int KEY = 0x6D6307;

    // Value curves by id; ids without data are empty.
    static final int[][] curves = {
        {}, {}, {}, {}, {},
        {0, 1, 2, 3},
        {}, {}, {},
        {0, 2, 4, 6, 8, 10, 8, 6, 4, 2}
    };

    static int outPos;
    static int outVel;

    static int frameCount(int curve) {
        // An empty curve has 0 frames, so getLimit returns -1 for it.
        return curves[curve].length;
    }

    static int frameValue(int curve, int i) {
        return curves[curve][i];
    }

    static int getLimit(int curve) {
        return frameCount(curve) - 1;
    }

    // One eased step of pos toward target; the speed decays by ease but stays at least step.
    static void stepEase(int vel, int step, int ease, int pos, int target) {
        int d = target - pos;
        if (d == 0) {
            outPos = target;
            outVel = 0;
            return;
        }
        // The speed never drops below step: from pos 0 toward 10 with step 3, a decayed speed of 1
        // still moves to 3.
        int v = Math.max(Math.abs(MathUtil.mul(vel, ease)), Math.abs(step));
        if (d < 0) {
            v = -v;
        }
        pos += v;
        // An overshoot is clamped: pos 9 moving by 3 toward 10 ends at 10 with speed 0. Results
        // sit in outPos and outVel, so read them before the next call.
        if (d > 0 ? pos >= target : pos <= target) {
            pos = target;
            v = 0;
        }
        outPos = pos;
        outVel = v;
    }

    static Image renderImage(Graphics g, int w, int h, int sprite, boolean horiz) {
        // The flag is inverted: horiz false places the end cap at the bottom.
        return build(w, h, sprite, -1, -1, !horiz);
    }

    static Image createBubbleImageFull(Graphics g, int w, int h, int sprite, int mode, boolean b,
            int capStart, int capEnd, int c, int d) {
        return build(w, h, sprite, capStart, capEnd, mode == 1);
    }

    static Image renderPanelImage(Graphics g, int w, int h, int sprite, boolean b, int capL, int capR,
            boolean c, boolean d) {
        return build(w, h, sprite, capL, capR, false);
    }

    // w x h image tiled with sprite, caps at both ends (-1 none), key colour made transparent.
    static Image build(int w, int h, int sprite, int capStart, int capEnd, boolean vertical) {
        // Image.createImage rejects sizes below 1, so zero or negative sizes become 1.
        Image img = Image.createImage(Math.max(1, w), Math.max(1, h));
        Graphics ig = img.getGraphics();
        ig.setColor(KEY);
        ig.fillRect(0, 0, w, h);
        DrawUtil.drawTiled(ig, sprite, 0, 0, w, h, 20, 2);
        if (capStart != -1) {
            MainCanvas.drawSpriteAt(ig, capStart, 0, 0, 20);
        }
        if (capEnd != -1) {
            if (vertical) {
                // Anchor 36 is LEFT | BOTTOM, putting the cap on the bottom edge; 24 below is
                // RIGHT | TOP, putting it on the right edge.
                MainCanvas.drawSpriteAt(ig, capEnd, 0, h, 36);
            } else {
                MainCanvas.drawSpriteAt(ig, capEnd, w, 0, 24);
            }
        }
        return DrawUtil.makeTransparent(img, KEY);
    }
}
