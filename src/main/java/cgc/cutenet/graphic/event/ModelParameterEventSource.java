package cgc.cutenet.graphic.event;

/**
 * Interface for a model event sender
 *
 */
public interface ModelParameterEventSource {
	
	/**
	 * Add a listener
	 * @param listener
	 */
	public void addModelParameterListener(ModelParameterListener listener);

	
	/**
	 * Remove a listener
	 * @param listener
	 */
	public void removeModelParameterListener(ModelParameterListener listener);

	
	/**
	 * Remove all the listeners
	 */
	public void removeAllModelParameterListeners();	

}
