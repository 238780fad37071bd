/**
 * Starts one of six mini-game modes. start closes any open screen, marks a mini-game as running
 * and shows the label, then raises the Flags field for the index (index 0 hides the HUD instead)
 * and starts level 1 + index with second argument 5. Each startXxx wrapper ignores its boolean and
 * passes a fixed index from 0 to 5. An index outside 0..5 raises no mode flag but still starts a
 * level.
 */
public class MiniGames {
    static boolean running;

    static void start(int index) {
        ScreenManager.goToScreen(-1);
        running = true;
        Flags.labelVisible = true;
        switch (index) {
            case 0:
                Flags.hudHidden = true;
                break;
            case 1:
                Flags.starSwapGame = true;
                break;
            case 2:
                Flags.indestructibleGame = true;
                break;
            case 3:
                Flags.invisibleWarGame = true;
                break;
            case 4:
                Flags.zombieRunGame = true;
                break;
            case 5:
                Flags.slotsGame = true;
                break;
        }
        GameManager.startLevel(1 + index, 5);
    }

    static void startBowling(boolean b) {
        start(0);
    }

    static void startStarSwap(boolean b) {
        start(1);
    }

    static void startIndestructible(boolean b) {
        start(2);
    }

    static void startInvisibleWar(boolean b) {
        start(3);
    }

    static void startZombieRun(boolean b) {
        start(4);
    }

    static void startSlots(boolean b) {
        start(5);
    }
}
