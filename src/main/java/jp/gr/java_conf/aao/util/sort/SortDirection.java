/*
 * Only ASCEND and DESCEND exist, because the constructor is private, so sorters compare directions
 * by identity.
 */
package jp.gr.java_conf.aao.util.sort;

/**
 * ソートの順を表現するクラスです。
 */
public class SortDirection {
	
	private SortDirection() {
		
	}
	
	/**
	 * 昇順を表します。
	 */
	public static final SortDirection ASCEND = new SortDirection();

	/**
	 * 降順を表します。
	 */
	public static final SortDirection DESCEND = new SortDirection();

}
