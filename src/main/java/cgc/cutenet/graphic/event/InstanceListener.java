/*
 * Callback interface for receiving InstanceEvent notifications about an Instance.
 */
package cgc.cutenet.graphic.event;

import cgc.cutenet.util.event.EventListener;

public interface InstanceListener extends EventListener {
	
	public void instanceChanged(InstanceEvent e);
	
}
