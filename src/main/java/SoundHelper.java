/**
 * resolve ignores selection and value and returns textId unchanged.
 */
public class SoundHelper {

    static int resolve(int selection, int value, int textId) {
        return textId;
    }
}
