/**
 * Screen lookups answer -1 and isRedirected answers false for any input; format leaves the buffer
 * as it is.
 */
public class IndexLookup {

    static int find(int screen) {
        return -1;
    }

    static int lookup(int screen) {
        return -1;
    }

    static boolean isRedirected(int from, int to, int x, boolean b) {
        return false;
    }

    static void format(int id, StringBuffer sb) {
    }
}
