package cgc.cutenet.util.search;

import jp.gr.java_conf.aao.util.sort.Comparator;

/**
 * Binary search in an array sorted in ascending order by the given comparator. The flag says
 * which element is returned when several compare equal to the key.
 */
public class BinaryArraySearcher
{
	/** Any of the equal elements: the first one the bisection meets. */
	public static final int ANY = 0;
	/** The equal element with the lowest index. */
	public static final int FIRST = 1;
	/** The equal element with the highest index. */
	public static final int LAST = 2;

	/**
	 * Searches sorted for key. When the key is absent, the result holds a null object and the
	 * index (-(insertion point) - 1).
	 *
	 * @param flag ANY, FIRST or LAST
	 */
	public SearchResult search(Object[] sorted, Object key, Comparator comparator, int flag) {
		int low = 0;
		int high = sorted.length - 1;
		int found = -1;

		while (low <= high) {
			int mid = (low + high) >>> 1;
			int c = comparator.compare(sorted[mid], key);
			if (c < 0) {
				low = mid + 1;
			} else if (c > 0) {
				high = mid - 1;
			} else {
				found = mid;
				if (flag == FIRST) {
					high = mid - 1;
				} else if (flag == LAST) {
					low = mid + 1;
				} else {
					break;
				}
			}
		}

		if (found < 0) {
			return new SearchResult(-(low + 1), null);
		}
		return new SearchResult(found, sorted[found]);
	}
}
