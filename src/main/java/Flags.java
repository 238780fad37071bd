public class Flags {
    static boolean fastMode, promptSeen, skipEffects, hudHidden, labelVisible;
    static boolean flashA, flashB, flashC, flashD, flashE;
    static boolean collectItems, freePlacement;
}
