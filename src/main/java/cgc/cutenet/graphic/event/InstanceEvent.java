/*
 * Describes a change to an Instance by an attribute code. The ENTITY and STATE constructors also
 * keep the nested entity or state event that caused the change.
 */
package cgc.cutenet.graphic.event;

import cgc.cutenet.entity.event.EntityEvent;
import cgc.cutenet.entity.event.StateEvent;
import cgc.cutenet.graphic.Instance;
import cgc.cutenet.util.event.Event;

public class InstanceEvent extends Event {
	public static final int ID = 1;
	public static final int ENTITY = 2;
	public static final int STATE = 3;
	
	protected int attribute;
	protected Instance instance;
	protected EntityEvent entityEvent;
	protected StateEvent stateEvent;
	
	/**
	 * Leaves both nested events null, as fits ID changes.
	 */
	public InstanceEvent(Instance instance, int attribute) {
		this.instance = instance;
		this.attribute = attribute;
	}
	
	public InstanceEvent(Instance instance, EntityEvent e) {
		this.instance = instance;
		this.attribute = ENTITY;
		entityEvent = e;
	}

	public InstanceEvent(Instance instance, StateEvent e) {
		this.instance = instance;
		this.attribute = STATE;
		stateEvent = e;
	}
}
