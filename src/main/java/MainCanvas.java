import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class MainCanvas extends GameCanvas {

    public void paint(Graphics g) {
        if (!initialized) {
            return;
        }

        currentGraphics = g;
        paintReady = true;

        if (paused) {
            showNotify();
        }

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

    protected void keyPressed(int n) {
        Input.press(n);
    }

    protected void keyReleased(int n) {
        Input.release(n);
    }

    protected void pointerPressed(int u, int v) {
        if (EffectManager.initialized) {
            EffectManager.onTouchDown(u, v);
        }
    }

    protected void pointerReleased(int u, int v) {
        if (EffectManager.initialized) {
            EffectManager.onTouchUp(u, v);
        }
    }

    protected void pointerDragged(int u, int v) {
        if (EffectManager.initialized) {
            EffectManager.onTouchDrag(u, v);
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

    static void drawSprite(Graphics g, int n, int u, int v, int w, int just) {
        if (sprites[n] != null) {
            int transform = 0;
            int bitMask = just ^ sprites[n].flags;

            if ((bitMask & 1) != 0) {
                transform |= 2;
            }

            if ((bitMask & 2) != 0) {
                transform |= 1;
            }

            int width = ((Image) sprites[n].image).getWidth();
            int height = ((Image) sprites[n].image).getHeight();

            g.drawRegion((Image) sprites[n].image, 0, 0, width, height, transform, u, v, w);

            SpriteDispatcher2.addTouchZone(EffectManager.currentGroup, 1, n, g, u, v, -1, w);
        }
    }

    static void drawSpriteAt(Graphics g, int n, int u, int v, int w) {
        drawSprite(g, n, u, v, w, 0);
    }


    static void loadSprite(int n, byte[] source, int dataOffset, int dataLength, int startIndex, int flags, int colorKey, int variant, long mapKey) {
        int tableOffset = flags & ~(flags & 3);
        int imageCopy = -1;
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
    static SpriteSlot[] sprites = new SpriteSlot[564];
    public static Hashtable spriteCache = new Hashtable();
    public static Hashtable imageCache = new Hashtable();
    public static boolean initialized = false;
}
