package jp.gr.java_conf.aao.util.sort;

/**
 * ArraySorter スーパークラスです。
 */
public abstract class AbstractArraySorter implements ArraySorter {

	/**
	 * 比較処理を実装した Comparator を返します。
	 * 本クラスを継承したオブジェクトの利用者は、このメソッドをオーバーライドして、
	 * 既定の比較処理を実装した Comparator を返すようにします。
	 * Comparator を指定しなかった場合、ここで作成した Comparator が用いられます。
	 * 
	 * @return 比較処理に用いる Comparator
	 */
	protected Comparator createDefaultComparator() {
		// Runs from a field initializer during construction, before any subclass field
		// initializers. An override sees those fields still at their default values.
		return new BasicComparator();
	}

	/**
	 * 既定のソート順を返します。
	 * 利用者はこのメソッドをオーバーライドして、既定のソート順を指定します。
	 * ソート順を指定しなかった場合、このメソッドの返り値がソート順となります。
	 */
	protected SortDirection getDefaultDirection() {
		// Also runs during construction, so the same rule applies to overrides.
		return SortDirection.ASCEND;
	}

	/**
	 * 比較処理に用いる Comparator です。
	 * コンストラクタにより初期化されます。
	 */
	protected Comparator defaultComparator = createDefaultComparator();

	/**
	 * ソート順です。
	 * コンストラクタにより初期化されます。
	 */
	protected SortDirection defaultDirection = getDefaultDirection();

	/**
	 * 上記フィールドに、新しい比較処理を設定します。
	 * 
	 * @param comparator 新しい比較処理を実装した Comparator
	 */
	public void setDefaultComparator(Comparator comparator) {
		// The value is stored as given and applies only to later calls that take no comparator.
		defaultComparator = comparator;
	}

	/**
	 * 上記フィールドに、新しいソート順を設定します。
	 * 
	 * @param direction 新しいソート順
	 */
	public void setDefaultDirection(SortDirection direction) {
		// Only affects later calls that take no direction.
		defaultDirection = direction;
	}

	/**
	 * まず、コンストラクタなどで初期化された既定の比較処理、ソート順を用いて、
	 * 指定された配列をソートします。
	 * 具体的には、本メソッドから sort(Object[], int, int, Comparator, SortDirection) メソッドに
	 * 以下のパラメータを与えて呼び出します。
	 * <pre>
	 *   target <- 引数の target
	 *   from <- 0
	 *   to <- target.length -1
	 *   comparator <- 既定の比較処理
	 *   direction <- 既定のソート順
	 * </pre>
	 */
	public Object[] sort(Object[] target) {
		// to is inclusive, so it is target.length - 1. An empty array gives to = -1 and nothing is
		// sorted. A null target throws NullPointerException here.
		return sort(target, 0, target.length - 1, defaultComparator, defaultDirection);
	}

	/**
	 * まず、コンストラクタなどで初期化された既定の比較処理を用いて、
	 * 指定された配列を指定された順序でソートします。
	 * 具体的には、本メソッドから sort(Object[], int, int, Comparator, SortDirection) メソッドに
	 * 以下のパラメータを与えて呼び出します。
	 * <pre>
	 *   target <- 引数の target
	 *   from <- 0
	 *   to <- target.length -1
	 *   comparator <- 既定の比較処理
	 *   direction <- 引数の direction
	 * </pre>
	 * 
	 * @param direction ソート順
	 */
	public Object[] sort(Object[] target, SortDirection direction) {
		return sort(target, 0, target.length - 1, defaultComparator, direction);
	}

	/**
	 * まず、コンストラクタなどで初期化された既定のソート順を用いて、
	 * 指定された配列内の要素を比較処理（Comparator）に従ってソートします。
	 * 具体的には、本メソッドから sort(Object[], int, int, Comparator, SortDirection) メソッドに
	 * 以下のパラメータを与えて呼び出します。
	 * <pre>
	 *   target <- 引数の target
	 *   from <- 0
	 *   to <- target.length -1
	 *   comparator <- 引数の comparator
	 *   direction <- 既定のソート順
	 * </pre>
	 * 
	 * @param comparator 比較処理
	 */
	public Object[] sort(Object[] target, Comparator comparator) {
		return sort(target, 0, target.length - 1, comparator, defaultDirection);
	}

