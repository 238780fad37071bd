/**
 * Holds one shared zero-length int array that callers can reuse.
 */
interface Defaults {
	int[] EMPTY_INTS = new int[0];
}
