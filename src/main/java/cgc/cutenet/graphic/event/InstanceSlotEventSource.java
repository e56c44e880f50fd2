/*
 * Registration contract for InstanceSlotListener objects, which are notified through slotUpdated.
 */
package cgc.cutenet.graphic.event;

public interface InstanceSlotEventSource {

	public void addInstanceSlotListener(InstanceSlotListener listener);

	public void removeInstanceSlotListener(InstanceSlotListener listener);

	public void removeAllInstanceSlotListeners();
}
