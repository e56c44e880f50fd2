package cgc.cutenet.graphic.event;

import cgc.cutenet.util.event.EventListener;

/**
 * Listener to the DB event
 *
 */
public interface InstanceDatabaseListener extends EventListener {
	/**
	 * Called with an event that says which domain and action changed.
	 */
	public void instanceDatabaseChanged(InstanceDatabaseEvent e);
}
