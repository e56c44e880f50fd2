/*
 * Callback interface through which listeners receive StateEvent notifications about state changes.
 */
package cgc.cutenet.entity.event;

import cgc.cutenet.util.event.EventListener;

public interface StateListener extends EventListener {
	public void stateChanged(StateEvent event);
}
