/*
 * Signals a change to a SceneCoordinate, with an attribute code telling listeners whether the
 * position, rotation, scale or whole transform changed.
 */
package cgc.cutenet.graphic.event;

import cgc.cutenet.graphic.SceneCoordinate;
import cgc.cutenet.util.event.Event;

/**
 * Event of scene coordinate change
 *
 */
public class SceneCoordinateEvent extends Event {
	
	public static final int POSITION = 1; 
	public static final int ROTATION = 2; 
	public static final int SCALE = 3; 
	public static final int TRANSFORM = 4;
	
	protected SceneCoordinate scene;
	protected int attribute;
	
	/**
	 * The attribute is stored unchecked, so any int is accepted.
	 */
	public SceneCoordinateEvent(SceneCoordinate scene, int attribute) {
		this.scene = scene;
		this.attribute = attribute;
	}
	
	public SceneCoordinate getSceneCoordinate() {
		return scene;
	}
	
	public int getAttribute() {
		return attribute;
	}
}
