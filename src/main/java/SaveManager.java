/**
 * Keeps one SaveManager, made on first request. store saves the game mode through Config, and
 * recordPurchase does nothing.
 */
public class SaveManager {
    private static SaveManager instance;

    static SaveManager getInstance() {
        if (instance == null) {
            instance = new SaveManager();
        }
        return instance;
    }

    void store() {
        Config.save(GameManager.gameMode, false, false);
    }

    void recordPurchase(int amount, int item) {
    }
}
