/*
 * Keeps an instance-list table in step with slot changes: each slot event is mapped to the slot's
 * position in the model's list, and that row is updated.
 */
package cgc.cutenet.gui;

import cgc.cutenet.graphic.InstanceSlot;
import cgc.cutenet.graphic.event.InstanceSlotEvent;
import cgc.cutenet.graphic.event.InstanceSlotListener;
import cgc.cutenet.util.event.Event;

class InstanceSlotUpdateListener implements InstanceSlotListener {

    private final InstanceListLinker linker;
    private final InstanceListLinker.InstanceListModel model;

    InstanceSlotUpdateListener(InstanceListLinker.InstanceListModel model, InstanceListLinker linker) {
        this.model = model;
        this.linker = linker;
    }

    public void slotUpdated(InstanceSlotEvent e) {
        InstanceSlot slot = e.getInstanceSlot();
        // find slot
        int index = model.list.indexOf(slot);
        // update table
        model.updateRow(index);
    }

    /**
     * Generic events are cast, so anything other than an InstanceSlotEvent throws
     * ClassCastException here.
     */
    public void eventFired(Event e) {
        slotUpdated((InstanceSlotEvent) e);
    }

} // end class InstanceSlotUpdateListener
