package cgc.cutenet.graphic2d;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

/**
 * Linked list of Model2D objects. It is just a wrapper of LinkedList to simplify the use.
 */
public class Model2DList {
	
	/**
	 * Keeps insertion order. remove drops only the first equal entry, and does nothing if none is
	 * found.
	 */
	protected final LinkedList list = new LinkedList();
	
	public void add(Model2D m) {
		list.add(m);
	}
	public void remove(Model2D m) {
		list.remove(m);
	}
	public void add(int index, Model2D m) {
		list.add(index, m);
	}
	/**
	 * Walks the list, so the cost grows with index. An out-of-range index throws
	 * IndexOutOfBoundsException.
	 */
	public Model2D get(int index) {
		return (Model2D)list.get(index);
	}
	public Iterator iterator() {
		return list.iterator();
	}
	public ListIterator listIterator() {
		return list.listIterator();
	}
}
