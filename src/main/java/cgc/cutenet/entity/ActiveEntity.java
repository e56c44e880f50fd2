/*
 * Declares the action-list operations an entity exposes; ActionList implements them on itself and
 * ActionAgent forwards each one to an ActionList it owns, so both answer the same way.
 */
package cgc.cutenet.entity;

import cgc.cutenet.util.debug.DebugPrint;

import java.util.Collection;
import java.util.Iterator;

/*
 * アクションプロセスを制御可能なエンティティを表すインターフェースです。
 *
 */

public interface ActiveEntity {

  /*
   * アクションリストへの様々なアクセスメソッドの定義です。
   *
   * このインターフェースを実装する物は、ActionList か、または subordinate
   * となるクラスを内部に持ち、このインターフェースで定義された
   * メソッドをその同名メソッドへ delegate します。
   * 詳しくは、ActionList クラス参照。
   *
   */

  public Iterator getActions();
  public void addActions(Collection newActions);
  public int getNumberOfActions();
  public Action getAction(int index);
  public boolean addAction(Action newAction);
  /**
   * In the ActionList implementation this returns false instead of throwing when the insert fails.
   */
  public boolean addAction(int index, Action newAction);
  public boolean removeAction(Action action);
  public void removeAction(int index);
  public void removeActions(Collection removedActions);
  public void removeAllActions();
  public boolean hasActionOf(Action action);

  public void dumpActions(DebugPrint printer);

}
