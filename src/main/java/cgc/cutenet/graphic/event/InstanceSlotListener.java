package cgc.cutenet.graphic.event;

import cgc.cutenet.util.event.EventListener;

/**
 * Listener to the slot instance event
 *
 */
public interface InstanceSlotListener extends EventListener {
	/**
	 * Receives the slot together with its old and new instance.
	 */
	public void slotUpdated(InstanceSlotEvent e);
}
