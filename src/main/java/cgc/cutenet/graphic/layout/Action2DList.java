/*
 * Ordered list of Action2D objects backed by an ObjectArray, with deep copy, id lookups,
 * validation and a lazily built index from bound Substance2D objects to action positions. Every
 * add, remove or clear drops that index, so the next substance lookup rebuilds it from the current
 * positions. The index is keyed by each action's upstream and downstream, and Hashtable rejects
 * null keys, so actions must be linked before either substance lookup is first called.
 */
package cgc.cutenet.graphic.layout;

import cgc.cutenet.util.ObjectArray;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Class of a set of collection of Action2D's. Provides simple operations and
 * some useful manipulation of its member.
 *
 *
 */
public class Action2DList implements Cloneable, Serializable {

	static final long serialVersionUID = 7618616818529220432L;

	protected final ObjectArray list = new ObjectArray();
	/**
	 * Built lazily by the lookup methods and reset when actions are added or removed, but
	 * relinking actions afterwards leaves it stale. Being transient, it is rebuilt after
	 * deserialization.
	 */
	protected transient SubstanceIndex substanceIndex = null;

	public Action2D getAction(int index) {
		return (Action2D) list.get(index);
	}

	public void addAction(Action2D action) {
		substanceIndex = null;
		list.add(action);
	}

	public void addActions(Action2DList actions) {
		substanceIndex = null;
		list.addAll(actions.list);
	}

	public boolean removeAction(Action2D action) {
		substanceIndex = null;
		return list.remove(action);
	}

	public Action2D removeAction(int index) {
		substanceIndex = null;
		return (Action2D) list.remove(index);
	}

	public int size() {
		return list.size();
	}

	public Enumeration elements() {
		return list.elements();
	}

	public void clear() {
		substanceIndex = null;
		list.clear();
	}

	public int indexOf(Action2D action) {
		return list.indexOf(action);
	}

	public Object clone() {
		return new Action2DList().copyFrom(this);
	}

	/**
	 * Element checks run first because they guarantee the non-null uniqIds that checkDuplicatedId
	 * dereferences; an empty list is valid.
	 */
	public boolean isValid() {
		boolean ok = true;
		for (Enumeration i = elements(); ok && i.hasMoreElements();) {
			ok = ((Action2D) i.nextElement()).isValid();
		}
		if (ok) {
			ok = checkDuplicatedId().size() == 0;
		}
		return ok;
	}

	/**
	 * Stops at the first action that lacks a bound substance; an empty list counts as matured.
	 */
	public boolean isMatured() {
		boolean ok = true;
		for (Enumeration i = elements(); ok && i.hasMoreElements();) {
			ok = ((Action2D) i.nextElement()).isMatured();
		}
		return ok;
	}

	public Action2DList copyFrom(Action2DList from) {
		clear();
		for (Enumeration i = from.elements(); i.hasMoreElements();) {
			// Action2D.clone copies only the three ids, so the copies have null upstream and
			// downstream and must be relinked.
			addAction((Action2D) ((Action2D) i.nextElement()).clone());
		}
		return this;
	}

	/**
	 * A null id yields an empty list rather than matching actions whose upstreamId is null.
	 */
	public Action2DList getActionsWithUpstream(String upstream) {
		Action2DList acts = new Action2DList();
		if (upstream != null) {
			for (Enumeration i = elements(); i.hasMoreElements();) {
				Action2D a = (Action2D) i.nextElement();
				if (upstream.equals(a.upstreamId)) {
					acts.addAction(a);
				}
			}
		}
		return acts;
	}

	public Action2DList getActionsWithDownstream(String downstream) {
		Action2DList acts = new Action2DList();
		if (downstream != null) {
			for (Enumeration i = elements(); i.hasMoreElements();) {
				Action2D a = (Action2D) i.nextElement();
				if (downstream.equals(a.downstreamId)) {
					acts.addAction(a);
				}
			}
		}
		return acts;
	}

