/**
 * Holds one shared flag, noRecharge, false at class load.
 */
public class Cheats {
    static boolean noRecharge;
}
