/*
 * Declares the callbacks a ViewWrapper can hold: lists of named node and edge actions, each
 * performed on one ViewNode or ViewEdge, plus a default action for each kind, all allowed to throw
 * any Exception.
 */
package cgc.cutenet.database.view;

import java.util.Vector;

public interface ViewWrapperActionListener {
    public interface ViewEdgeAction {
        public void performEdgeAction(ViewEdge edge) throws Exception;
        public String getActionName();
    }
    public interface ViewNodeAction {
        public void performNodeAction(ViewNode node) throws Exception;
        public String getActionName();
    }
    public Vector getEdgeActions();
    public Vector getNodeActions();
    public void defaultNodeAction(ViewNode node) throws Exception;
    public void defaultEdgeAction(ViewEdge edge) throws Exception;
}
