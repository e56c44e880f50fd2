/*
 * Callback interface that receives a NamedEntityEvent when an entity's names change.
 */
package cgc.cutenet.entity.event;

import cgc.cutenet.util.event.EventListener;

public interface NamedEntityListener extends EventListener {
	public void nameChanged(NamedEntityEvent event);
}
