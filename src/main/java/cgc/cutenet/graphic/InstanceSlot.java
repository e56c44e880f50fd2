/*
 * Holds one entity and the instance currently placed for it, and tells InstanceSlotListeners the
 * old and new instance whenever setInstance runs. The entity is fixed at construction; the
 * instance starts null with the one-argument constructor.
 */
package cgc.cutenet.graphic;

import cgc.cutenet.entity.Entity;
import cgc.cutenet.graphic.event.InstanceSlotEvent;
import cgc.cutenet.graphic.event.InstanceSlotEventSource;
import cgc.cutenet.graphic.event.InstanceSlotListener;
import cgc.cutenet.util.event.EventSourceImpl;

public class InstanceSlot implements InstanceSlotEventSource {
	protected Instance instance;
	protected Entity entity;
	protected EventSourceImpl eventSource = new EventSourceImpl();

	public InstanceSlot(Entity entity) {
		this.entity = entity;
	}
	public InstanceSlot(Entity entity, Instance instance) {
		this.entity = entity;
		this.instance = instance;
	}
	/**
	 * Fires even when the new instance is the same as the old one or null; listeners get both
	 * values to compare.
	 */
	public void setInstance(Instance instance) {
		Instance oldInstance = this.instance;
		this.instance = instance;
		fireEvent(oldInstance, instance);
	}
	public Entity getEntity() {
		return entity;
	}
	public Instance getInstance() {
		return instance;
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
	protected void fireEvent(Instance oldOne, Instance newOne) {
		InstanceSlotEvent e = new InstanceSlotEvent(this, oldOne, newOne); 
		eventSource.fireEvent(e);
	}
}
