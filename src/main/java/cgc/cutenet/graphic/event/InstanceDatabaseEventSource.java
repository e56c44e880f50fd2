package cgc.cutenet.graphic.event;

/**
 * Instance database event generator
 */
public interface InstanceDatabaseEventSource {
	
	/**
	 * Add a listener to the DB event
	 * @param listener
	 */
	public void addInstanceDatabaseListener(InstanceDatabaseListener listener);

	/**
	 * Remove a listener from the DB event
	 * @param listenet
	 */
	public void removeInstanceDatabaseListener(InstanceDatabaseListener listenet);

	/**
	 * Remove all listeners to the DB event
	 */
	public void removeAllInstanceDatabaseListeners();	
}
