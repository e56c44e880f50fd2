package cgc.cutenet.util.search;

import static org.junit.Assert.*;

import jp.gr.java_conf.aao.util.sort.BasicComparator;

import org.junit.Test;

public class BinaryArraySearcherTest {

	final BinaryArraySearcher searcher = new BinaryArraySearcher();
	final BasicComparator comparator = new BasicComparator();
	final Integer[] sorted = {1, 3, 3, 3, 3, 3, 8, 9};

	SearchResult search(Object[] array, int key, int flag) {
		return searcher.search(array, Integer.valueOf(key), comparator, flag);
	}

	@Test
	public void hitsGiveIndexAndElement() {
		for (int flag = BinaryArraySearcher.ANY; flag <= BinaryArraySearcher.LAST; flag++) {
			assertEquals(0, search(sorted, 1, flag).getIndex());
			assertEquals(Integer.valueOf(9), search(sorted, 9, flag).getObject());
			assertEquals(7, search(sorted, 9, flag).getIndex());
		}
	}

	@Test
	public void missesGiveNullAndTheInsertionPoint() {
		assertNull(search(sorted, 5, BinaryArraySearcher.FIRST).getObject());
		assertEquals(-7, search(sorted, 5, BinaryArraySearcher.FIRST).getIndex());
		assertEquals(-1, search(sorted, 0, BinaryArraySearcher.LAST).getIndex());
		assertEquals(-9, search(sorted, 10, BinaryArraySearcher.ANY).getIndex());
		assertEquals(-1, search(new Integer[0], 4, BinaryArraySearcher.ANY).getIndex());
	}

	@Test
	public void duplicatesFollowTheFlag() {
		assertEquals(1, search(sorted, 3, BinaryArraySearcher.FIRST).getIndex());
		assertEquals(5, search(sorted, 3, BinaryArraySearcher.LAST).getIndex());
		int any = search(sorted, 3, BinaryArraySearcher.ANY).getIndex();
		assertTrue(any >= 1 && any <= 5);
		// the returned element is the one at that index, not the key
		Integer[] same = {Integer.valueOf(1000), new Integer(1000)};
		assertSame(same[1], searcher.search(same, new Integer(1000), comparator, BinaryArraySearcher.LAST).getObject());
	}
}
