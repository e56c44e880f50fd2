/*
 * Ordered list of Avoid2D objects backed by an ObjectArray, offering a deep copy through each
 * element's clone, lookup by uniq id, and validation that every element is valid and no id
 * repeats.
 */
package cgc.cutenet.graphic.layout;

import cgc.cutenet.util.ObjectArray;

import java.io.Serializable;
import java.util.Enumeration;

public class Avoid2DList implements Cloneable, Serializable {

	static final long serialVersionUID = 8371019370687722716L;

	protected final ObjectArray list = new ObjectArray();

	public Avoid2D getAvoid(int index) {
		return (Avoid2D) list.get(index);
	}

	public void addAvoid(Avoid2D avoid) {
		list.add(avoid);
	}

	public boolean removeAvoid(Avoid2D avoid) {
		return list.remove(avoid);
	}

	public Avoid2D removeAvoid(int index) {
		return (Avoid2D) list.remove(index);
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

	public Object clone() {
		return new Avoid2DList().copyFrom(this);
	}

	/**
	 * Element checks come first because they guarantee the non-null ids that checkDuplicatedId
	 * dereferences.
	 */
	public boolean isValid() {
		boolean ok = true;
		for (Enumeration i = elements(); ok && i.hasMoreElements();) {
			ok = ((Avoid2D) i.nextElement()).isValid();
		}
		if (ok) {
			ok = checkDuplicatedId().size() == 0;
		}
		return ok;
	}

	public Avoid2DList copyFrom(Avoid2DList from) {
		clear();
		for (Enumeration i = from.elements(); i.hasMoreElements();) {
			// Each element is cloned, so the copy does not share Avoid2D objects with the source.
			addAvoid((Avoid2D) ((Avoid2D) i.nextElement()).clone());
		}
		return this;
	}

	/**
	 * Returns the first match in list order; a null id returns null without scanning.
	 */
	public Avoid2D getByUniqId(String uniqId) {
		if (uniqId != null) {
			for (Enumeration i = elements(); i.hasMoreElements();) {
				Avoid2D a = (Avoid2D) i.nextElement();
				if (uniqId.equals(a.uniqId)) {
					return a;
				}
			}
		}
		return null;
	}

	/**
	 * Adds the tester once on its first later match, then the testee on every match. Example: ids
	 * a,b,a give [#0,#2]; ids a,a,a give [#0,#1,#2,#1,#2].
	 */
	public Avoid2DList checkDuplicatedId() {
		Avoid2DList duplicated = new Avoid2DList();
		Avoid2D tester = null;
		Avoid2D testee = null;

		boolean firstDuplication = true;

		for (int i = 0; i < size(); i++) {
			firstDuplication = true;

			tester = getAvoid(i);
			for (int j = i + 1; j < size(); j++) {
				testee = getAvoid(j);
				if (tester.uniqId.equals(testee.uniqId)) {
					if (firstDuplication) {
						duplicated.addAvoid(tester);
						firstDuplication = false;
					}
					duplicated.addAvoid(testee);
				}
			}
		}
		return duplicated;
	}
}
