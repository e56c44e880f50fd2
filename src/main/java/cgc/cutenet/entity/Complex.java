/*
 * Models a substance built from other substances: it holds its own ordered, name-checked component
 * list and a ComplexState, and reports component changes to registered ComplexListeners.
 * Components arrive either directly through addComponent or through the delayed-link callbacks,
 * which route into the same add and clear methods so listeners hear of both. Each change first
 * updates the list and then fires one event carrying the change kind and the component involved.
 */
package cgc.cutenet.entity;

import cgc.cutenet.entity.event.ComplexEvent;
import cgc.cutenet.entity.event.ComplexEventSource;
import cgc.cutenet.entity.event.ComplexListener;
import cgc.cutenet.util.debug.DebugPrint;
import cgc.cutenet.util.event.EventSourceImpl;
import cgc.cutenet.util.link.DelayedLinkClient;

import java.util.Iterator;

/*
 * 複数物象の概念を実現したクラスです。
 *
 * Substance クラスを継承します。
 * Substance との最大の違いは、Substance はエンティティとそのステート
 * の関係が一対一であるのに、このクラスはエンティティ自体が Substance
 * のリストを持っており、その Substance 自身が、Substance を内部に持つ、と
 * いう入れ子構造を実現している所にあります。
 *
 * このクラスを継承する、あるいは継承したクラスを持つ、ということは、その
 * クラスが扱う Substance が複数の Substance が複合しあったもの、ということ
 * を意味します。例えば、代謝の生化学反応路は以下のように
 * 記述される場合があります。
 *
 * X -> Y (enz_1)
 * Y -> Z (enz_2)
 *
 * cutenet では、この例のように、単機能 Substance と Action 関係だけがある
 * とは限りません。複数の Substance が結合した状態を表す概念が、
 * コーディング的には Complex に該当します。
 *
 */

public class Complex extends Substance
  implements ComplexEventSource, DelayedLinkClient
{

  /*
   * クラス定数等の定義です。
   */

  public static final String entityName = "Complex";

  public String getEntityName() { return entityName; }

  /*
   * State クラス関連の定義です。
   *
   * default では ComplexState クラスが利用されます。
   */

  State state = new ComplexState();

  /**
   * Starts as a ComplexState; setState replaces it without checking its type.
   */
  public State getState() { return state; }
  public void setState(State newState) { state = newState; }

  /*
   * 含まれる SubstanceList の定義です。
   */

  protected SubstanceList components = new SubstanceList();

  public static final int COMPONENT_LINK_ID = 0;

  /**
   * Returns the live list; changing it directly bypasses the events fired by the methods below.
   */
  public SubstanceList getComponentList() { return components; }

  /*
   * イベント種別: 0 = 追加, 1 = 削除, 2 = 全削除
   */

  public void addComponent(Substance component) throws DuplicatedNameException {
    // If the name is already taken the exception propagates and no event fires.
    components.add(component);
    fireEvent(ComplexEvent.COMPONENT_ADDED, component);
  }

  public void removeComponent(Substance component) {
    components.remove(component);
    // The event fires even when the substance was not a component, since remove's result is
    // ignored.
    fireEvent(ComplexEvent.COMPONENT_REMOVED, component);
  }

  public void removeAllComponents() {
    components.clear();
    // Clear events carry a null component.
    fireEvent(ComplexEvent.COMPONENT_CLEARED, null);
  }

  /*
   * デバッグ用のメソッドです。
   */

  protected void dumpBody(DebugPrint printer, boolean deep) {
    // Shallow mode prints only component names; deep mode calls each component's dump, so a nested
    // Complex shows its own components by name only.
    super.dumpBody(printer);
    dumpState(printer);
    printer.println("Components :");
    printer.indent();
    int count = 1;
    for (Iterator i = components.iterator(); i.hasNext();) {
      Substance component = (Substance)i.next();
      printer.println("component [" + count + "] :");
      printer.indent();
      if (deep) { component.dump(printer); }
      else { printer.println(component.getPreferredName()); }
      printer.unindent();
      count++;
    }
    printer.unindent();
  }

  public void dumpCommon(DebugPrint printer, boolean deep) {
    printer.println("Complex :");
    printer.indent();
    dumpBody(printer, deep);
    printer.unindent();
  }

  public void dump(DebugPrint printer) {
    dumpCommon(printer, false);
  }

  public void dumpDeep(DebugPrint printer) {
    dumpCommon(printer, true);
  }

  /*
   * interface DelayedLinkClient
   */

  public void link(int linkId, Object linkee) {
    // The link id is not checked; the linked object is cast to Substance and added with an added
    // event.
    addComponent((Substance) linkee);
  }

  public void unlink(int linkId, Object linkee) {
    removeAllComponents();
  }

  public boolean isLinked(int linkId, Object linkee) {
    return components.contains(linkee);
  }

  /*
   * ComplexListener support.
   * implements ComplexEventSource interface.
   */

  protected EventSourceImpl eventSource = new EventSourceImpl();

  public void addComplexListener(ComplexListener l) {
    eventSource.addEventListener(l);
  }

  public void removeComplexListener(ComplexListener l) {
    eventSource.removeEventListener(l);
  }

  public void removeAllComplexListeners() {
    eventSource.removeAllEventListeners();
  }

  protected void fireEvent(int action, Substance component) {
    eventSource.fireEvent(
        new ComplexEvent(this, component, action));
  }

}
