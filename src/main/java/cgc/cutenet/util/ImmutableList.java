/*
 * Wraps a List and forwards every read to it, while each single write throws
 * UnsupportedOperationException. Iterators come back wrapped. The bulk writes are built on add,
 * remove and set, so a subclass that overrides those gains working bulk writes.
 */
package cgc.cutenet.util;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Read-only List view of the list given to the constructor. Every write throws
 * UnsupportedOperationException unless a subclass overrides add, remove or set; the bulk writes
 * (addAll, removeAll, retainAll, clear) go through those single ones, and the subclass reaches
 * the wrapped list through the field list.
 */
public class ImmutableList implements List
{
	protected List list;

	public ImmutableList(List list) {
		this.list = list;
	}

	// reads
	public int size() {
		return list.size();
	}

	public boolean isEmpty() {
		return list.isEmpty();
	}

	public boolean contains(Object o) {
		return list.contains(o);
	}

	public boolean containsAll(Collection c) {
		return list.containsAll(c);
	}

	public Object get(int index) {
		return list.get(index);
	}

	public int indexOf(Object o) {
		return list.indexOf(o);
	}

	public int lastIndexOf(Object o) {
		return list.lastIndexOf(o);
	}

	public Object[] toArray() {
		return list.toArray();
	}

	public Object[] toArray(Object[] a) {
		return list.toArray(a);
	}

	public Iterator iterator() {
		return new ImmutableIterator(list.iterator());
	}

	public ListIterator listIterator() {
		return listIterator(0);
	}

	public ListIterator listIterator(int index) {
		// Navigation passes through to the wrapped iterator; only the three writes are blocked.
		return new ThroughListIterator(list.listIterator(index)) {
			public void remove() {
				throw new UnsupportedOperationException();
			}

			public void set(Object o) {
				throw new UnsupportedOperationException();
			}

			public void add(Object o) {
				throw new UnsupportedOperationException();
			}
		};
	}

	/** A read-only view of the range. */
	public List subList(int fromIndex, int toIndex) {
		// The view is a plain ImmutableList, so writes that a subclass allows still throw on a
		// sublist.
		return new ImmutableList(list.subList(fromIndex, toIndex));
	}

	public boolean equals(Object o) {
		// Compares by contents, so it equals any list holding the same elements in the same order.
		return o == this || list.equals(o);
	}

	public int hashCode() {
		return list.hashCode();
	}

	public String toString() {
		return list.toString();
	}

	// writes
	public boolean add(Object o) {
		throw new UnsupportedOperationException();
	}

	public void add(int index, Object o) {
		throw new UnsupportedOperationException();
	}

	public boolean remove(Object o) {
		throw new UnsupportedOperationException();
	}

	public Object remove(int index) {
		throw new UnsupportedOperationException();
	}

	public Object set(int index, Object o) {
		throw new UnsupportedOperationException();
	}

	public boolean addAll(Collection c) {
		boolean changed = false;
		for (Iterator it = c.iterator(); it.hasNext(); ) {
			if (add(it.next())) changed = true;
		}
		return changed;
	}

	/**
	 * index grows after each insert to keep order: inserting [a, b] at 2 puts a at 2 and b at 3.
	 */
	public boolean addAll(int index, Collection c) {
		for (Iterator it = c.iterator(); it.hasNext(); ) {
			add(index++, it.next());
		}
		// Reached only when every add returned. An empty collection returns false without calling
		// add, so it never throws.
		return !c.isEmpty();
	}

	public boolean removeAll(Collection c) {
		boolean changed = false;
		// Walking from the end keeps the indexes still to visit valid after each remove(i).
		for (int i = size() - 1; i >= 0; i--) {
			if (c.contains(get(i))) {
				remove(i);
				changed = true;
			}
		}
		return changed;
	}

	public boolean retainAll(Collection c) {
		boolean changed = false;
		for (int i = size() - 1; i >= 0; i--) {
			if (!c.contains(get(i))) {
				remove(i);
				changed = true;
			}
		}
		return changed;
	}

	/**
	 * On an empty list nothing is removed and nothing is thrown.
	 */
	public void clear() {
		for (int i = size() - 1; i >= 0; i--) {
			remove(i);
		}
	}
}
