/**
 * Holds mutable, program-wide layout numbers, text fields and integer tables as public statics
 * that any class can reassign.
 */
public class LayoutConfig {
	
	public static int zeroValue = 0;
	public static int scrollOffset = 0;
	public static int centerX = 207;
	public static int centerY = 148;
	public static int heightMargin = 61;
	public static int widthMargin = 39;
	public static int gapX = 36;
	public static int gapY = 37;
	
	public static String textA = "";
	public static String textB = "";
	public static String textC = "";
	public static String textD = "";
	public static String textE = "";
	
	/**
	 * Zero-length until reassigned, so indexing before assignment throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static int[] indexTable = {};
	public static int[] dataTable = {};

}
