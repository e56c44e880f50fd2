/*
 * Signals a change to a ViewCoordinate. The attribute code tells whether the position, rotation,
 * projection policy or resizing policy changed, or WHOLE for all of them.
 */
package cgc.cutenet.graphic.event;

import cgc.cutenet.graphic.ViewCoordinate;
import cgc.cutenet.util.event.Event;

/**
 * Event of ViewCoordinate change
 *
 */
public class ViewCoordinateEvent extends Event {
	
	public static final int WHOLE = 0;
	public static final int POSITION = 1;
	public static final int ROTATION = 2; 
	public static final int PROJECTION_POLICY = 3; 
	public static final int RESIZING_POLICY = 4; 
	
	protected ViewCoordinate viewCoordinate;
	protected int attribute;
	
	/**
	 * Constructor
	 * @param viewCoord
	 * @param attribute
	 */
	public ViewCoordinateEvent(ViewCoordinate viewCoord, int attribute) {
		// Both arguments are stored as given, and the attribute is not checked against the
		// constants above.
		this.viewCoordinate = viewCoord;
		this.attribute = attribute;
	}
	
	public ViewCoordinate getViewCoordinate() {
		return viewCoordinate;
	}

	public int getAttribute() {
		return attribute;
	}
}
