/*
 * Adds kind-0 particles to the ObjectTypes pool and advances and draws them. Each update moves and
 * ages a particle, then adds a quarter pixel per tick to VY as gravity.
 */
import javax.microedition.lcdui.Graphics;

public class ParticleEmitter {
    static final int LIFETIME = 18;

    static void emit(int type, int x, int y, int vx, int vy, int image, int startFrame, int layer) {
        // AGE starts at startFrame, so the end is stored as the absolute age startFrame + 18.
        ObjectTypes.alloc(0, type, x, y, vx, vy, image, startFrame, startFrame + LIFETIME, layer);
    }

    static void update(int i) {
        ObjectTypes.move(i);
        ObjectTypes.data[i * ObjectTypes.stride + ObjectTypes.VY] += 4096 / 4;
    }

    static void draw(Graphics g, int i, int x, int y) {
        int base = i * ObjectTypes.stride;
        SymbolRenderer.drawSymbol(g, ObjectTypes.data[base + ObjectTypes.IMAGE], x, y, ObjectTypes.data[base + ObjectTypes.AGE]);
    }
}
