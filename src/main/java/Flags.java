/**
 * Static boolean switches that are set and read across the program; each starts false.
 */
public class Flags {
    static boolean fastMode, promptSeen, skipEffects, hudHidden, labelVisible;
    static boolean starSwapGame, indestructibleGame, invisibleWarGame, zombieRunGame, slotsGame;
    static boolean collectItems, freePlacement;
}
