/**
 * Empties both MainCanvas image and sprite caches in one call.
 */
public class ImageCache {

    static void flush() {
        MainCanvas.imageCache.clear();
        MainCanvas.spriteCache.clear();
    }
}
