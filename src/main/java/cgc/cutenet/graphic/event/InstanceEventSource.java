/*
 * Registration contract for InstanceListener objects: add one, remove one, or drop all.
 */
package cgc.cutenet.graphic.event;

/**
 * Instance event source
 * 
 *
 */
public interface InstanceEventSource {
	
	public void addInstanceListener(InstanceListener listener);

	public void removeInstanceListener(InstanceListener listener);

	public void removeAllInstanceListener();
	
}
