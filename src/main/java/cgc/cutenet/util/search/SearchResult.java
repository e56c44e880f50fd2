package cgc.cutenet.util.search;

/**
 * Outcome of one search: the index and the element found there. When the key is absent the
 * object is null and the index is (-(insertion point) - 1), as in java.util.Arrays.binarySearch.
 */
public class SearchResult
{
	protected final int index;
	protected final Object object;

	public SearchResult(int index, Object object) {
		this.index = index;
		this.object = object;
	}

	public int getIndex() {
		return index;
	}

	public Object getObject() {
		return object;
	}
}
