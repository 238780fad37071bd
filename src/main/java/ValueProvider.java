/**
 * Supplies fixed answers: value 0 for any screen, type 1 and style 12 for any id.
 */
public class ValueProvider {

    static int lookup(int screen) {
        return 0;
    }

    static int type(int id) {
        return 1;
    }

    static int style(int id) {
        return 12;
    }
}
