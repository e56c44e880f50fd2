/*
 * Forwards every ListIterator call unchanged to a wrapped iterator, so a subclass can override
 * single operations while the rest pass through.
 */
package cgc.cutenet.util;

import java.util.ListIterator;

public class ThroughListIterator implements ListIterator
{
	/**
	 * Every call delegates to this iterator; it is set once by the constructor and never replaced
	 * here.
	 */
	protected ListIterator l;

	public ThroughListIterator(ListIterator l) {
		this.l = l;
	}

	public boolean hasNext() {
		return l.hasNext();
	}

	public Object next() {
		return l.next();
	}

	public boolean hasPrevious() {
		return l.hasPrevious();
	}

	public Object previous() {
		return l.previous();
	}

	public int nextIndex() {
		return l.nextIndex();
	}

	public int previousIndex() {
		return l.previousIndex();
	}

	public void remove() {
		l.remove();
	}

	public void set(Object o) {
		l.set(o);
	}

	public void add(Object o) {
		l.add(o);
	}
}
