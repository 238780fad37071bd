/**
 * Sorts part of an int array in place, in ascending order, using a three-way quicksort. Ranges of
 * seven or fewer use insertion sort. Larger ranges choose a pivot by median of three, or by a
 * median of three medians above forty elements. Partitioning parks pivot-equal values at both
 * ends, then swaps them into the middle, and recursion covers only the strictly smaller and
 * strictly larger parts.
 */
class IntArraySorter {

	public static void sort(int[] array, int off, int end) {
		if (off > end) {
			throw new IllegalArgumentException();
		} else if (off < 0) {
			throw new ArrayIndexOutOfBoundsException();
		}
		// end is exclusive: off 2 and end 10 give len 8, sorting indices 2 to 9.
		quickSort(array, off, end - off);
	}

	private static int median3(int a, int b, int c, int[] array) {
		return (array[a] < array[b] ? (array[b] < array[c] ? b : array[a] < array[c] ? c : a)
				: (array[b] > array[c] ? b : array[a] > array[c] ? c : a));
	}

	private static void swap(int a, int b, int[] array) {
		int t = array[a];
		array[a] = array[b];
		array[b] = t;
	}

	private static void swapRange(int a, int b, int n, int[] array) {
		for (; n > 0; a++, b++, n--) {
			swap(a, b, array);
		}
	}

	private static int compare(int a, int b) {
		return ((a < b) ? -1 : (a == b) ? 0 : 1);
	}

	private static void quickSort(int[] array, int off, int len) {
		if (len <= 7) {
			for (int i = off + 1; i < off + len; i++) {
				for (int j = i; ((j > off) && (array[j - 1] > array[j])); j--) {
					swap(j, j - 1, array);
				}
			}
			return;
		}
		int m = off + len / 2;
		int l = off;
		int n = off + len - 1;
		if (len > 40) {
			int s = len / 8;
			l = median3(l, l + s, l + 2 * s, array);
			m = median3(m - s, m, m + s, array);
			n = median3(n - 2 * s, n - s, n, array);
		}
		// Move the pivot to the start of the range.
		swap(off, median3(l, m, n, array), array);

		int pa, pb, pc, pd, v, r, a;

		pa = pb = off;
		pc = pd = off + len - 1;
		v = off;

		// During the loop, [off,pa) and (pd,end) hold pivot-equal values, [pa,pb) holds smaller
		// ones and (pc,pd] larger ones.
		for (;;) {
			while (pb <= pc && ((r = compare(array[pb], array[v])) <= 0)) {
				if (r == 0) {
					swap(pa++, pb, array);
				}
				pb++;
			}
			while (pc >= pb && ((r = compare(array[pc], array[v])) >= 0)) {
				if (r == 0) {
					swap(pc, pd--, array);
				}
				pc--;
			}
			if (pb > pc) {
				break;
			}
			swap(pb++, pc--, array);
		}

		int leftSize = pb - pa;
		a = pa - off;
		int rightSize = pd - pc;

		int bb = a;
		if (a > leftSize) {
			bb = leftSize;
		}

		// Only the shorter of the equal and smaller blocks is swapped; with 2 equals and 5
		// smaller, two swaps put the equals in the middle.
		swapRange(off, pb - bb, bb, array);

		a = rightSize;
		bb = (off + len - pd - 1);
		if (a > bb) {
			a = bb;
		}

		swapRange(pb, off + len - a, a, array);

		if ((a = leftSize) > 1) {
			quickSort(array, off, a);
		}

		if ((a = rightSize) > 1) {
			quickSort(array, off + len - a, a);
		}

	}
}
