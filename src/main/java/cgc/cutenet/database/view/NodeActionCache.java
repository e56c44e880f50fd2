/*
 * Maps each protein to the set of actions it takes part in, counting only actions the view wrapper
 * turns into a view edge. The constructor fills the map from the entity database's action list,
 * keyed by the first upstream and first downstream protein of each action. addEdge and removeEdge
 * keep the map in step after that.
 */
package cgc.cutenet.database.view;

import cgc.cutenet.entity.Action;
import cgc.cutenet.entity.Protein;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class NodeActionCache extends Exception {

	ViewWrapper m_viewWrapper;
	HashMap m_nodesMap = new HashMap();

	NodeActionCache(ViewWrapper viewWrapper) {
		m_viewWrapper = viewWrapper;
		buildCache();
	}


	/**
	 * An unknown protein gets a fresh empty set that is not stored, so adding to that set changes
	 * nothing here.
	 */
	HashSet getAdjecentAction(Protein p) {
		HashSet s = (HashSet)m_nodesMap.get(p) ;
		if(s == null) {
			return new HashSet() ;
		} else {
			return s;	
		}
	}

	void addEdge(Action a) {
		if(m_viewWrapper.toViewEdge(a) != null) {
			add((Protein)a.getUpstreamList().get(0),a);
			add((Protein)a.getDownstreamList().get(0),a);
		}
	}

	void removeEdge(Action a) {
		if(m_viewWrapper.toViewEdge(a) != null) {
			del((Protein)a.getUpstreamList().get(0),a);
			del((Protein)a.getDownstreamList().get(0),a);
		}
	}
	
	/**
	 * The map stays empty afterward until edges are added, because buildCache is not run again.
	 */
	public void clearCache() {
		m_nodesMap = new HashMap() ;
	}

	private void buildCache() {
		List allActions = m_viewWrapper.getEntityDatabase().getActionList() ;
		Iterator i = allActions.iterator() ;
		while(i.hasNext()) {
			Action a = (Action)i.next() ;
			if(m_viewWrapper.toViewEdge(a) != null) {
				add((Protein)a.getUpstreamList().get(0),a);
				add((Protein)a.getDownstreamList().get(0),a);
			}
		}
	}

	private void add(Protein p, Action a) {
		HashSet actions ;
		if((actions = (HashSet)m_nodesMap.get(p)) == null) {
			m_nodesMap.put(p, actions = new HashSet()) ;
		}
		actions.add(a) ;
	}

	private void del(Protein p, Action a) {
		HashSet actions ;
		if((actions = (HashSet)m_nodesMap.get(p)) != null) {
			actions.remove(a) ;
		} 
	}
}
