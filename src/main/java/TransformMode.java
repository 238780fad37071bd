/**
 * Gives transform mode 0 for any flags value.
 */
public class TransformMode {

    static int fromFlags(int flags) {
        return 0;
    }
}
