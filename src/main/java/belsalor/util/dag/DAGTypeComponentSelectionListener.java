package belsalor.util.dag;

import java.util.EventListener;

/**
 * The listener interface for receiving DAG selection events.
 *
 */


public interface DAGTypeComponentSelectionListener extends EventListener {

    /**
     * Invoked when the value of a dag selection changes.
     */
    public void valueChanged(DAGTypeComponentSelectionEvent event);
}