	public Action2D getByUniqId(String uniqId) {
		if (uniqId != null) {
			for (Enumeration i = elements(); i.hasMoreElements();) {
				Action2D a = (Action2D) i.nextElement();
				if (uniqId.equals(a.uniqId)) {
					return a;
				}
			}
		}
		return null;
	}

	/**
	 * Tests every pair i<j, adding the tester once on its first match and the testee on every
	 * match. Example: ids a,b,a give [#0,#2]; ids a,a,a give [#0,#1,#2,#1,#2], because #1 is
	 * retested against #2.
	 */
	public Action2DList checkDuplicatedId() {
		Action2DList duplicated = new Action2DList();
		Action2D tester = null;
		Action2D testee = null;
		boolean firstDuplication = true;

		for (int i = 0; i < this.size(); i++) {

			firstDuplication = true; // Reset as new one.

			tester = this.getAction(i);
			for (int j = i + 1; j < this.size(); j++) {
				testee = this.getAction(j);
				if (tester.uniqId.equals(testee.uniqId)) {
					if (firstDuplication) {
						duplicated.addAction(tester);
						firstDuplication = false;
					}
					duplicated.addAction(testee);
				}
			}
		}
		return duplicated;
	}

	/**
	 * Finds an action joining the two substances in either direction, compared by reference
	 * identity, or returns null; the index is built here on first use.
	 */
	public Action2D getActionBySubstances(Substance2D subA, Substance2D subB) {

		if (substanceIndex == null) {
			substanceIndex = new SubstanceIndex();
		}

		return substanceIndex.getAction(subA, subB);
	}

	/**
	 * Returns null for a substance that no action touches. The array is the index's own, so
	 * altering it changes later lookups.
	 */
	public int[] getActionIndicesBySubstance(Substance2D sub) {

		if (substanceIndex == null) {
			substanceIndex = new SubstanceIndex();
		}

		return substanceIndex.getActionIndices(sub);
	}

	class SubstanceIndex {

		/**
		 * Mapping from substance to actions.
		 */
		private Hashtable map;

		public SubstanceIndex() {
			this.map = new Hashtable(Action2DList.this.list.size() + 1, 1.0f);
			this.init();
		}

		/**
		 * Builds a Vector of positions for each substance; exuviate turns these into int arrays
		 * once all actions are added.
		 */
		private void add(Substance2D s, Integer a) {
			Vector v = (Vector) map.get(s);
			if (v == null) {
				v = new Vector();
				map.put(s, v);
			}
			v.addElement(a);
		}

		// Replaces each collected Vector of indices by a plain int array.
		private void exuviate() {
			for (Enumeration i = map.keys(); i.hasMoreElements();) {
				Object key = i.nextElement();
				int[] a = null;
				Vector v = (Vector) map.get(key);
				a = new int[v != null ? v.size() : 0];
				for (int j = 0; j < a.length; ++j) {
					a[j] = ((Integer) v.elementAt(j)).intValue();
				}
				map.put(key, a);
			}
		}

		private void init() {
			for (int i = 0; i < list.size(); ++i) {
				Action2D a = (Action2D) list.get(i);
				// An action whose upstream and downstream are the same substance gets its position
				// recorded twice under that key, e.g. [3, 3].
				Integer index = new Integer(i);
				this.add(a.upstream, index);
				this.add(a.downstream, index);
			}

			this.exuviate();
		}

		/**
		 * Only s1's entry is searched, but both orientations are tested. With action 0 from A to
		 * B, getAction(B, A) reads B's [0] and matches, since upstream is A and downstream is B.
		 */
		public Action2D getAction(Substance2D s1, Substance2D s2) {

			int[] arr = (int[]) map.get(s1);
			if (arr != null) {
				for (int i = 0; i < arr.length; ++i) {
					int index = arr[i];
					Action2D a = (Action2D) list.get(index);
					if ((a.upstream == s1 && a.downstream == s2) || (a.upstream == s2 && a.downstream == s1)) {
						return a;
					}
				}
			}

			return null;
		}

		public int[] getActionIndices(Substance2D s1) {
			return (int[]) map.get(s1);
		}
	}

}
