package cgc.cutenet.graphic.event;

/**
 * Interface of an event source about scene coordinate 
 *
 */
public interface SceneCoordinateEventSource {

	/**
	 * Add an event listener
	 * @param listener
	 */
	public void addSceneCoordinateListener(SceneCoordinateListener listener);

	/**
	 * Remove an event listener
	 * @param listener
	 */	
	public void removeSceneCoordinateListener(SceneCoordinateListener listener);

	/**
	 * Remove all the event listener
	 */	
	public void removeAllSceneCoordinateListeners();
}
