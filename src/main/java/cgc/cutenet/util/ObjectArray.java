package cgc.cutenet.util;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Growable array of objects kept in insertion order. Indexes shift down after a removal; lookups
 * by object use equals.
 */
public class ObjectArray implements Serializable
{
	static final long serialVersionUID = 1L;

	protected Object[] array = new Object[10];
	protected int count = 0;

	public Object get(int index) {
		checkIndex(index);
		return array[index];
	}

	/** Throws NoSuchElementException when empty. */
	public Object getFirst() {
		if (count == 0) throw new NoSuchElementException();
		return array[0];
	}

	/** Throws NoSuchElementException when empty. */
	public Object getLast() {
		if (count == 0) throw new NoSuchElementException();
		return array[count - 1];
	}

	public void add(Object o) {
		ensureCapacity(count + 1);
		array[count++] = o;
	}

	public void addAll(ObjectArray a) {
		// a may be this array, so its count is read once before growing.
		int n = a.count;
		ensureCapacity(count + n);
		System.arraycopy(a.array, 0, array, count, n);
		count += n;
	}

	/** Removes the first element equal to o; false when there is none. */
	public boolean remove(Object o) {
		int index = indexOf(o);
		if (index < 0) return false;
		remove(index);
		return true;
	}

	public Object remove(int index) {
		checkIndex(index);
		Object o = array[index];
		System.arraycopy(array, index + 1, array, index, count - index - 1);
		array[--count] = null;
		return o;
	}

	public int size() {
		return count;
	}

	public Enumeration elements() {
		return new Enumeration() {
			int next = 0;

			public boolean hasMoreElements() {
				return next < count;
			}

			public Object nextElement() {
				if (next >= count) throw new NoSuchElementException();
				return array[next++];
			}
		};
	}

	public void clear() {
		for (int i = 0; i < count; i++) {
			array[i] = null;
		}
		count = 0;
	}

	/** The index of the first element equal to o, or -1. */
	public int indexOf(Object o) {
		for (int i = 0; i < count; i++) {
			if (o == null ? array[i] == null : o.equals(array[i])) return i;
		}
		return -1;
	}

	protected void ensureCapacity(int capacity) {
		if (capacity > array.length) {
			Object[] a = new Object[Math.max(capacity, array.length * 2)];
			System.arraycopy(array, 0, a, 0, count);
			array = a;
		}
	}

	protected void checkIndex(int index) {
		if (index < 0 || index >= count) throw new ArrayIndexOutOfBoundsException(index);
	}
}
