/*
 * Adds kind-3 objects to the ObjectTypes pool that move in a straight line with no gravity and are
 * drawn like ParticleEmitter particles. The end age is startFrame + lifetime because AGE starts at
 * startFrame.
 */
import javax.microedition.lcdui.Graphics;

public class ParticleRenderer {
    static void spawn(int type, int x, int y, int vx, int vy, int image, int startFrame, int lifetime, int layer, int param) {
        ObjectTypes.alloc(3, type, x, y, vx, vy, image, startFrame, startFrame + lifetime, layer);
    }

    static void update(int i) {
        ObjectTypes.move(i);
    }

    static void draw(Graphics g, int i, int x, int y) {
        ParticleEmitter.draw(g, i, x, y);
    }
}
