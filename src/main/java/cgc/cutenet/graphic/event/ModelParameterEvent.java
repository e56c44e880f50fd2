package cgc.cutenet.graphic.event;

import cgc.cutenet.graphic.ModelParameter;
import cgc.cutenet.util.event.Event;

/**
 * Model parameter event
 *
 */
public class ModelParameterEvent extends Event {
	
	/**
	 * The sender. TextParameterEvent extends this event with the changed attribute.
	 */
	protected ModelParameter param;

	/**
	 * Constructor
	 * @param param: sender
	 */
	public ModelParameterEvent(ModelParameter param) {
		this.param = param;
	}
	
}
