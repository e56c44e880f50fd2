/*
 * Keeps an ordered, Vector-backed list of Instance objects and reports each addition, removal and
 * replacement made through its own methods to InstanceListListeners as InstanceListEvents. Lookups
 * scan from the front and return the first match, comparing entities by identity. The plain List
 * methods add, remove, set and clear route into addInstance, removeInstance or fireEvent, so
 * listeners hear about them too. A Synchronizer registered on another list replays that list's
 * adds and removes here.
 */
package cgc.cutenet.graphic;

import cgc.cutenet.entity.Entity;
import cgc.cutenet.entity.EntityList;
import cgc.cutenet.graphic.event.InstanceListEvent;
import cgc.cutenet.graphic.event.InstanceListEventSource;
import cgc.cutenet.graphic.event.InstanceListListener;
import cgc.cutenet.util.debug.DebugPrint;
import cgc.cutenet.util.debug.DebugPrintable;
import cgc.cutenet.util.event.Event;
import cgc.cutenet.util.event.EventSourceImpl;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * instance list class.
 *
 */
public class InstanceList implements EntityList, 
									 InstanceListEventSource,
									 DebugPrintable {
	protected Vector v = new Vector();
	protected EventSourceImpl eventSource = new EventSourceImpl();

	/**
		 add instance.
		 */
	public boolean addInstance(Instance instance) {
		// Vector.add always returns true, so an ADDED event follows every call.
		boolean stat = v.add(instance);
		if(stat) {
			fireEvent(InstanceListEvent.ADDED, instance);
		}
		return stat;
	}

	/**
		 get entity instance. 
		 */
	public Instance getInstance(int index) {
		return (Instance)v.get(index);
	}
	
	/**
		 get the first instance upon the specified entity.
		 */
	public Instance getFirstInstance(Entity entity) {
		Iterator i = v.iterator();
		while(i.hasNext()) {
			Instance instance = (Instance)i.next();
			if(instance.getEntity() == entity) {
				return instance;
			}
		}
		return null;
	}

	/**
		 get instance by its idName.
		 */
	public Instance getInstance(String idName) {
		// idName is the receiver of equals, so it must not be null; an instance whose idName is
		// null simply fails to match.
		Iterator i = v.iterator();
		while(i.hasNext()) {
			Instance instance = (Instance)i.next();
			if(idName.equals(instance.getIdName())) {
				return instance;
			}
		}
		return null;
	}

	/**
		 get instance by its typeName and id.
		 */
	public Instance getInstance(String name, int id) {
		Iterator i = v.iterator();
		while(i.hasNext()) {
			Instance instance = (Instance)i.next();
			Entity entity = instance.getEntity();
			if((instance.getId() == id)&&
			   (entity.getPreferredName().equals(name))) {
				return instance;
			}
		}
		return null;
	}
	/**
		 get instance by its entity and id.
		 */
	public Instance getInstance(Entity entity, int id) {
		Iterator i = v.iterator();
		while(i.hasNext()) {
			Instance instance = (Instance)i.next();
			if((instance.getEntity() == entity)&&
			   (instance.getId() == id)) {
				return instance;
			}
		}
		return null;
	}

	/**
		 get instance list by specified entity.
		 */
	public InstanceList getInstanceList(Entity entity) {
		// Builds a fresh list with no listeners, so the ADDED events its addInstance calls fire
		// reach nobody.
		InstanceList list = new InstanceList();
		Iterator i = v.iterator();
		while(i.hasNext()) {
			Instance instance = (Instance)i.next();
			if(instance.getEntity() == entity) {
				list.addInstance(instance);
			}
		}
		return list;
	}

	/**
		 get instances upon specified entity.
		 */
	public Instance[] getInstances(Entity entity) {
		InstanceList list = getInstanceList(entity);
		Instance[] array = new Instance[list.size()];
		list.toArray(array);
		return array;
	}

	/**
		 get all instances upon all entity.
		 */
	public Instance[] getInstances() {
		Instance[] array = new Instance[size()];
		v.toArray(array);
		return array;
	}
	
	/**
		 remove the instance.
		 */
	public boolean removeInstance(Instance instance) {
		// Removes only the first equal occurrence and fires nothing when the instance was absent.
		boolean stat = v.remove(instance);
		if(stat) {
			fireEvent(InstanceListEvent.REMOVED, instance);
		}
		return stat;
	}
	
	/**
		 remove instance by specifing its index.
		 */
	public Instance removeInstance(int index) {
		// An out-of-range index throws from the Vector before any event fires.
		Instance instance = (Instance)v.remove(index);
		fireEvent(InstanceListEvent.REMOVED, instance);
		return instance;
	}

	/**
		 remove all instances upon the specified entity.
		 */
	public void removeInstances(Entity entity) {
		Iterator i = v.iterator();
		while(i.hasNext()) {
			Instance instance = (Instance)i.next();
			if(instance.getEntity() == entity) {
				// Removing through the iterator keeps the scan valid; each match fires its own
				// REMOVED event, so three matching instances give three events.
				i.remove();
				fireEvent(InstanceListEvent.REMOVED, instance);				
			}
		}
	}

	@Override
	public boolean isEmpty() {
		return v.isEmpty();
	}
	@Override
	public boolean contains(Object o) {
		return v.contains(o);
	}
	@Override
	public Object[] toArray(Object[] a) {
		return v.toArray(a);
	}
	@Override
	public Object[] toArray() {
		return v.toArray();
	}
	@Override
	public int size() {
		return v.size();
	}
	@Override
	public Iterator iterator() {
		return v.iterator();
	}

	/**
	 * subList implementation. changes made through the sub list fire no events.
	 */
	@Override
	public List subList(int from, int to) {
		return v.subList(from, to);
	}
	
	/**
		 add InstanceListListener, which listen to addition and removal of
		 instance to/from this list.
		 */
	public void addInstanceListListener(InstanceListListener l) {
		eventSource.addEventListener(l);
	}
	public void removeInstanceListListener(InstanceListListener l) {
		eventSource.removeEventListener(l);
	}
	public void removeAllInstanceListListeners() {
		eventSource.removeAllEventListeners();
	}
	protected void fireEvent(int action, Instance instance) {
		eventSource.fireEvent(new InstanceListEvent(this, action, instance));
	}
	/**
	 * Non-static inner listener that mutates the enclosing list: registered on another
	 * InstanceList, it mirrors that list's ADDED and REMOVED events here, and each mirrored change
	 * fires fresh events from this list; SET and other actions are ignored.
	 */
	public class Synchronizer implements InstanceListListener {
		@Override
		public void instanceListUpdated(InstanceListEvent e) {
			Instance instance = e.getInstance();
			switch(e.getAction()) {
				case InstanceListEvent.ADDED: {
					addInstance(instance);
					break;
				}
				case InstanceListEvent.REMOVED: {
					removeInstance(instance);
					break;
				}
			}
		}
		@Override
		public void eventFired(Event e) {
			// Assumes every event delivered is an InstanceListEvent.
			instanceListUpdated((InstanceListEvent)e);
		}
	}
	/**
	 * create Synchronizer that listen to InstanceListEvent from external
	 * InstanceList and Synchronize this list.
	 */
	public Synchronizer createSynchronizer() {
		return new Synchronizer();
	}
	
	/**
	 * Casting to Instance sends the plain List add through addInstance so listeners are notified.
	 */
	@Override
	public boolean add(Object o) {
		return addInstance((Instance)o);
	}
	@Override
	public boolean remove(Object o) {
		return removeInstance((Instance)o);
	}
	@Override
	public boolean containsAll(Collection c) {
		return v.containsAll(c);
	}
	@Override
	public boolean addAll(Collection c) {
		throw new UnsupportedOperationException();
	}
	@Override
	public boolean addAll(int index, Collection c) {
		throw new UnsupportedOperationException();
	}
	@Override
	public boolean removeAll(Collection c) {
		throw new UnsupportedOperationException();
	}
	@Override
	public boolean retainAll(Collection c) {
		throw new UnsupportedOperationException();
	}
	@Override
	public void clear() {
		// remove(i) resolves to the int overload; walking down from the last index keeps each
		// index valid, so three instances are removed at 2, 1, 0 with three REMOVED events.
		for(int i = v.size()-1 ; i >= 0 ; i--) {
			remove(i);
		}
	}
	@Override
	public boolean equals(Object o) {
		// Equal when the other backing Vector holds equal elements in the same order; listeners
		// are not compared.
		if(!(o instanceof InstanceList)) return false;
		return v.equals(((InstanceList)o).v);
	}
	@Override
	public Object get(int index) {
		return getInstance(index);
	}
	@Override
	public Object set(int index, Object element) {
		// Returns the replaced element but fires SET carrying the new element.
		Object o = v.set(index, element);
		fireEvent(InstanceListEvent.SET, (Instance)element);
		return o;
	}
	@Override
	public void add(int index, Object element) {
		throw new UnsupportedOperationException();
	}
	@Override
	public Object remove(int index) {
		return removeInstance(index);
	}
	@Override
	public int indexOf(Object o) {
		return v.indexOf(o);
	}
	@Override
	public int lastIndexOf(Object o) {
		return v.lastIndexOf(o);
	}
	@Override
	public ListIterator listIterator() {
		return v.listIterator();
	}
	@Override
	public ListIterator listIterator(int index) {
		return v.listIterator(index);
	}

	/**
	 * dump instances in this list.
	 */
	@Override
	public void dump(DebugPrint printer) {
		// Prints one idName per line in list order, from a snapshot array.
		Instance[] a = getInstances();
		for(int i = 0 ; i < a.length ; i++) {
			String idName = a[i].getIdName();
			printer.println(idName);
		}
	}
}
