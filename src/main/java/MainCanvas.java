/*
 * Serves as the full-screen game canvas: it forwards key presses to Input and pointer events to
 * EffectManager, paints by clearing once on request and then delegating to MainMenu, and keeps a
 * static table of sprite images that painters draw by index. Static fields hold the canvas size,
 * taken from the design size, and the Graphics being painted, which is non-null only during paint.
 * A slot must be filled by loadSprite before drawSprite or the size getters can see it; an empty
 * slot draws nothing and reports size 0.
 */
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public class MainCanvas extends GameCanvas {

    public void paint(Graphics g) {
        // Nothing is painted until initialized is set; a paused canvas first runs showNotify to
        // restore full screen and resume before drawing.
        if (!initialized) {
            return;
        }

        // Exposes g to other code only for the length of this call; it is reset to null at the
        // end.
        currentGraphics = g;
        paintReady = true;

        if (paused) {
            showNotify();
        }

        // The black clear runs once per needsClear request and is skipped while paused, so the
        // flag stays set until the next unpaused paint.
        if (needsClear && !paused) {
            g.setColor(0);
            g.setClip(0, 0, canvasWidth, canvasHeight);
            g.fillRect(0, 0, canvasWidth, canvasHeight);
            needsClear = false;
        }
        if (Game.showMainMenu) {
            MainMenu.paintGame(g);
        }

        currentGraphics = null;
    }

    protected void keyPressed(int keyCode) {
        Input.press(keyCode);
    }

    protected void keyReleased(int keyCode) {
        Input.release(keyCode);
    }

    protected void pointerPressed(int x, int y) {
        if (EffectManager.initialized) {
            EffectManager.onTouchDown(x, y);
        }
    }

    protected void pointerReleased(int x, int y) {
        if (EffectManager.initialized) {
            EffectManager.onTouchUp(x, y);
        }
    }

    protected void pointerDragged(int x, int y) {
        if (EffectManager.initialized) {
            EffectManager.onTouchDrag(x, y);
        }
    }

    public MainCanvas() {
        super(false);
        instance = this;
        setFullScreenMode(true);
        designWidth = 640;
        designHeight = 360;
        updateSize();
    }

    static void updateSize() {
        canvasWidth = designWidth;
        canvasHeight = designHeight;
        // Halves round up for odd sizes: 640 gives 320, while 641 would give 321.
        halfWidth = (canvasWidth >> 1) + (canvasWidth & 1);
        halfHeight = (canvasHeight >> 1) + (canvasHeight & 1);
    }

    protected void hideNotify() {
        ArrayUtil.pause();
    }

    protected void showNotify() {
        instance.setFullScreenMode(true);
        fullScreenPending = false;
        ArrayUtil.resume();
    }

    static void drawSprite(Graphics g, int n, int x, int y, int anchor, int flip) {
        if (sprites[n] != null) {
            int transform = 0;
            // The requested flip is XORed with the slot's stored flags, so asking to mirror an
            // already mirrored sprite cancels out; bit 1 adds TRANS_MIRROR, bit 2 adds
            // TRANS_MIRROR_ROT180, and both bits OR the two constants together.
            int bitMask = flip ^ sprites[n].flags;

            if ((bitMask & 1) != 0) {
                transform |= Sprite.TRANS_MIRROR;
            }

            if ((bitMask & 2) != 0) {
                transform |= Sprite.TRANS_MIRROR_ROT180;
            }

            int width = ((Image) sprites[n].image).getWidth();
            int height = ((Image) sprites[n].image).getHeight();

            g.drawRegion((Image) sprites[n].image, 0, 0, width, height, transform, x, y, anchor);

            // Every drawn sprite also passes its index, position and anchor to addTouchZone under
            // the current effect group.
            SpriteDispatcher2.addTouchZone(EffectManager.currentGroup, 1, n, g, x, y, -1, anchor);
        }
    }

    static void drawSpriteAt(Graphics g, int n, int x, int y, int anchor) {
        drawSprite(g, n, x, y, anchor, 0);
    }


    static void loadSprite(int n, byte[] source, int dataOffset, int dataLength, int startIndex, int flags, int colorKey, int variant, long mapKey) {
        // Clears the two low flip bits of flags, so flags 0x0B gives 0x08.
        int tableOffset = flags & ~(flags & 3);
        int imageCopy = -1;
        // Looks through slots from startIndex up to n for one with the same colorKey and variant
        // whose flags differ only in the flip bits; a match shares its Image instead of decoding
        // again.
        for (int i = startIndex; i < n; i++) {
            if (sprites[i] == null || sprites[i].colorKey != colorKey) continue;
            if (sprites[i].variant == variant && ((sprites[i].flags ^ flags) & ~3) == 0) {
                imageCopy = i;
                break;
            }
        }

        SpriteSlot slot = new SpriteSlot();
        slot.variant = variant;
        slot.colorKey = colorKey;
        slot.flags = (byte) flags;
        slot.timestamp = mapKey;

        if (imageCopy == -1) {
            byte[] decoded = ImageDataDecoder.decode(source, dataOffset, dataLength, tableOffset, colorKey, variant);
            slot.image = Image.createImage(decoded, 0, dataLength);
        } else {
            slot.image = sprites[imageCopy].image;
        }

        sprites[n] = slot;

    }

    static int getSpriteWidth(int n) {
        return sprites[n] != null ? ((Image) sprites[n].image).getWidth() : 0;
    }

    static int getSpriteHeight(int n) {
        return sprites[n] != null ? ((Image) sprites[n].image).getHeight() : 0;
    }

    static Graphics currentGraphics;
    static String message = "";
    static MainCanvas instance;
    static int canvasWidth;
    static int canvasHeight;
    static int halfWidth;
    static int halfHeight;
    static int designWidth;
    static int designHeight;
    static int scale = 1;
    static int mode = 0;
    static boolean paused = false;
    static boolean needsClear = false;
    static boolean paintReady = true;
    static boolean fullScreenPending = false;
    /**
     * Holds 564 slots, so every index given to drawSprite, loadSprite or the size getters must be
     * below 564.
     */
    static SpriteSlot[] sprites = new SpriteSlot[564];
    public static Hashtable spriteCache = new Hashtable();
    public static Hashtable imageCache = new Hashtable();
    public static boolean initialized = false;
}
