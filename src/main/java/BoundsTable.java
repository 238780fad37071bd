/**
 * Touch zone table: 52 groups (screens 0..50, 51 = in game), each a header entry followed by its
 * zones. Arrays are indexed by zone id.
 */
interface BoundsTable {
    /**
     * Each constant holds the same array object as its Init field, so the writes made by Init's
     * static block are what these names read.
     */
    short[] left = Init.left;
    short[] top = Init.top;
    short[] right = Init.right;
    short[] bottom = Init.bottom;
    int[] flags = Init.flags;
    long[] packed = Init.packed;
    short[] order = Init.order;
    short[] subtreeSize = Init.subtreeSize;
    short[] pressAction = Init.pressAction;
    short[] holdAction = Init.holdAction;
    short[] releaseAction = Init.releaseAction;
    int[] payload = Init.payload;

    class Init {
        /**
         * Equals the 335 zones in GROUP_COUNTS plus one header entry for each of the 52 groups.
         */
        static final int SIZE = 387;
        // zone count of each group 0..51
        static final int[] GROUP_COUNTS = {
            2, 2, 7, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 3, 2, 5, 2,
            6, 4, 1, 3, 3, 1, 1,
            0, 0, 0, 0, 0, 0, 0, 0,
            89, 3, 3, 7,
            1, 1, 1, 1, 1, 3, 3,
            1, 1, 1, 1, 1, 1,
            38, 114
        };

        static short[] left = new short[SIZE];
        static short[] top = new short[SIZE];
        static short[] right = new short[SIZE];
        static short[] bottom = new short[SIZE];
        static int[] flags = new int[SIZE];
        static long[] packed = new long[SIZE];
        static short[] order = new short[SIZE];
        static short[] subtreeSize = new short[SIZE];
        static short[] pressAction = new short[SIZE];
        static short[] holdAction = new short[SIZE];
        static short[] releaseAction = new short[SIZE];
        static int[] payload = new int[SIZE];

        static {
            for (int i = 0; i < SIZE; i++) {
                // A value of -1 marks no bounds and no action; flags, order, packed and payload
                // stay 0 unless set.
                left[i] = -1;
                top[i] = -1;
                right[i] = -1;
                bottom[i] = -1;
                pressAction[i] = -1;
                holdAction[i] = -1;
                releaseAction[i] = -1;
                // Every entry first holds its own index; the loop below then overwrites only the
                // header entries with their group's zone count.
                subtreeSize[i] = (short) i;
            }

            int header = 0;
            // Each header is followed by its zones, so the next header is count + 1 further on:
            // group 0 has its header at 0 and zones 1 and 2, group 1 its header at 3, group 2 its
            // header at 6 with zones 7..13. The in-game group 51 has its header at 272 and zones
            // 273..386.
            for (int g = 0; g < GROUP_COUNTS.length; g++) {
                subtreeSize[header] = (short) GROUP_COUNTS[g];
                header += GROUP_COUNTS[g] + 1;
            }

            // in game: soft keys
            set(273, 0, 20, -1, -1, 999);
            // Bounds are stored as left, top, right, bottom edges, not width and height: zone 368
            // below spans x 560..639, the right end of the 640-wide view.
            setBounds(273, 0, 320, 80, 359);
            set(274, 0, 20, -1, -1, -1);
            set(275, 0, 20, -1, -1, -1);
            set(368, 0, 20, -1, -1, 163);
            setBounds(368, 560, 320, 639, 359);
            // lawn cells, bank cards, drag box, bank area, sun and award
            setRange(305, 358, 4, 10, -1, 157, 164);
            // 359..367 is 9 zones; bit 0x10 is added to flag 4 only here.
            setRange(359, 367, 4 | 0x10, 20, 158, 169, 165);
            set(369, 4, 30, -1, 168, 166);
            set(370, 4, 15, -1, -1, -1);
            // Thirteen zones, 371..383, each with press action 159.
            setRange(371, 383, 4, 40, 159, -1, -1);
            // seed chooser: chosen cards, grid
            setRange(119, 127, 4, 10, -1, -1, 155);
            // 119..127 is 9 chosen-card zones and 129..168 is 40 grid zones.
            setRange(129, 168, 4, 10, -1, -1, 156);
            // speech bubble
            set(262, 4, 10, -1, -1, 144);
            // menu items: release runs the item's target
            set(7, 4, 10, -1, -1, 51);
            set(8, 4, 10, -1, -1, 52);
            set(9, 4, 10, -1, -1, 55);
            set(30, 4, 10, -1, -1, 53);
            set(33, 4, 10, -1, -1, 53);
            set(36, 4, 10, -1, -1, 53);
            set(39, 4, 10, -1, -1, 53);
            set(206, 4, 10, -1, -1, 53);
            set(224, 4, 10, -1, -1, 54);
            set(228, 4, 10, -1, -1, 150);
        }

        /**
         * Sets flags, order and the three actions but never bounds, so a zone set without
         * setBounds keeps -1 edges. Values are narrowed to short.
         */
        static void set(int zone, int zoneFlags, int zoneOrder, int press, int hold, int release) {
            flags[zone] = zoneFlags;
            order[zone] = (short) zoneOrder;
            pressAction[zone] = (short) press;
            holdAction[zone] = (short) hold;
            releaseAction[zone] = (short) release;
        }

        static void setRange(int from, int to, int zoneFlags, int zoneOrder, int press, int hold, int release) {
            // Both ends are included, so from 305 to 358 covers 54 zones.
            for (int i = from; i <= to; i++) {
                set(i, zoneFlags, zoneOrder, press, hold, release);
            }
        }

        static void setBounds(int zone, int l, int t, int r, int b) {
            left[zone] = (short) l;
            top[zone] = (short) t;
            right[zone] = (short) r;
            bottom[zone] = (short) b;
        }
    }
}
