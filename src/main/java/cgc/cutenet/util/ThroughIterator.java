/*
 * Wraps another iterator and passes each hasNext, next and remove call straight to it, unchanged.
 */
package cgc.cutenet.util;

import java.util.Iterator;

public class ThroughIterator implements Iterator
{
	protected Iterator i;

	public ThroughIterator(Iterator i) {
		this.i = i;
	}

	public boolean hasNext() {
		return i.hasNext();
	}

	public Object next() {
		return i.next();
	}

	public void remove() {
		i.remove();
	}
}
