/**
 * Holds two shared boost flags, fastRecharge and freeSeeds, both false at class load.
 */
public class Boosts {
    static boolean fastRecharge, freeSeeds;
}
