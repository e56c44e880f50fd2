package jp.gr.java_conf.aao.util.sort;

/**
 * マージソートアルゴリズムによる配列ソートクラスです。
 */
public class MergeArraySorter extends AbstractArraySorter {

	/**
	 * 部分配列をソートしてマージします。
	 * 
	 * @param from マージの範囲の先頭要素のインデクス
	 * @param to マージの範囲の終端要素のインデクス
	 * @param target マージ対象配列
	 * @param work 中間結果を格納する作業用の配列
	 * @param comparator 比較処理
	 */
	protected void doSort(int from, int to, Object[] target, Object[] work, Comparator comparator) {
		if (from < to) {
		
			int middle = (from + to) / 2;
			doSort(from, middle, target, work, comparator);
			doSort(middle + 1, to, target, work, comparator);
			
			// マージ対象の部分を作業用配列にコピー
			int worklength = middle - from + 1;
			// Only the left half is copied. The right half is read in place, because the write
			// position p always stays behind p2 while left elements remain.
			System.arraycopy(target, from, work, 0, worklength);
			
			// マージ
			int p1 = 0;	 // 作業用配列の読み込み位置
			int p2 = middle + 1; // マージ対象（残り）配列の読み込み位置
			int p = from; // target の書き出し位置
			while (p1 < worklength && p2 <= to) {
				Object o1 = work[p1];
				Object o2 = target[p2];
				// <= takes the left element on ties, which keeps the sort stable.
				if (comparator.compare(o1, o2) <= 0) {
					target[p] = o1;
					p1++;
				} else {
					target[p] = o2;
					p2++;
				}
				p++;
			}
			// 最終的に、作業用配列側の要素のみがマージ対象として残る可能性があるので、
			// 最後にこの部分を配列の後ろにマージ
			while (p1 < worklength) {
				target[p] = work[p1];
				p1++;
				p++;
			}
		}
	}

	public Object[] sort(Object[] target, int from, int to, Comparator comparator, SortDirection direction) {
		// 降順の場合、元の Comparator を反転
		comparator = (direction == SortDirection.ASCEND) ? comparator : new ReverseComparator(comparator);

		// ソート対象の範囲に合わせて doSort() に渡す作業用配列を作成
		// マージ対象の左側の長さに合わせて配列の長さを求める。
		Object[] work = new Object[(to-from+1)/2 + 1];
		doSort(from, to, target, work, comparator);
		
		return target;
	}

}
