/*
 * MIDlet entry point. The first startApp builds the canvas, fills sprite slots, initialises game
 * and menu state and opens screen 2. It then starts one thread whose loop paints, updates the menu
 * and sleeps so each pass takes about 55 ms, until destroyApp clears running.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Game extends MIDlet implements Runnable {
    static boolean showMainMenu = false;
    static boolean ready = false;

    private MainCanvas canvas;
    private Thread thread;
    private volatile boolean running;

    static int scale(int count) {
        return 0;
    }

    protected void startApp() {
        // The null check lets a resume after pauseApp keep the existing canvas and state instead
        // of initialising again.
        if (canvas == null) {
            canvas = new MainCanvas();
            ImageLoader.loadPlaceholders();
            GameManager.init();
            MainMenu.initMenu();
            ScreenManager.goToScreen(2);
            MainCanvas.initialized = true;
            showMainMenu = true;
            ready = true;
        }
        Display.getDisplay(this).setCurrent(canvas);
        if (thread == null) {
            running = true;
            thread = new Thread(this);
            thread.start();
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        // The loop leaves after its current pass; the thread is not interrupted.
        running = false;
        thread = null;
    }

    public void run() {
        while (running) {
            long start = System.currentTimeMillis();
            // painted first: paintGame tests the shop button's release before update consumes it
            canvas.repaint();
            canvas.serviceRepaints();
            MainMenu.update();
            // This is the time left in the 55 ms budget: a 20 ms pass sleeps 35 ms, and a pass
            // that overruns still sleeps 1 ms.
            long wait = 55 - (System.currentTimeMillis() - start);
            try {
                Thread.sleep(wait > 0 ? wait : 1);
            } catch (InterruptedException e) {
            }
        }
    }
}
