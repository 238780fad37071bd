public class SaveData {
    static boolean[] gameUnlocked = new boolean[6];
    // trial build: stays false
    static boolean fullVersion = false;
    static boolean changed;
}
