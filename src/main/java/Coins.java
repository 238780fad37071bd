/**
 * Shared coin total; reset sets it back to zero.
 */
public class Coins {
    static int amount;

    static void reset() {
        amount = 0;
    }
}
