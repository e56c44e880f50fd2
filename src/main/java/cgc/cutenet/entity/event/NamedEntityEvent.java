/*
 * Event for a change to an entity's names. It records the entity, one of the ADDED, REMOVED or
 * MODIFIED codes, and the new and old name strings.
 */
package cgc.cutenet.entity.event;

import cgc.cutenet.entity.NamedEntity;
import cgc.cutenet.util.event.Event;

public class NamedEntityEvent extends Event {
	public static final int ADDED = 0;
	public static final int REMOVED = 1;
	public static final int MODIFIED = 2;

	/**
	 * Both names are stored exactly as passed to the constructor, so either may be null.
	 */
	protected String newName = null;
	protected String oldName = null;
	protected NamedEntity namedEntity;
	protected int action;

	public NamedEntityEvent(NamedEntity namedEntity, int action, String newName, String oldName){
		this.namedEntity = namedEntity;
		this.action = action;
		this.newName = newName;
		this.oldName = oldName;
	}

	public String getNewName(){ return newName; }
	public String getOldName(){ return oldName; }
	public NamedEntity getNamedEntity(){ return namedEntity; }
	public int getAction(){ return action; }
}
