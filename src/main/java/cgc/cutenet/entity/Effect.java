/*
 * Concrete action agent whose name handling uses its own NameList field, which hides the one
 * ActionAgent declares; because every name and name-listener method is overridden here, all name
 * calls reach this field, while actions and publications still come from ActionAgent. Its dump
 * prints only a title line.
 */
package cgc.cutenet.entity;

import cgc.cutenet.entity.event.NamedEntityListener;
import cgc.cutenet.util.debug.DebugPrint;

import java.util.Collection;
import java.util.Iterator;

/*
 * エフェクトを表すクラスです。
 *
 */

public class Effect extends ActionAgent {

  /*
   * クラス定数等の定義です。
   */

  public static final String entityName = "Effect";

  public String getEntityName() { return entityName; }

  /*
   * NamedEntity インターフェースに関するメソッド群を
   * このクラス自身の subordinate クラスが提供します。
   * PublishedEntity, ActiveEntity については
   * 抽象クラス ActionAgent を参照ください。
   */

  /*
   * 名前集合の定義です。
   */

  NameList names = new NameList(this);

  /**
   * From here on, names means Effect's field; ActionAgent's list is still created, but these
   * overrides never read it.
   */
  public NameList getNameList() { return names.getNameList(); }

  public Iterator getNames() { return names.getNames(); }
  public void addNames(Collection newNames) { names.addNames(newNames); }

  public String getPreferredName() { return names.getPreferredName(); }
  public int getNumberOfNames() { return names.getNumberOfNames(); }
  public String getName(int index) { return names.getName(index); }
  public boolean addName(String newName) { return names.addName(newName); }
  public boolean addName(int index, String newName) {
    return names.addName(index, newName);
  }
  public boolean removeName(String name) { return names.removeName(name); }
  public String removeName(int index) { return names.removeName(index); }
  public void removeNames(Collection removedNames) { names.removeNames(removedNames); }
  public void removeAllNames() { names.removeAllNames(); }
  public boolean isNameOf(String name) { return names.isNameOf(name); }

  /**
   * Prints the names held in Effect's own list.
   */
  public void dumpNames(DebugPrint printer) {
    names.dumpNames(printer);
  }

  public void addNamedEntityListener(NamedEntityListener l) {
    names.addNamedEntityListener(l);
  }
  public void removeNamedEntityListener(NamedEntityListener l) {
    names.removeNamedEntityListener(l);
  }

  public void removeAllNamedEntityListeners() {
    names.removeAllNamedEntityListeners();
  }

  /*
   * object debug facility.
   */

  public void dump(DebugPrint printer) {
    // Names, actions and publications are not printed.
    printer.println("Effect :");
  }

}
