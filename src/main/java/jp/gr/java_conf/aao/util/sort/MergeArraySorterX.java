/*
 * Merge sort that switches to insertion sort for small ranges; the superclass doSort recurses
 * through this override, so each subrange is dispatched again.
 */
package jp.gr.java_conf.aao.util.sort;

/**
 * マージソートアルゴリズムを拡張した配列ソートクラスです。
 * MergeArraySorter に対して、サイズの小さい配列でのソートで挿入ソートに切替える機能が追加されています。
 */
public class MergeArraySorterX extends MergeArraySorter {

	/**
	 * 挿入ソート用のArraySorter オブジェクトです。
	 */
	protected InsertionArraySorter insertionSorter = new InsertionArraySorter();

	/**
	 * 閾値です。
	 * ソート対象範囲の大きさが本値以下の場合、
	 * ソートアルゴリズムに挿入ソートを使用します。
	 */
	protected int threshold = 10;

	protected void doSort(int from, int to, Object[] target, Object[] work, Comparator comparator) {
		// to - from is one less than the range length, so with threshold 10 a range of 11 or more
		// elements is merged and one of 10 or fewer is insertion sorted.
		if (to - from >= threshold) {
			super.doSort(from, to, target, work, comparator);
		} else {
			// ASCEND is passed because sort() has already reversed the comparator for descending
			// order.
			insertionSorter.sort(target, from, to, comparator, SortDirection.ASCEND);
		}
	}
	
	/**
	 * 閾値を設定します。
	 * 
	 * @param threshold 閾値
	 */
	public void setThreshold(int threshold) {
		this.threshold = threshold;
	}

	/**
	 * 閾値を返します。
	 * 
	 * @return 閾値
	 */
	public int getThreshold() {
		return threshold;
	}

}
