package cgc.cutenet.graphic.event;

import cgc.cutenet.util.event.EventListener;

/**
 * Listener to the event of scene coordinate changes
 *
 */
public interface SceneCoordinateListener extends EventListener {
	
	/**
	 * The callback of the scene coordinate listener
	 * @param e
	 */
	public void sceneCoordinateChanged(SceneCoordinateEvent e);
}
