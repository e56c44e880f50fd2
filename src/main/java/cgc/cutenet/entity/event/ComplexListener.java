/*
 * Callback interface receiving ComplexEvent notifications about a complex's component changes.
 */
package cgc.cutenet.entity.event;

import cgc.cutenet.util.event.EventListener;

public interface ComplexListener extends EventListener {
	public void componentChanged(ComplexEvent event);
}
