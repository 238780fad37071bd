/**
 * Shared static x and y of the view origin, read and written directly.
 */
public class ViewOrigin {
    static int x, y;
}
