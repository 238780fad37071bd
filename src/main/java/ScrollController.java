/**
 * Writes the scroll offsets straight into GameConfig.panelX and panelY.
 */
public class ScrollController {

    static void scrollX(int v) {
        GameConfig.panelX = v;
    }

    static void scrollY(int v) {
        GameConfig.panelY = v;
    }
}
