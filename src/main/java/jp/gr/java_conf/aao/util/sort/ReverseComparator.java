/*
 * Wraps a comparator and swaps its two arguments, which turns ascending order into descending;
 * compare needs the wrapped comparator set first, through the constructor or setComparator.
 */
package jp.gr.java_conf.aao.util.sort;

/**
 * Comparator を実装したクラスのオブジェクトをラッピングして、compare(o1, o2) 呼び出し時の o1, o2 の順を
 * 反対にするクラスです。
 */
public class ReverseComparator implements Comparator {

	protected Comparator comparator = null;

	public ReverseComparator() {
		
	}
	
	public ReverseComparator(Comparator comparator) {
		this.comparator = comparator;
	}
	
	public void setComparator(Comparator comparator) {
		this.comparator = comparator;
	}
	
	public int compare(Object o1, Object o2) {
		return comparator.compare(o2, o1);
	}

}