	/**
	 * 指定された配列内の要素を、比較処理（Comparator）に従って、指定された順序でソートします。
	 * 具体的には、本メソッドから sort(Object[], int, int, Comparator, SortDirection) メソッドに
	 * 以下のパラメータを与えて呼び出します。
	 * <pre>
	 *   target <- 引数の target
	 *   from <- 0
	 *   to <- target.length -1
	 *   comparator <- 引数の comparator
	 *   direction <- 引数の direction
	 * </pre>
	 * 
	 * @param comparator 比較処理
	 * @param direction ソート順
	 */
	public Object[] sort(Object[] target, Comparator comparator, SortDirection direction) {
		return sort(target, 0, target.length - 1, comparator, direction);
	}

	/**
	 * まず、コンストラクタなどで初期化された既定の比較処理、ソート順を用いて、
	 * 指定された配列内の指定された範囲の要素をソートします。
	 * 具体的には、本メソッドから sort(Object[], int, int, Comparator, SortDirection) メソッドに
	 * 以下のパラメータを与えて呼び出します。
	 * <pre>
	 *   target <- 引数の target
	 *   from <- 引数の from
	 *   to <- 引数の to
	 *   comparator <- 既定の比較処理
	 *   direction <- 既定のソート順
	 * </pre>
	 * 
	 * @param from ソート開始位置
	 * @param to ソート終了位置
	 */
	public Object[] sort(Object[] target, int from, int to) {
		// from and to are both inclusive indexes into target.
		return sort(target, from, to, defaultComparator, defaultDirection);
	}

	/**
	 * まず、コンストラクタなどで初期化された既定の比較処理を用いて、
	 * 指定された配列内の指定された範囲の要素を、指定された順序でソートします。
	 * 具体的には、本メソッドから sort(Object[], int, int, Comparator, SortDirection) メソッドに
	 * 以下のパラメータを与えて呼び出します。
	 * <pre>
	 *   target <- 引数の target
	 *   from <- 引数の from
	 *   to <- 引数の to
	 *   comparator <- 既定の比較処理
	 *   direction <- 引数の direction
	 * </pre>
	 * 
	 * @param from ソート開始位置
	 * @param to ソート終了位置
	 * @param direction ソート順
	 */
	public Object[] sort(Object[] target, int from, int to, SortDirection direction) {
		return sort(target, from, to, defaultComparator, direction);
	}

	/**
	 * まず、コンストラクタなどで初期化された既定のソート順を用いて、
	 * 指定された配列内の、指定された範囲の要素を比較処理に従ってソートします。
	 * 具体的には、本メソッドから sort(Object[], int, int, Comparator, SortDirection) メソッドに
	 * 以下のパラメータを与えて呼び出します。
	 * <pre>
	 *   target <- 引数の target
	 *   from <- 引数の from
	 *   to <- 引数の to
	 *   comparator <- 引数の comparator
	 *   direction <- 既定のソート順
	 * </pre>
	 * 
	 * @param from ソート開始位置
	 * @param to ソート終了位置
	 * @param comparator 比較処理
	 */
	public Object[] sort(Object[] target, int from, int to, Comparator comparator) {
		return sort(target, from, to, comparator, defaultDirection);
	}

	/**
	 * 指定された配列内の、指定された範囲の要素を比較処理に従って、指定された順序でソートします。
	 * （サブクラスでの実装が必要）
	 * 
	 * @param from ソート開始位置
	 * @param to ソート終了位置
	 * @param comparator 比較処理
	 * @param direction ソート順
	 */
	public abstract Object[] sort(Object[] target, int from, int to, Comparator comparator, SortDirection direction);
		
}
