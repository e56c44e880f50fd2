/*
 * Gives every action agent one name list, one action list and one publication list, and implements
 * the NamedEntity, ActiveEntity and PublishedEntity methods by forwarding each call unchanged to
 * the matching holder object, so results, exceptions and listener registrations are those of the
 * holder. The three holders are independent: adding an action touches neither names nor
 * publications. Subclasses supply getEntityName and dump, and a subclass that overrides the name
 * methods decides which list those calls reach.
 */
package cgc.cutenet.entity;

import cgc.cutenet.entity.event.NamedEntityListener;
import cgc.cutenet.util.debug.DebugPrint;

import java.util.Collection;
import java.util.Iterator;

/*
 * アクションの主体になれるクラスです。
 *
 * NamedEntity, PublishedEntity, ActiveEntity インターフェースを
 * インプリメントし、各操作を内部に持つ subordinate クラスへ delegate します。
 *
 */

public abstract class ActionAgent extends Entity
  implements NamedEntity, PublishedEntity, ActiveEntity
{

  /**
   * Receives this agent at construction; every name and NamedEntity listener method below forwards
   * to it.
   */
  NameList names = new NameList(this);

  /*
   * instance methods (NamedEntity Interface)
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
  public void removeNames(Collection removedNames) {
    names.removeNames(removedNames);
  }
  /**
   * Empties names only; actions and publications are kept.
   */
  public void removeAllNames() { names.removeAllNames(); }
  public boolean isNameOf(String name) { return names.isNameOf(name); }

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
   * instance variables and methods. (ActiveEntity Interface)
   * subordinate Action-holder class.
   */

  ActionList actions = new ActionList();

  /**
   * Action methods forward to the actions field, an ActionList; addAction(index, a) reports false
   * when the insert fails, while addAction(a) lets a duplicate-name exception through to the
   * caller.
   */
  public Iterator getActions() { return actions.getActions(); }
  public void addActions(Collection newActions) {
    actions.addActions(newActions);
  }

  public int getNumberOfActions() { return actions.getNumberOfActions(); }
  public Action getAction(int index) { return actions.getAction(index); }
  public boolean addAction(Action newAction) {
    return actions.addAction(newAction);
  }
  public boolean addAction(int index, Action newAction) {
    return actions.addAction(index, newAction);
  }
  public boolean removeAction(Action action) {
    return actions.removeAction(action);
  }
  /**
   * The removed action is discarded; call getAction first when the element itself is needed.
   */
  public void removeAction(int index) { actions.removeAction(index); }
  public void removeActions(Collection removedActions) {
    actions.removeActions(removedActions);
  }
  public void removeAllActions() { actions.removeAllActions(); }
  public boolean hasActionOf(Action action) {
    return actions.hasActionOf(action);
  }

  /**
   * Prints the shallow form, each action's dump rather than dumpDeep, under numbered headings.
   */
  public void dumpActions(DebugPrint printer) {
    actions.dumpActions(printer);
  }

  /*
   * instance variables and methods. (PublishedEntity Interface)
   * subordinate Publication-holder class.
   */

  PublicationList publications = new PublicationList();

  /**
   * Publication methods forward to the publications field, a PublicationList created for this
   * agent alone.
   */
  public Iterator getPublications() {
    return publications.getPublications();
  }

  public PublicationList getPublicationList() {
    return publications.getPublicationList();
  }

  public void addPublications(Collection newPublications) {
    publications.addPublications(newPublications);
  }

  public int getNumberOfPublications() {
    return publications.getNumberOfPublications();
  }
  public Publication getPublication(int index) {
    return publications.getPublication(index);
  }
  public boolean addPublication(Publication newPublication) {
    return publications.addPublication(newPublication);
  }
  public boolean addPublication(int index, Publication newPublication) {
    return publications.addPublication(index, newPublication);
  }
  public boolean removePublication(Publication publication) {
    return publications.removePublication(publication);
  }
  public void removePublication(int index) {
    publications.removePublication(index);
  }
  public void removePublications(Collection removedPublications) {
    publications.removePublications(removedPublications);
  }
  public void removeAllPublications() {
    publications.removeAllPublications();
  }
  public boolean hasPublication(Publication publication) {
    return publications.hasPublication(publication);
  }

  public void dumpPublications(DebugPrint printer) {
    publications.dumpPublications(printer);
  }

  /*
   * object debug facility.
   */

  public abstract void dump(DebugPrint printer);

}
