public class ImageScaler {

    // Scaled crate thumbnails come from missing art; nothing is made.
    static int createScaled(int group, int type, int offY, int index, int width) {
        return 0;
    }
}
