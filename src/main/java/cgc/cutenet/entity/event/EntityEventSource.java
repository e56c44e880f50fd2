/*
 * Registration contract for objects that send EntityEvent notifications to EntityListener
 * callbacks.
 */
package cgc.cutenet.entity.event;

public interface EntityEventSource {
	public void addEntityListener(EntityListener l);
	public void removeEntityListener(EntityListener l);
	public void removeAllEntityListener();
}
