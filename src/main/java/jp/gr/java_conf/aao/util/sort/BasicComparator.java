package jp.gr.java_conf.aao.util.sort;

/**
 * 既定の比較処理です。
 * 要素が java.lang.Comparable を実装している場合はその compareTo(Object) で比較します。
 * そうでない場合は ClassCastException が発生します。
 */
public class BasicComparator implements Comparator {

	public int compare(Object o1, Object o2) {
		return ((Comparable) o1).compareTo(o2);
	}

}
