/*
 * Registration contract for objects that deliver StateEvent notifications to StateListener
 * callbacks.
 */
package cgc.cutenet.entity.event;

public interface StateEventSource {
	public void addStateListener(StateListener l);
	public void removeStateListener(StateListener l);
	public void removeAllStateListener();
}
