/**
 * Tests whether two axis-aligned rectangles overlap.
 */
public class CollisionUtil {

	static final int[] scratch = new int[4];
	
	static boolean overlaps(int x, int y, int w, int h, int x2, int y2, int w2, int h2) {
		// Bounds are inclusive, so rectangles that only share an edge count as overlapping.
		return ((x2 >= x && x2 <= (x+w)) || (x >= x2 && x <= (x2+w2)))
				&& ((y2 >= y && y2 <= (y+h)) || (y >= y2 && y <= (y2+h2)));
	}
	
}
