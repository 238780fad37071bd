/**
 * load keeps the given positions array as the table, ignoring the file name; entry i is read from
 * indices 2i and 2i + 1.
 */
public class LabelSource {

    // x, y pairs
    static int[] table = new int[22];

    static void load(String file, int[] positions) {
        table = positions;
    }

    static int getX(int i) {
        return table[i * 2];
    }

    static int getY(int i) {
        return table[i * 2 + 1];
    }

    static void drawBox(int id, int x, int y) {
    }
}
