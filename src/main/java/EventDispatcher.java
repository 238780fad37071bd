/**
 * Passes only the target screen and quiet flag to ScreenManager.navigate; the from argument is
 * never read.
 */
public class EventDispatcher {

    static void dispatch(int from, int to, boolean quiet) {
        ScreenManager.navigate(to, quiet, false);
    }
}
