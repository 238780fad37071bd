/**
 * Four static boolean switches shared program-wide, each false until set.
 */
public class GameFlags {
    static boolean isLocked, isSpecial, isPaused, isEndless;
}
