/*
 * Callback interface through which InstanceListEvent notifications reach their listeners.
 */
package cgc.cutenet.graphic.event;

import cgc.cutenet.util.event.EventListener;

/**
 * Instance list event listener
 *
 */
public interface InstanceListListener extends EventListener {
	
	public void instanceListUpdated(InstanceListEvent e);
}
