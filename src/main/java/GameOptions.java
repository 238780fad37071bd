public class GameOptions {
    static boolean fastMode, speedBoost, autoTarget;
    static int[] targetLanes = new int[4];
    static int[] laneLimits = new int[4];
}
