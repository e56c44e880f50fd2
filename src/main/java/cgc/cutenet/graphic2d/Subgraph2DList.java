/*
 * Holds Subgraph2D objects in order and keeps each one's canvas equal to the list's own, so only
 * listed subgraphs repaint. Adding or removing an entry repaints the whole canvas.
 */
package cgc.cutenet.graphic2d;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

/**
	List of Subgraph2D.
	Keeps the canvas of each contained subgraph in sync with the list's canvas.
*/
public class Subgraph2DList {
	protected final LinkedList list  = new LinkedList();
	protected CutenetCanvas2D canvas = null;
	
	public void add(Subgraph2D subgraph) {
		subgraph.setCanvas(canvas);
		list.add(subgraph);
		redrawCanvas();
	}
	
	public void remove(Subgraph2D subgraph) {
		// Clearing the canvas stops the removed subgraph repainting on later coordinate changes.
		subgraph.setCanvas(null);
		list.remove(subgraph);
		redrawCanvas();
	}
	
	public void removeAll() {
		Iterator i = list.iterator();
		while(i.hasNext()) { ((Subgraph2D)i.next()).setCanvas(null); }
		list.clear();
		redrawCanvas();
	}
	
	public void add(int index, Subgraph2D subgraph) {
		subgraph.setCanvas(canvas);
		list.add(index, subgraph);
		redrawCanvas();
	}
	
	public Subgraph2D get(int index) {
		return (Subgraph2D)(list.get(index));
	}
	
	public Iterator iterator() {
		return list.iterator();
	}
	
	public ListIterator listIterator() {
		return list.listIterator();
	}
	
	public void setCanvas(CutenetCanvas2D canvas) {
		// Entries are retargeted but nothing is repainted here; a null canvas turns their repaints
		// off.
		this.canvas = canvas;
		Iterator i = list.iterator();
		while(i.hasNext()) {
			Subgraph2D s = (Subgraph2D)i.next();
			s.setCanvas(canvas);
		}
	}

	void redrawCanvas() {
		if(canvas != null) {
			canvas.repaint();
		}
	}
	
}
