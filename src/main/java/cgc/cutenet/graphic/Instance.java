/*
 * Entity that pairs another Entity with an integer id and an optional State, and publishes changes
 * as InstanceEvents. Its setters fire an event naming the changed attribute. As an EntityListener
 * and StateListener it also wraps incoming EntityEvents and StateEvents into InstanceEvents for
 * its own listeners. copyFrom calls a setter only for fields that differ.
 */
package cgc.cutenet.graphic;

import cgc.cutenet.entity.Entity;
import cgc.cutenet.entity.State;
import cgc.cutenet.entity.event.EntityEvent;
import cgc.cutenet.entity.event.EntityListener;
import cgc.cutenet.entity.event.StateEvent;
import cgc.cutenet.entity.event.StateListener;
import cgc.cutenet.graphic.event.InstanceEvent;
import cgc.cutenet.graphic.event.InstanceEventSource;
import cgc.cutenet.graphic.event.InstanceListener;
import cgc.cutenet.util.debug.DebugPrint;
import cgc.cutenet.util.debug.DebugPrintable;
import cgc.cutenet.util.event.Event;
import cgc.cutenet.util.event.EventSourceImpl;

/**
 * インスタンス。
 */
public class Instance
	extends Entity
	implements InstanceEventSource, EntityListener, StateListener, DebugPrintable {

	/**
	 * Numeric suffix used by getIdName; setId fires an ID event, but the constructors do not.
	 */
	protected int id;

	protected Entity entity;

	protected State state;

	protected EventSourceImpl eventSource = 
		new EventSourceImpl();

	public static final String entityName = "Instance";

	protected void fireEvent(int attribute) {
		eventSource.fireEvent(new InstanceEvent(this, attribute));
	}

	// EntityからのEventを再送するためのMethod
	protected void fireEvent(EntityEvent e) {
		eventSource.fireEvent(new InstanceEvent(this, e));
	}

	// StateからのEventを再送するためのMethod
	protected void fireEvent(StateEvent e) {
		eventSource.fireEvent(new InstanceEvent(this, e));
	}

	public Instance(Entity entity) {
		super();
		this.entity = entity;
	}

	public Instance(Entity entity, int id) {
		super();
		this.entity = entity;
		this.id = id;
	}
	
	public String getEntityName() {
		return entityName;
	}

	public void setId(int id) {
		this.id = id;
		// Eventの作成
		fireEvent(InstanceEvent.ID);
	}

	public int getId() {
		return id;
	}
	
	/**
	 * 好ましい名前を返す。基本的にはEntityの好ましい名前を返す。
	 */
	public String getPreferredName() {
		return entity.getPreferredName();
	}

	public String getIdName() {
		String namePart =
			entity.getName(0);
		// Pads to two digits only for ids below 10: id 7 gives name.07, while id 123 gives
		// name.123.
		String idPart =
			(id < 10 ? "0" : "") + Integer.toString(id);
		return namePart + "." + idPart;
	}

	public void setEntity(Entity entity) {
		this.entity = entity;
		fireEvent(InstanceEvent.ENTITY);
	}

	public Entity getEntity() {
		return entity;
	}

	public void setState(State state) {
		this.state = state;
		fireEvent(InstanceEvent.STATE);
	}

	public State getState() {
		return state;
	}

	public Instance copyFrom(Instance from) {

		// Entity is compared by reference and id by value, so their setters fire only on a real
		// change.
		if (entity != from.entity)
			setEntity(from.entity);
		if (id != from.id)
			setId(from.id);
		// A null current state always triggers setState, even when from.state is also null; a
		// non-null state is compared with equals.
		if (state == null || !state.equals(from.state))
			setState(from.state);

		return this;
	}

	public void addInstanceListener(InstanceListener l) {
		eventSource.addEventListener(l);
	}

	public void removeInstanceListener(
		InstanceListener l)
	{
		eventSource.removeEventListener(l);
	}

	public void removeAllInstanceListener() {
		eventSource.removeAllEventListeners();
	}


	// EntityListener/StateListenerとしての動作
	// Eventを受信して、それをさらに再送する。

	/**
	 * EventをEventSourceが受け取るためのMethod
	 */
	public void eventFired(Event e) {

		// Dispatches by runtime type to the matching handler; events of other types are dropped.
		if (e instanceof EntityEvent) {
			entityChanged((EntityEvent) e);
		} else if (e instanceof StateEvent) {
			stateChanged((StateEvent) e);
		}
	}

	/**
	 * {@link cgc.cutenet.entity.event.EntityEvent}をEventSourceが受け取るためのMethod
	 */
	public void entityChanged(EntityEvent e) {

		// Wraps the incoming event with this instance as the source before passing it to this
		// instance's listeners.
		fireEvent(e);
	}

	/**
	 * {@link cgc.cutenet.entity.event.StateEvent}をEventSourceが受け取るためのMethod
	 */
	public void stateChanged(StateEvent e) {

		fireEvent(e);
	}

	// Debug

	/**
	 * 指定されたラベル及び指定されたインスタンスの配列を出力します。
	 */
	protected void dumpSubInstances(
		DebugPrint pr, String listName, Instance[] list) {

		pr.println(listName);
		pr.indent();
		{
			// Prints each listed instance by its idName, one per line, under the indented label.
			for (int i = 0; i < list.length; ++i) {
				String idName = list[i].getIdName();
				pr.println(idName);
			}
		}
		pr.unindent();
	}

	/**
	 * インスタンスの内容を出力します。
	 */
	protected void dumpBody(DebugPrint pr) {
		pr.print("Entity : ");
		// The null check lets a dump work before any entity is set.
		if (entity != null) {
			pr.println(entity.getPreferredName());
		} else {
			pr.println("null");
		}
		pr.println("ID : " +id);
	}

	/**
	 * インスタンスを出力します。
	 */
	public void dump(DebugPrint pr) {
		pr.println(getEntityName());
		pr.indent();
		{
			dumpBody(pr);
		}
		pr.unindent();
	}
}
