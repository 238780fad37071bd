public class GameConfig
{
	public static int fadeLevel = 0;
	public static int scoreOffset = 0;
	public static int panelX = 207;
	public static int panelY = 148;
	public static int panelWidth = 61;
	public static int panelHeight = 39;
	public static int marginX = 36;
	public static int marginY = 37;
	public static String decorKinds = "\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004";
	public static String message = "";
	public static String title = "";
	public static String label = "";
	public static String decorSprites = "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000";
	public static int[] decorWidths = new int[11];
	public static int[] decorHeights = new int[11];
}
