package cgc.cutenet.graphic;

import cgc.cutenet.graphic.event.ModelParameterEvent;
import cgc.cutenet.graphic.event.ModelParameterEventSource;
import cgc.cutenet.graphic.event.ModelParameterListener;
import cgc.cutenet.util.debug.DebugPrint;
import cgc.cutenet.util.debug.DebugPrintable;
import cgc.cutenet.util.event.EventSourceImpl;

/**
 * This is a root class of specified model parameter.
 * It generate ModelParameterEvents when one of its fields is changed.
 * (note that when a field is HASA field to other model parameter,
 * event is not generated when internal field of that model parameter
 * is changed. If need, please links event listener).
 */
public abstract class ModelParameter implements ModelParameterEventSource,
    DebugPrintable {
    /**
     * Subclasses reach it only through fireEvent, where eventEnabled is checked.
     */
    private EventSourceImpl eventSource = new EventSourceImpl();
    protected boolean eventEnabled = true;

    /**
     * Null-safe comparison for subclass equals: two nulls are equal, and a null and a non-null are
     * not.
     */
    protected boolean equals(Object o1, Object o2) {
        return (o1 != null) && o1.equals(o2) ||
            (o1 == null) && (o2 == null);
    }

    /**
     * Abstract, so every concrete parameter must supply its own equality.
     */
    public abstract boolean equals(Object that);
    public abstract ModelParameter copyFrom(ModelParameter from);
    public abstract void dump(DebugPrint printer);
    public abstract ModelParameter createClone();

    protected void fireEvent(ModelParameterEvent e) {
        // if disabled then do nothing.
        if(eventEnabled) {
            eventSource.fireEvent(e);
        }
    }
    public void fireEvent() {
        fireEvent(new ModelParameterEvent(this));
    }
    /**
     * While disabled, events are dropped rather than held. Re-enabling does not fire the ones that
     * were missed.
     */
    public void setEventEnabled(boolean enabled) {
        eventEnabled = enabled;
    }
    public boolean isEventEnabled() {
        return eventEnabled;
    }

    public void addModelParameterListener(ModelParameterListener l) {
        eventSource.addEventListener(l);
    }

    public void removeModelParameterListener(ModelParameterListener l) {
        eventSource.removeEventListener(l);
    }

    public void removeAllModelParameterListeners() {
        eventSource.removeAllEventListeners();
    }
}
