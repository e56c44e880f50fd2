/*
 * Sorts target[from..to] in place, with to inclusive, by insertion sort; DESCEND wraps the
 * comparator in ReverseComparator. Only strictly greater elements shift right, so equal elements
 * keep their order.
 */
package jp.gr.java_conf.aao.util.sort;

/**
 * 挿入ソートアルゴリズムによる配列ソートクラスです。
 */
public class InsertionArraySorter extends AbstractArraySorter {

	public Object[] sort(Object[] target, int from, int to, Comparator comparator, SortDirection direction) {
		// 降順の場合、元の Comparator を反転
		if (direction == SortDirection.DESCEND) {
			comparator = new ReverseComparator(comparator);
		}
	
		for (int i=from+1; i<=to; i++) {
			Object o1 = target[i];
			int j=i-1;
			for (; j>=from; j--) {
				Object o2 = target[j];
				if (comparator.compare(o2, o1) > 0) {
					target[j+1] = target[j];
				} else {
					break;
				}
			}
			target[j+1] = o1;
		}
		
		return target;
	}
			
}
