/*
 * Keeps the list of instances that stand for the components of a Complex entity, and fires a
 * ComplexInstanceEvent after each change. Changes come either directly through the add, remove and
 * replace methods or from the entity's ComplexEvents. componentChanged maps those events onto the
 * same methods and builds new instances through the factory. Every access to the component list is
 * synchronized on that list. Events are fired after the lock is released, except for replacement,
 * which fires while still holding it.
 */
package cgc.cutenet.graphic;

import cgc.cutenet.entity.Complex;
import cgc.cutenet.entity.Entity;
import cgc.cutenet.entity.Substance;
import cgc.cutenet.entity.event.ComplexEvent;
import cgc.cutenet.entity.event.ComplexListener;
import cgc.cutenet.graphic.event.ComplexInstanceEvent;
import cgc.cutenet.graphic.event.ComplexInstanceEventSource;
import cgc.cutenet.graphic.event.ComplexInstanceListener;
import cgc.cutenet.util.debug.DebugPrint;
import cgc.cutenet.util.event.Event;
import cgc.cutenet.util.event.EventSourceImpl;

import java.util.Iterator;

// ComplexInstance class - Represents an instance of a cgc.cutenet.entity.Complex.
public class ComplexInstance extends Instance 
							 implements ComplexListener, ComplexInstanceEventSource {
	
	///members///
	
	protected InstanceList comps = new InstanceList();
	/**
	 * Used only when the entity reports an added component, to turn that Substance into an
	 * Instance.
	 */
	protected DefaultInstanceFactory instanceFactory = new DefaultInstanceFactory();

	///event source support///
	
	protected EventSourceImpl eventSource = new EventSourceImpl();
	
	
	///constructor///
	
	public ComplexInstance(Complex entity) {
		super(entity);
	}
	public ComplexInstance(Complex entity, int id) {
		super(entity, id);
	}
	
	
	///accessors///
	
	public void addComponent(Instance i) {
		// The list is locked only for the change itself; the event goes out afterwards.
		synchronized(comps) {
			comps.addInstance(i);
		}
		fireComplexInstanceEvent(ComplexInstanceEvent.COMPONENT_ADDED, i);
	}
	
	public Instance removeComponent(Entity e) {
		Instance i, removed = null;
		synchronized(comps) {
			// Scans every component and keeps the last one whose entity is the given object by
			// identity, so with duplicates only that last match is removed; with no match, null is
			// reported and returned.
			for(Iterator it = comps.iterator(); it.hasNext(); ) {
				if((i = (Instance) it.next()).getEntity() == e) removed = i;
			}
			comps.removeInstance(removed);
		}
		fireComplexInstanceEvent(ComplexInstanceEvent.COMPONENT_REMOVED, removed);
		return removed;
	}
	
	public void removeComponent(Instance i) {
		synchronized(comps) {
			comps.removeInstance(i);
		}
		fireComplexInstanceEvent(ComplexInstanceEvent.COMPONENT_REMOVED, i);
	}
	
	public Instance removeComponent(int index) {
		Instance removed = null; 
		synchronized(comps) {
			removed = comps.removeInstance(index);
		}
		fireComplexInstanceEvent(ComplexInstanceEvent.COMPONENT_REMOVED, removed);	// here, 'removed' may be null.
		return removed;
	}
	
	public void removeAllComponents() {
		synchronized(comps) {
			comps.clear();
		}
		fireComplexInstanceEvent(ComplexInstanceEvent.COMPONENT_CLEARED, null);
	}
	
	public void replaceComponent(Instance oldOne, Instance newOne) {
		synchronized(comps) {
			// Finds the first position of oldOne; when it is absent, nothing changes and no event
			// fires.
			int index = comps.indexOf(oldOne);
			if(index >= 0) {
				comps.set(index, newOne);
				fireComplexInstanceEvent(ComplexInstanceEvent.COMPONENT_REPLACED, oldOne, newOne);
			}
		}
	}
	
	public Instance getFirstComponent() {
		synchronized(comps) {
			// Checking the size first turns an empty list into a null result.
			if(comps.size() > 0)
				return comps.getInstance(0);
			return null;
		}
	}
	
	public Instance getComponent(int index) {
		synchronized(comps) {
			return comps.getInstance(index);
		}
	}
	
	public Instance[] getComponents(Entity entity) {
		synchronized(comps) {
			return comps.getInstances(entity);
		}
	}
	
	public Instance[] getComponents() {
		synchronized(comps) {
			return comps.getInstances();
		}
	}

	/**
	 * Returns exactly what getComponents() returns.
	 */
	public Instance[] getAllComponents() {
		synchronized(comps) {
			return comps.getInstances();
		}
	}
	
	
	///event listener///	
	
	public void componentChanged(ComplexEvent e) {
		Substance component = e.getComponent();
		int action = e.getAction();
		switch(action) {
		case ComplexEvent.COMPONENT_ADDED:
			// A new instance is built for an added Substance; removal and clearing reuse the
			// existing paths, and any other action is ignored.
			addComponent(instanceFactory.create(component));
			break;
		case ComplexEvent.COMPONENT_REMOVED:
			removeComponent(component);
			break;
		case ComplexEvent.COMPONENT_CLEARED:
			removeAllComponents();
			break;
		}
	}
	
	public void eventFired(Event e) {
		// Complex events are handled here; every other event goes to Instance's own handling.
		if(e instanceof ComplexEvent) componentChanged((ComplexEvent) e);
		else super.eventFired(e);
	}
		
	
	///ComplexInstanceEventSource///	

	public void addComplexInstanceListener(ComplexInstanceListener l) {
		eventSource.addEventListener(l);
	}
	public void removeComplexInstanceListener(ComplexInstanceListener l) {
		eventSource.removeEventListener(l);
	}
	public void removeAllComplexInstanceListeners() {
		eventSource.removeAllEventListeners();
	}

	
	///firing events///
	
	protected void fireComplexInstanceEvent(int action, Instance component) {
		eventSource.fireEvent(new ComplexInstanceEvent(this, action, component));
	}
	protected void fireComplexInstanceEvent(int action, Instance component1, Instance component2) {
		eventSource.fireEvent(new ComplexInstanceEvent(this, action, component1, component2));
	}
	
		
	///debug support///

	protected void dumpBody(DebugPrint printer) {
		// Prints the inherited instance body first, then the component list.
		super.dumpBody(printer);
		// dump components
		dumpSubInstances(printer, "Components : ", getComponents());
	}	
	
}
