import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts the MIDlet Game once in a headless MicroEmulator (640x360) and drives it frame by frame. */
public class GameHarness {
    static Game game;

    static synchronized void boot() throws Exception {
        if (game == null) {
            Headless.main(new String[] {"--resizableDevice", "640", "360", "--appclassloader", "system", "Game"});
            long end = System.currentTimeMillis() + 30000;
            while (!Game.ready && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            game = (Game) MIDletBridge.getCurrentMIDlet();
        }
    }

    /** Boots, stops the frame thread so that the test steps the frames, and goes back to the main menu. */
    static void start() throws Exception {
        boot();
        game.destroyApp(true);
        Thread.sleep(120);
        Input.clear();
        EffectManager.resetTouch();
        ScreenManager.goToScreen(2);
        frames(1);
    }

    static void frames(int n) {
        for (int i = 0; i < n; i++) {
            MainMenu.update();
        }
    }

    /** Runs frames until the game state is reached (or a limit passes); returns whether it was reached. */
    static boolean framesUntilState(int state, int limit) {
        for (int i = 0; i < limit && GameManager.currentState != state; i++) {
            MainMenu.update();
        }
        return GameManager.currentState == state;
    }

    static void tap(int x, int y) {
        MainCanvas.instance.pointerPressed(x, y);
        frames(1);
        MainCanvas.instance.pointerReleased(x, y);
        paint();
        frames(1);
    }

    static void key(int gameAction) {
        int code = MainCanvas.instance.getKeyCode(gameAction);
        MainCanvas.instance.keyPressed(code);
        frames(1);
        MainCanvas.instance.keyReleased(code);
        frames(1);
    }

    static void softKey(int code) {
        MainCanvas.instance.keyPressed(code);
        frames(1);
        MainCanvas.instance.keyReleased(code);
        frames(1);
    }

    static Image screen;

    /** Paints a frame over the last one, as on the device's screen; returns its pixels. */
    static int[] paint() {
        if (screen == null) {
            screen = Image.createImage(640, 360);
        }
        MainCanvas.instance.paint(screen.getGraphics());
        int[] px = new int[640 * 360];
        screen.getRGB(px, 0, 640, 0, 0, 640, 360);
        return px;
    }

    static int[] center(int zone) {
        return new int[] {(BoundsTable.left[zone] + BoundsTable.right[zone]) / 2,
                (BoundsTable.top[zone] + BoundsTable.bottom[zone]) / 2};
    }

    static void tapZone(int zone) {
        int[] c = center(zone);
        tap(c[0], c[1]);
    }

    static final int FIRE = Canvas.FIRE, UP = Canvas.UP, DOWN = Canvas.DOWN, LEFT = Canvas.LEFT, RIGHT = Canvas.RIGHT;
}
