/**
 * Stores int rows per slot; the two setters write columns 6 and 7, while getValue resolves a row's
 * columns 1 and 2 through TextDrawer.lookup.
 */
public class SlotTable
	implements Defaults {  

private static int [][] table=new int [][]{};
	  
		public static void setSlotA(int slot, int val) {
			table[slot][6] = val;
		}

		public static void setSlotB(int slot, int val) {
			table[slot][7] = val;
		}

	

		public static int getValue(int cell) {
			int key = table[cell][1];
			int keyset = table[cell][2];

			return TextDrawer.lookup(key, keyset);
		}

}
