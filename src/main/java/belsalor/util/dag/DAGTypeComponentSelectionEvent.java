package belsalor.util.dag;

import java.util.EventObject;

/**
 * An event that characterizes a change in a DAG selection.
 *
 */

public class DAGTypeComponentSelectionEvent extends EventObject
{
    /**
     * Carries only the source; listeners read the new selection from the component.
     */
    public DAGTypeComponentSelectionEvent(Object source) {
        super(source);
    }
}
