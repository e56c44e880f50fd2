/*
 * Wraps an Iterator so that remove always throws UnsupportedOperationException.
 */
package cgc.cutenet.util;

import java.util.Iterator;

public class ImmutableIterator extends ThroughIterator
{
	public ImmutableIterator(Iterator iterator) {
		super(iterator);
	}

    	public void remove()
	{
		throw new UnsupportedOperationException();
	}
}
