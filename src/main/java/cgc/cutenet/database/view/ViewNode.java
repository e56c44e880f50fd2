package cgc.cutenet.database.view;

import cgc.cutenet.entity.Action;
import cgc.cutenet.entity.Protein;
import cgc.cutenet.graphic.Coordinate;
import cgc.cutenet.graphic.Double3;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

/**
 * The class <code>ViewNode</code> represents a sematic graph node 
 * in the viewer and it's data (proteins) in the database. If a node can 
 * be in the viewer but don't have any data in the background databases 
 * <code>ViewNode</code> object would not be created.
 * 
 * A node in the viewer can be:
 * 
 * 	-- persistancy XML file
 *	-- new added to the viewer 
 * 	-- loaded from a background database 
 * 
 *  All reasobale changes to the nodes from the ui can be effected to the persistency 
 * layer via this <code>ViewNode</code>. 
 *
 */
public class ViewNode {
	
	private Protein m_protein;
	private ViewWrapper m_viewWrapper;
			
	public ViewNode(Protein protein, ViewWrapper wrapper) {
		m_protein = protein ;
		m_viewWrapper = wrapper ;
	}
	
	/**
	 * Returns a list of ids of the node taken from those of its names
	 * that can be turned into ids. The returned list can be empty.
	 * 
	 * If the list of ids contains more than one element they are all known to
	 * represent the same biological entity.
	 * 
	 * @return The list of ids of the node. The returned list can be empty.
	 */
	public DBId[] getDBIds() {
		// Names that nodeNameToDBId rejects are skipped, so a protein without such names yields an
		// empty array.
		Vector v = new Vector();
		Iterator i = m_protein.getNames();
		while(i.hasNext()) {
			DBId dbid = ViewWrapper.nodeNameToDBId((String)i.next());
			if(dbid != null) v.add(dbid);
		}
		
		DBId[] r = new DBId[v.size()];
		for (int i1 = 0; i1 < r.length; i1++) {
			r[i1] = (DBId)v.elementAt(i1);
		}
		
		return r;
	}
	
	/**
	 * The id is stored as a protein name, and getDBIds reads it back through nodeNameToDBId.
	 */
	public void addDBId(DBId dbid) {
		m_protein.addName(ViewWrapper.nodeDBIdToName(dbid));
	}
	
	public void removeDBId(DBId dbid) {
		// Counted as a node removal even when the name was not present, and the protein itself
		// stays.
		m_viewWrapper.m_changeStatistics.nodesRemoved++ ;
		m_protein.removeName(ViewWrapper.nodeDBIdToName(dbid));
	}
	
	public void setColor(Double3 color) {
		Coordinate[] coords = m_viewWrapper.getCoordinateDatabase().getCoordinates(m_protein);
		for (int i = 0; i < coords.length; i++) {
			coords[i].setColor(color);
		}
	}
	
	public void setXY(double x, double y) {
		Coordinate[] coords = m_viewWrapper.getCoordinateDatabase().getCoordinates(m_protein);
		for (int i = 0; i < coords.length; i++) {
			// Every coordinate of the node is moved to the same point, with z fixed at 0.
			coords[i].setPosition(x, y, 0.0);
		}
	}
	
	public void setName(String name) {
	    Coordinate[] coords = m_viewWrapper.getCoordinateDatabase().getCoordinates(m_protein);
	    for (int i = 0; i < coords.length; i++) {
			coords[i].getCaption().setText(name);
	    }
	}
	
	/**
	 * Returns the first non-null caption text. It gives null when the node has no coordinates or
	 * no caption has text.
	 */
	public String getName() {
	    Coordinate[] coords = m_viewWrapper.getCoordinateDatabase().getCoordinates(m_protein);
	    for (int i = 0; i < coords.length; i++) {
			String tt = coords[i].getCaption().getText();
			if(tt != null) {
				return tt ;
			}
		}
	    return null;
	}
	
	/**
	 * The <code>remove()</code> method removes all persistancy data about
	 * the node from all layers.
	 */
	public void remove() {
		m_viewWrapper.removeNode(this);
	}
	
	public ViewEdge[] getAdjecentEdges(){
		// The cache is built on first use. Order follows the HashSet, and each call creates new
		// ViewEdge objects.
		NodeActionCache nac = m_viewWrapper.getOrBuildNodeActionCache() ;
		HashSet actions = nac.getAdjecentAction(m_protein) ;
		ViewEdge[] r = new ViewEdge[actions.size()] ;
		Iterator it = actions.iterator() ;
		int i = 0 ;
		while(it.hasNext()) {
			r[i] = new ViewEdge((Action)it.next(),m_viewWrapper) ;
			i++ ;
		}
		return r ;
	}

	public int hashCode() {
			return m_protein.hashCode() ;
	}
	
	public boolean equals(Object o) {
			// Identity of the wrapped Protein, matching hashCode, so different wrappers of one
			// protein are equal.
			if(o instanceof ViewNode && ((ViewNode)o).m_protein == m_protein) {
					return true ;
				} else {
					return false ;
				}
		}
	
	/**
	 * Reads only the first coordinate. A node with none returns 0.0, the same as a node at the
	 * origin; getY does the same.
	 */
	public double getX() {
		Coordinate[] coords = m_viewWrapper.getCoordinateDatabase().getCoordinates(m_protein);
		if(coords.length < 1) {
				return 0.0 ;
			}
		Double3 pos = new Double3();
		coords[0].getPosition(pos);
		return pos.x ;
	}
	
	public double getY() {
		Coordinate[] coords = m_viewWrapper.getCoordinateDatabase().getCoordinates(m_protein);
		if(coords.length < 1) {
				return 0.0 ;
			}
		Double3 pos = new Double3();
		coords[0].getPosition(pos);
		return pos.y ;
	}
	
	public Protein getProtein() {
		return m_protein;
	}
	
	/**
	 * Changes hashCode and equals, so do not call this while the node sits in a hash set or map.
	 */
	public void setProtein(Protein p) {
		m_protein = p;
	}
}
