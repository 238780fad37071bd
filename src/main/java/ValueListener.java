/**
 * Takes a screen id and a new value; records nothing.
 */
public class ValueListener {

    static void onChange(int screen, int value) {
    }
}
