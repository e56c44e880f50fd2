package cgc.cutenet.entity;

/*
 * Complex クラスのエンティティからステートを切り出した
 * 状態を表すクラスです。Complex クラス内に一つ所有される
 * 関係となります。
 *
 */

public class ComplexState extends State {

  /*
   * クラス定数です。
   */

  public static final String entityName = "Complex State";

  /**
   * Labels this state type. ComplexState copies no unique properties.
   */
  public String getEntityName() {
    return entityName;
  }

  /*
   * ComplexState は特別なユニークプロパティを持ちません。
   * 従って copyUniqFrom() は何もしません。
   */

  public void copyUniqFrom(State that) {
  }

}
