/*
 * Routes drawing and per-frame processing of indexed objects by the type code from
 * ObjectTypes.typeOf. Types 1, 0 and 3 go to the sprite, particle-emitter and particle-renderer
 * code. Any other type is drawn by ObjectTypes itself.
 */
import javax.microedition.lcdui.Graphics;

public class RenderDispatch {
    static void drawObject(Graphics g, int index, int x, int y) {
        int type = ObjectTypes.typeOf(index);
        if (type == 1) {
            SpriteRenderer.draw(g, index, x, y);
        } else if (type == 0) {
            ParticleEmitter.draw(g, index, x, y);
        } else if (type == 3) {
            ParticleRenderer.draw(g, index, x, y);
        } else {
            ObjectTypes.draw(g, index, x, y);
        }
    }

    /**
     * Free slots are neither updated nor handled.
     */
    static void processObject(int index) {
        if (!isFree(index)) {
            updateObject(index);
            handleObject(index);
        }
    }

    /**
     * Type 2 uses ObjectTypes.updateFallback. Any type other than 0 to 3 is not updated.
     */
    static void updateObject(int index) {
        int type = ObjectTypes.typeOf(index);
        if (type == 1) {
            SpriteRenderer.update(index);
        } else if (type == 2) {
            ObjectTypes.updateFallback(index);
        } else if (type == 0) {
            ParticleEmitter.update(index);
        } else if (type == 3) {
            ParticleRenderer.update(index);
        }
    }

    /**
     * Objects with feature 14 enabled get handleFeature, and every other object gets handleOther.
     */
    static void handleObject(int index) {
        if (ObjectTypes.isEnabled(14, index)) {
            ObjectTypes.handleFeature(index);
        } else {
            ObjectTypes.handleOther(index);
        }
    }

    static boolean isFree(int index) {
        return ObjectTypes.isFree(index);
    }
}
