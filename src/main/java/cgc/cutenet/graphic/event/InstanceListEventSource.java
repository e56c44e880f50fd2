/*
 * Registration contract for InstanceListListener objects, which receive InstanceListEvent
 * notifications through instanceListUpdated.
 */
package cgc.cutenet.graphic.event;

/**
 * Instance list event source
 *
 */
public interface InstanceListEventSource {
	
	public void addInstanceListListener(InstanceListListener listener);

	public void removeInstanceListListener(InstanceListListener listener);

	public void removeAllInstanceListListeners();	
}
