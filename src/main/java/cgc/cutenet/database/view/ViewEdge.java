package cgc.cutenet.database.view;

import cgc.cutenet.entity.Action;
import cgc.cutenet.entity.Protein;
import cgc.cutenet.graphic.ArrowParameter;
import cgc.cutenet.graphic.Coordinate;
import cgc.cutenet.graphic.Double3;
import cgc.cutenet.graphic.Instance;
import cgc.cutenet.graphic.InstanceDatabase;
import cgc.cutenet.graphic.ModelParameter;
import cgc.cutenet.graphic.ModelType;

import java.util.Iterator;

/**
 * The class <code>ViewEdge</code> represents a sematic graph edge 
 * in the viewer and it's data (action instances) in the database. 
 * If an edge can be in the viewer but don't have any data in the 
 * bakround databases <code>ViewEdge</code> object would not be created.
 * 
 * An edge in the viewer can be:
 * 
 * 	-- persistancy XML file
 *	-- new added to the viewer 
 * 	-- loaded from a background database 
 * 
 *  All reasonable changes to the edges from the ui can be effected to the persistency 
 * layer via this <code>ViewEdge</code>. 
 *
 */
public class ViewEdge {
	
	Action m_action;
	ViewWrapper m_viewWrapper;
			
	ViewEdge(Action action,ViewWrapper wrapper) {
		m_action = action ;
		m_viewWrapper = wrapper ;
	}
	
	/**
	 * Returns the id of the edge taken from the first of its names that
	 * can be turned into an id.
	 * 
	 * @return The id of the edge, or null if none of its names is an id.
	 */
	public DBId getDBId() {
		int nameCount = 0;
		DBId dbid = null;
		// The loop stops at the first name that converts, so the order of names decides the id.
		// Later convertible names are ignored.
		Iterator i = m_action.getNames();
		while(i.hasNext()) {
			dbid = ViewWrapper.edgeNameToDBId((String)i.next());
			if(dbid != null) break ;
		}
		return dbid;
	}
	
	/**
	 * Each call wraps a new ViewNode. Compare them with equals, not ==.
	 */
	public ViewNode getUpstream() {
		return new ViewNode((Protein)m_action.getUpstreamList().get(0),m_viewWrapper);
	}
	
	public ViewNode getDownstream() {
		return new ViewNode((Protein)m_action.getDownstreamList().get(0),m_viewWrapper);
	}

	/**
	 * The <code>remove()</code> method removes all persistancy data about
	 * the edge from all layers.
	 */
	public void remove() {
		// Done first: removeEdge acts only while toViewEdge(m_action) is non-null, and at this
		// point the action is still in the entity database.
		NodeActionCache nac = m_viewWrapper.getNodeActionCache();
		if(nac != null) nac.removeEdge(m_action);
		m_viewWrapper.getEntityDatabase().removeAction(m_action);
		
		// Every drawn instance of the action is removed too, not just the entity.
		InstanceDatabase instanceDb = m_viewWrapper.getInstanceDatabase();
		Instance[] instances = instanceDb.getActionInstances(m_action);
		for (int i = 0; i < instances.length; i++) {
			instanceDb.removeActionInstance(instances[i]);
		}
		m_viewWrapper.m_changeStatistics.edgesRemoved++ ; 
	}
	
	/**
	 * The method <code>setWidth()</code> changes the body radius
	 * of the arrow model of the edge.
	 * @param width The new width of the edge.
	 */
	
	public void setWidth(float width) {
		
	    Coordinate[] coords = m_viewWrapper.getCoordinateDatabase().getCoordinates(m_action);
	    for (int i = 0; i < coords.length; i++) {
			// The cast assumes each coordinate of this edge uses an arrow model. Any other
			// parameter type throws ClassCastException.
			ArrowParameter mp = (ArrowParameter)coords[i].getModelParameter();
			mp.setBodyRadius(width);
	    }
	}
	
	public void setColor(Double3 color) {
		Coordinate[] coords = m_viewWrapper.getCoordinateDatabase().getCoordinates(m_action);
		for (int i = 0; i < coords.length; i++) {
			coords[i].setColor(color);
		}
	}
	
	public void setModel(ModelType type, ModelParameter parameter) {
		Coordinate[] coords = m_viewWrapper.getCoordinateDatabase().getCoordinates(m_action);
		for (int i = 0; i < coords.length; i++) {
			coords[i].setModel(type, parameter);
			m_viewWrapper.getActionCoordinateAdjuster().adjust(coords[i]);
		}
	}
	
	/**
	 * Two ViewEdges are equal only when they wrap the same Action object, and they hash by it, so
	 * separately created wrappers match.
	 */
	public int hashCode() {
			return m_action.hashCode() ;
	}
	
	public boolean equals(Object o) {
			if(o instanceof ViewEdge && ((ViewEdge)o).m_action == m_action) {
					return true ;
				} else {
					return false ;
				}
		}
}
