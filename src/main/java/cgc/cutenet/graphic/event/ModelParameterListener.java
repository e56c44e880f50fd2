package cgc.cutenet.graphic.event;

import cgc.cutenet.util.event.EventListener;

/**
 * Listener if the model parameter changes
 *
 */
public interface ModelParameterListener extends EventListener {

	/**
	 * The listener callback
	 * 
	 * @param e
	 */
	public void parameterChanged(ModelParameterEvent e);

}
