package jp.gr.java_conf.aao.util.sort;

/**
 * 配列ソートインターフェースです。
 */
public interface ArraySorter {

	/**
	 * 既定の比較処理を設定します。
	 * すでに比較処理が設定されていれば、新たな比較処理で置き換えます。
	 * 
	 * @param comparator 比較処理を実装した Comparator
	 */
	public void setDefaultComparator(Comparator comparator);

	/**
	 * 既定のソート順を設定します。
	 * すでに既定のソート順が設定されていれば、新たなソート順で置き換えます。
	 * 
	 * @param direction ソート順
	 */
	public void setDefaultDirection(SortDirection direction);

	/**
	 * sort(Object[] target, int from, int to, Comparator comparator, SortDirection direction)）メソッド
	 * と等価ですが、ソートの定義としては以下の値を用います。
	 * <ul>
	 *   <li>ソートの比較処理：既定の比較処理（Defalut Comparator）</li>
	 *   <li>ソート順：既定のソート順（Default Direction）</li>
	 *   <li>ソート対象配列のソート範囲：配列の先頭要素から終端要素までの全範囲</li>
	 * </ul>
	 * 既定の比較処理、既定のソート順を上書きするには、
	 * setDefaultComparator(Comparator) や setDefaultDirection(SortDirection) で設定することになります。
	 */
	public Object[] sort(Object[] target);

	/**
	 * sort(Object[] target, int from, int to, Comparator comparator, SortDirection direction)）メソッド
	 * と等価ですが、ソートの定義としては以下の値を用います。
	 * <ul>
	 *   <li>ソートの比較処理：既定の比較処理（Defalut Comparator）</li>
	 *   <li>ソート順：引数の direction</li>
	 *   <li>ソート対象配列のソート範囲：配列の先頭要素から終端要素までの全範囲</li>
	 * </ul>
	 * 既定の比較処理を上書きするには、
	 * setDefaultComparator(Comparator) で設定することになります。
	 * 
	 * @param direction ソート順
	 */
	public Object[] sort(Object[] target, SortDirection direction);

	/**
	 * sort(Object[] target, int from, int to, Comparator comparator, SortDirection direction)）メソッド
	 * と等価ですが、ソートの定義としては以下の値を用います。
	 * <ul>
	 *   <li>ソートの比較処理：引数の comparator</li>
	 *   <li>ソート順：既定のソート順（Defalut Direction）</li>
	 *   <li>ソート対象配列のソート範囲：配列の先頭要素から終端要素までの全範囲</li>
	 * </ul>
	 * 既定のソート順を上書きするには、
	 * setDefaultDirection(SortDirection) で設定することになります。
	 * 
	 * @param comparator 比較処理
	 */
	public Object[] sort(Object[] target, Comparator comparator);

	/**
	 * sort(Object[] target, int from, int to, Comparator comparator, SortDirection direction)）メソッド
	 * と等価ですが、ソートの定義としては以下の値を用います。
	 * <ul>
	 *   <li>ソートの比較処理：引数の comparator</li>
	 *   <li>ソート順：引数の direction</li>
	 *   <li>ソート対象配列のソート範囲：配列の先頭要素から終端要素までの全範囲</li>
	 * </ul>
	 */
	public Object[] sort(Object[] target, Comparator comparator, SortDirection direction);

	/**
	 * sort(Object[] target, int from, int to, Comparator comparator, SortDirection direction)）メソッド
	 * と等価ですが、ソートの定義としては以下の値を用います。
	 * <ul>
	 *   <li>ソートの比較処理：既定の比較処理（Defalut Comparator）</li>
	 *   <li>ソート順：既定のソート順（Defalut Direction）</li>
	 *   <li>ソート対象配列のソート範囲：引数の from、to で指定された範囲</li>
	 * </ul>
	 * 既定の比較処理、既定のソート順を上書きするには、
	 * setDefaultComparator(Comparator) や setDefaultDirection(SortDirection) で設定することになります。
	 * 
	 * @param from 範囲の開始要素の位置
	 * @param to 範囲終了要素の位置
	 */
	public Object[] sort(Object[] target, int from, int to);

	/**
	 * sort(Object[] target, int from, int to, Comparator comparator, SortDirection direction)）メソッド
	 * と等価ですが、ソートの定義としては以下の値を用います。
	 * <ul>
	 *   <li>ソートの比較処理：既定の比較処理（Defalut Comparator）</li>
	 *   <li>ソート順：引数の direction</li>
	 *   <li>ソート対象配列のソート範囲：引数の from、to で指定された範囲</li>
	 * </ul>
	 * 既定の比較処理を上書きするには、
	 * setDefaultComparator(Comparator) で設定することになります。
	 * 
	 * @param from 範囲の開始要素の位置
	 * @param to 範囲終了要素の位置
	 * @param direction ソート順
	 */
	public Object[] sort(Object[] target, int from, int to, SortDirection direction);

	/**
	 * sort(Object[] target, int from, int to, Comparator comparator, SortDirection direction)）メソッド
	 * と等価ですが、ソートの定義としては以下の値を用います。
	 * <ul>
	 *   <li>ソートの比較処理：引数の comparator</li>
	 *   <li>ソート順：既定のソート順（Defalut Direction）</li>
	 *   <li>ソート対象配列のソート範囲：引数の from、to で指定された範囲</li>
	 * </ul>
	 * 既定のソート順を上書きするには、
	 * setDefaultDirection(SortDirection) で設定することになります。
	 * 
	 * @param from 範囲の開始要素の位置
	 * @param to 範囲終了要素の位置
	 * @param comparator 比較処理
	 */
	public Object[] sort(Object[] target, int from, int to, Comparator comparator);

	/**
	 * 比較処理（Comparator）による比較を行い、昇順、降順を指定してソートを行う。
	 * 配列(Object[]) の一部のみであれば、ソートの開始インデクス、終了インデクスで部分指定が出来る。
	 * 
	 * @param target ソート対象配列
	 * @param from 範囲の開始要素の位置
	 * @param to 範囲終了要素の位置
	 * @param comparator 比較処理
	 * @param direction ソート順
	 * @return ソートされた配列
	 */
	public Object[] sort(Object[] target, int from, int to, Comparator comparator, SortDirection direction);

}
