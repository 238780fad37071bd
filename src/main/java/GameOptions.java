/**
 * Static option switches plus two four-entry int arrays, zero-filled at class load.
 */
public class GameOptions {
    static boolean walkerMode, speedBoost, autoTarget;
    static int[] targetLanes = new int[4];
    static int[] laneLimits = new int[4];
}
