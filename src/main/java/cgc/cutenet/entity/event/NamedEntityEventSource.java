/*
 * Registration contract for objects that report name changes to NamedEntityListener callbacks.
 */
package cgc.cutenet.entity.event;

public interface NamedEntityEventSource {
	public void addNamedEntityListener(NamedEntityListener l);
	public void removeNamedEntityListener(NamedEntityListener l);
	public void removeAllNamedEntityListeners();
}
