/**
 * Hands back the frame index unchanged, whatever flags are passed.
 */
public class FrameTransformer {

    static int transform(int frame, int flags) {
        return frame;
    }
}
