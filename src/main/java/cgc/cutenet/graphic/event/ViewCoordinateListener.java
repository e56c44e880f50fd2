package cgc.cutenet.graphic.event;

import cgc.cutenet.util.event.EventListener;

/**
 * Listener for ViewCoordinate
 *
 */
public interface ViewCoordinateListener extends EventListener {
	
	/**
	 * The callback of ViewCoordinate listener
	 * @param e
	 */
	public void viewCoordinateChanged(ViewCoordinateEvent e);

}
