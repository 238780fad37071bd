/**
 * Fixed-point 2D vector helpers. normalize divides a vector by the length from computeDistance and
 * stores the result in the shared posX and posY. A length of zero or less leaves them unchanged.
 */
public class VectorMath {
  static int posX = 0;
  static int posY = 0;

  static final void setPosition(int x, int y, int scale) {
    posX = FixedMath.multiply(x, scale);
    posY = FixedMath.multiply(y, scale);
  }

  static final int computeDistance(int x, int y) {
    int squared = FixedMath.multiply(x, x) + FixedMath.multiply(y, y);
    if (squared < 0) {
      return -1;
    } else {
      return FixedMath.sqrt(squared);
    }
  }

  static final void normalize(int x, int y) {
    int distance = computeDistance(x, y);
    if (distance <= 0) {
      return;
    } else {
      setPosition(x, y, FixedMath.divide(4096, distance));
    }
  }
}
