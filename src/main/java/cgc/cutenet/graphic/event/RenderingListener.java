/*
 * Callback invoked with a RenderingEvent that carries the finished image.
 */
package cgc.cutenet.graphic.event;

import cgc.cutenet.util.event.EventListener;

public interface RenderingListener extends EventListener {
	
	public void renderingCompleted(RenderingEvent e);

}
