package cgc.cutenet.entity;

/*
 * Entity Base Class.
 *
 * 各エンティティの抽象親クラスです。
 *
 * 各種コンテナクラスへの記憶などはこのクラスオブジェクトとして
 * 行われることを基本とします。
 *
 * サブクラスは最低限以下のインターフェースを提供します。
 * String getEntityName()::エンティティのクラス名。
 *
 * このクラスは named entity (NamedEntity) の汎化を行います。
 * すべての Entity は、子クラスが NamedEntity インターフェースを
 * 実装していなくとも、簡単な命名能を持つことになります。
 * NamedEntity でない場合は getEntityName() が名前として使われます。
 *
 */

public abstract class Entity {

  public abstract String getEntityName();

  public String getPreferredName() {
    // A NamedEntity subclass must override this method. Otherwise this call re-enters itself until
    // the stack overflows.
    if (this instanceof NamedEntity) {
      return ((NamedEntity)this).getPreferredName();
    } else {
      return getEntityName();
    }
  }

  public String getName(int index) {
    if (this instanceof NamedEntity) {
      return ((NamedEntity)this).getName(index);
    } else {
      // The index is ignored, so every index returns the same name.
      return getPreferredName();
    }
  }

}
