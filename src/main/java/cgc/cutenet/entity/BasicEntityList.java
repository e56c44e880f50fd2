package cgc.cutenet.entity;

import java.util.Collection;
import java.util.LinkedList;

/*
 * エンティティを扱うリストの元となるクラスです。
 * エンティティの要素は Entity type となります。
 *
 * 基本的には、java.util.LinkedList クラスと全く
 * 機能・振る舞いは同じで、以下のメソッドが追加されています。
 *
 * public BasicEntityList(Collection entities)::Entity の集合を
 *                           追加するコンストラクタ。
 *
 */

public class BasicEntityList extends LinkedList implements EntityList {

  public BasicEntityList() {
    super();
  }

  /**
   * Because addAll is virtual, subclass overrides run during construction. A null collection
   * throws NullPointerException.
   */
  public BasicEntityList(Collection entities) {
    super();
    addAll(entities);
  }

}
