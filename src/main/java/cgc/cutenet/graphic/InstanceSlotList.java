/*
 * Keeps InstanceSlots in a linked list and forwards their change events to its own listeners.
 * Adding a slot through add or addAll subscribes this list to that slot and remove unsubscribes
 * it, so a slot's setInstance reaches every listener of the list.
 */
package cgc.cutenet.graphic;

import cgc.cutenet.entity.Entity;
import cgc.cutenet.graphic.event.InstanceSlotEvent;
import cgc.cutenet.graphic.event.InstanceSlotEventSource;
import cgc.cutenet.graphic.event.InstanceSlotListener;
import cgc.cutenet.util.event.Event;
import cgc.cutenet.util.event.EventSourceImpl;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

public class InstanceSlotList extends LinkedList implements InstanceSlotListener,
															InstanceSlotEventSource {
	protected final EventSourceImpl eventSource = new EventSourceImpl();
 
	@Override
	public boolean add(Object slot) {
		boolean ok = super.add(slot);
		if(ok) {
			((InstanceSlot)slot).addInstanceSlotListener(this);
		}
		return ok;
	}

	@Override
	public boolean remove(Object slot) {
		boolean ok = super.remove(slot);
		if(ok) {
			((InstanceSlot)slot).removeInstanceSlotListener(this);
		}
		return ok;
	}

	@Override
	public boolean addAll(Collection slots) {
		boolean ok = true;
		for(Iterator i = slots.iterator() ; i.hasNext() ; ) {
			InstanceSlot slot = (InstanceSlot)i.next();
			// Goes through add so each slot is subscribed; the result turns false if any single
			// add reports false.
			ok &= add(slot);
		}
		return ok;
	}

	public InstanceSlot getInstanceSlot(int index) {
		return (InstanceSlot)get(index);
	}

	public InstanceSlot[] getInstanceSlots(Entity entity) {
		Vector v = new Vector();
		for(Iterator i = iterator() ; i.hasNext() ; ) {
			InstanceSlot slot = (InstanceSlot)i.next();
			// Entity match is by identity; the result keeps list order and is empty when nothing
			// matches.
			if(slot.getEntity() == entity) {
				v.add(slot);
			}
		}
		InstanceSlot [] slots = new InstanceSlot[v.size()];
		v.toArray(slots);
		return slots;
	}
	
	@Override
	public void addInstanceSlotListener(InstanceSlotListener l) {
		eventSource.addEventListener(l);
	}

	@Override
	public void removeInstanceSlotListener(InstanceSlotListener l) {
		eventSource.removeEventListener(l);
	}

	@Override
	public void removeAllInstanceSlotListeners() {
		eventSource.removeAllEventListeners();
	}

	@Override
	public void slotUpdated(InstanceSlotEvent e) {
		// Re-fires the slot's own event object unchanged, so listeners still see the originating
		// slot as its source.
		eventSource.fireEvent(e);
	}

	@Override
	public void eventFired(Event e) {
		slotUpdated((InstanceSlotEvent)e);
	}
}
