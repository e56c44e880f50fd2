/*
 * Registration contract for RenderingListener objects that receive rendering-completion events.
 */
package cgc.cutenet.graphic.event;

public interface RenderingEventSource {
	
	public void addRenderingListener(RenderingListener listener);

	public void removeRenderingListener(RenderingListener listener);

	public void removeAllRenderingListeners();
}
