/*
 * Routes a sprite to its draw or update code by the kind SpriteRegistry reports. Kinds 1, 0 and 3
 * go to their own sprite classes, and other kinds fall back to the registry. process updates only
 * sprites that are not yet done, then ends each one.
 */
import javax.microedition.lcdui.Graphics;

public class SpriteDispatcher {
  static void render(Graphics graphics, int sprite, int x, int y) {
    int kind = SpriteRegistry.kindOf(sprite);
    if (kind == 1) BallSprite.draw(graphics, sprite, x, y); else if (kind == 0) TileSprite.draw(graphics, sprite, x, y); else if (kind == 3) ParticleSprite.draw(graphics, sprite, x, y); else SpriteRegistry.draw(graphics, sprite, x, y);
  }

  static void process(int sprite) {
    if (!isFinished(sprite)) {
      dispatch(sprite);
      release(sprite);
    }
  }

  static void dispatch(int sprite) {
    int kind = SpriteRegistry.kindOf(sprite);
    if (kind == 1) BallSprite.update(sprite); else if (kind == 2) SpriteRegistry.advance(sprite); else if (kind == 0) TileSprite.update(sprite); else if (kind == 3) ParticleSprite.update(sprite);
  }

  static void release(int sprite) {
    // Option flag 14 decides whether a processed sprite is finished or cancelled.
    if (OptionFlags.isSet(14, sprite)) SpriteRegistry.finish(sprite); else SpriteRegistry.cancel(sprite);
  }

  static boolean isFinished(int sprite) {
    return SpriteRegistry.isDone(sprite);
  }
}
