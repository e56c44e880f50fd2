package jp.gr.java_conf.aao.util.sort;

/**
 * sort(Object[] target) の比較処理を外部から指定するためのクラスです。
 * sort() が呼び出されると、sort() は target として指定された配列に含まれる要素
 * オブジェクトに対して、compare(Object, Object) を呼び出します。
 */
public interface Comparator {

	/**
	 * オブジェクト o1 と o2 を比較して、o1 がより前とされている場合は負の整数を、
	 * o1 と o2 が等しい場合はゼロを、o1 が後とされている場合は正の整数を
	 * それぞれ返します。
	 * 
	 * @return o1 と o2 が等しい場合はゼロ、o1 が o2 より前の場合は負の整数、o1 が o2 より後の場合は正の整数。
	 */
	public int compare(Object o1, Object o2);

}
