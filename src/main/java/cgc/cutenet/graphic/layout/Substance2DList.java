/*
 * Keeps an ordered list of Substance2D objects on an ObjectArray and casts each element back on
 * access. clone and copyFrom build copies by cloning each element. The needLayouting filters
 * return new lists that share the same element objects. isValid combines per-element checks with
 * checkDuplicatedId.
 */
package cgc.cutenet.graphic.layout;

import cgc.cutenet.util.ObjectArray;

import java.io.Serializable;
import java.util.Enumeration;

public class Substance2DList
implements Cloneable, Serializable {

	static final long serialVersionUID = 7721406617700258779L;

  protected final ObjectArray list = new ObjectArray();


  public Substance2D getSubstance(int index) {
    return (Substance2D)list.get(index);
  }


  public void addSubstance(Substance2D substance) {
    list.add(substance);
  }


  public boolean removeSubstance(Substance2D substance) {
    return list.remove(substance);
  }


  public Substance2D removeSubstance(int index) {
    return (Substance2D)list.remove(index);
  }


  public int size() {
    return list.size();
  }


  public Enumeration elements() {
    return list.elements();
  }


  public void clear() {
    list.clear();
  }


  public int indexOf(Substance2D s) {
    return list.indexOf(s);
  }


  /**
   * The copy holds the result of each element's own clone, not the same objects this list holds.
   */
  public Object clone() {
    return new Substance2DList().copyFrom(this);
  }


  /**
   * Stops at the first invalid element, and runs the quadratic duplicate scan only when every
   * element passed; an empty list is valid.
   */
  public boolean isValid() {
    boolean ok = true;

    Enumeration i = elements();
    while (ok && i.hasMoreElements()) {
      ok = ((Substance2D)i.nextElement()).isValid();
    }

    if (ok) {
      ok = checkDuplicatedId().size() == 0;
    }

    return ok;
  }


  public Substance2DList copyFrom(Substance2DList from) {
    clear();
    for (Enumeration i = from.elements(); i.hasMoreElements();) {
      addSubstance((Substance2D)((Substance2D) i.nextElement()).clone());
    }
    return this;
  }


  /**
   * The returned list holds the same Substance2D objects, not clones, so moving one also moves it
   * in this list.
   */
  public Substance2DList getSubstancesToBeLayedout() {
    Substance2DList subs = new Substance2DList();
    Enumeration i = elements();
    while (i.hasMoreElements()) {
      Substance2D s = (Substance2D)i.nextElement();
      if (s.needLayouting) {
        subs.addSubstance(s);
      }
    }
    return subs;
  }


  public Substance2DList getSubstancesNotToBeLayedout() {
    Substance2DList subs = new Substance2DList();
    Enumeration i = elements();
    while (i.hasMoreElements()) {
      Substance2D s = (Substance2D)i.nextElement();
      if (!s.needLayouting) {
        subs.addSubstance(s);
      }
    }
    return subs;
  }


  /**
   * Linear scan that returns the first match; a null id returns null without scanning.
   */
  public Substance2D getByUniqId(String uniqId) {
    if (uniqId != null) {
      Enumeration i = elements();
      while (i.hasMoreElements()) {
        Substance2D s = (Substance2D)i.nextElement();
        if (uniqId.equals(s.uniqId)) {
          return s;
        }
      }
    }
    return null;
  }


  /**
   * Compares every pair with i < j by uniqId. With ids A, A, A the result holds positions 0, 1, 2,
   * 1, 2, because each outer pass adds its tester once plus every later match. equals is called on
   * each tester's uniqId, so those must be non-null.
   */
  public Substance2DList checkDuplicatedId() {
    Substance2DList duplicated = new Substance2DList();
    Substance2D tester = null;
    Substance2D testee = null;
    boolean firstDuplication = true;

    for (int i = 0; i < this.size(); i++) {
      firstDuplication = true;
      tester = this.getSubstance(i);
      for (int j = i + 1; j < this.size(); j++) {
        testee = this.getSubstance(j);
        if (tester.uniqId.equals(testee.uniqId)) {
          if (firstDuplication == true) {
            duplicated.addSubstance(tester);
            firstDuplication = false;
          }
          duplicated.addSubstance(testee);
        }
      }
    }

    return duplicated;
  }
}
