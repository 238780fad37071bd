/**
 * Plain holder of a sprite's image, variant, color key, flag bits and timestamp.
 */
public class SpriteSlot {
    Object image;
    int variant;
    int colorKey;
    byte flags;
    long timestamp;
}
