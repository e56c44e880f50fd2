package cgc.cutenet.graphic.event;

/**
 * Interface for ViewCoordinate to add/remove a listener
 *
 */
public interface ViewCoordinateEventSource {
	
	public void addViewCoordinateListener(ViewCoordinateListener listener);

	public void removeViewCoordinateListener(ViewCoordinateListener listener);

	/**
	 * Drops every view coordinate listener registered on this source at once.
	 */
	public void removeAllViewCoordinateListeners();

}
