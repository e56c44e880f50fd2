/*
 * Records a change of the Instance held by an InstanceSlot, keeping the slot, the previous
 * Instance and the new one. The constructor stores its arguments as given, without null checks.
 */
package cgc.cutenet.graphic.event;

import cgc.cutenet.graphic.Instance;
import cgc.cutenet.graphic.InstanceSlot;
import cgc.cutenet.util.event.Event;

/**
 * Event of slot instance change
 *
 */
public class InstanceSlotEvent extends Event {
	
	protected InstanceSlot instanceSlot;
	protected Instance oldInstance, newInstance;
	
	public InstanceSlotEvent(InstanceSlot instanceSlot, Instance oldInstance, Instance newInstance) {
		this.instanceSlot = instanceSlot;
		this.oldInstance = oldInstance;
		this.newInstance = newInstance;
	}
	
	public InstanceSlot getInstanceSlot() {
		return instanceSlot;
	}
	
	public Instance getOldInstance() {
		return oldInstance;
	}
	
	public Instance getNewInstance() {
		return newInstance;
	}
}
