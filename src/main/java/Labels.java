/**
 * Static label file name plus a 22-entry int table, zero-filled at class load.
 */
public class Labels {

    static String labelFile = "";
    static int[] labelTable = new int[22];
}
