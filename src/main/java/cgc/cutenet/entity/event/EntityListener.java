/*
 * Callback interface through which listeners receive EntityEvent notifications of entity changes.
 */
package cgc.cutenet.entity.event;

import cgc.cutenet.util.event.EventListener;

public interface EntityListener extends EventListener {
	public void entityChanged(EntityEvent event);
}
