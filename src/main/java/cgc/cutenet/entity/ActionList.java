/*
 * Keeps the actions of one owner in order, using the name-checked list it extends so two actions
 * with the same name cannot coexist, and exposes that list under the ActiveEntity method names.
 * Debug output comes in three forms: a numbered shallow listing, a numbered deep listing, and a
 * plain run of each action's dump.
 */
package cgc.cutenet.entity;

import cgc.cutenet.util.debug.DebugPrint;

import java.util.Collection;
import java.util.Iterator;

/*
 * 複数のアクションを一括管理するためのクラスです。
 *
 * 内部的には、BasicNamedEntityList クラスの拡張です。
 * ActionAgent クラスの subordinate （属）クラスとして
 * 利用されます。
 */

public class ActionList extends BasicNamedEntityList implements ActiveEntity {

  public Iterator getActions() { return iterator(); }
  public void addActions(Collection newActions) { addAll(newActions); }
  public int getNumberOfActions() { return size(); }
  public Action getAction(int index) { return (Action)get(index); }
  /**
   * Unlike the indexed form, a name clash here throws DuplicatedNameException rather than
   * returning false.
   */
  public boolean addAction(Action newAction) { return add(newAction); }
  public boolean addAction(int index, Action newAction) {
    // Any exception from the insert, such as a duplicate name or an index outside 0..size(),
    // becomes a false result instead of propagating.
    try {
      add(index, newAction);
      return true;
    } catch (Exception e) {
      return false;
    }
  }
  public boolean removeAction(Action action) { return remove(action); }
  public void removeAction(int index) { remove(index); }
  public void removeActions(Collection removedActions) {
    removeAll(removedActions);
  }
  public void removeAllActions() { clear(); }

  public boolean hasActionOf(Action action) {
    return contains(action);
  }

  /*
   * object debug facility methods.
   */

  protected void dumpActionsCommon(DebugPrint printer, boolean deep) {
    printer.println("Action(s) :");
    printer.indent();
    int count = 1;
    for (Iterator i = iterator(); i.hasNext();) {
      Action action = (Action)i.next();
      printer.println("action [" + count + "] :");
      printer.indent();
      if (deep) { action.dumpDeep(printer); }
      else { action.dump(printer); }
      printer.unindent();
      count++;
    }
    printer.unindent();
  }

  public void dumpActions(DebugPrint printer) {
    dumpActionsCommon(printer, false);
  }

  public void dumpActionsDeep(DebugPrint printer) {
    dumpActionsCommon(printer, true);
  }

  /*
   * dumps every action in turn.
   */

  public void dump(DebugPrint printer) {
    // No title, numbering or indent, unlike dumpActions.
    for (Iterator i = iterator(); i.hasNext(); ) {
      Action a = (Action)i.next();
      a.dump(printer);
    }
  }

}
