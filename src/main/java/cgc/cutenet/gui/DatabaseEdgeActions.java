package cgc.cutenet.gui;

import cgc.cutenet.database.view.ViewEdge;
import cgc.cutenet.database.view.ViewWrapperActionListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * <p>Title: Edge Actions popup public class </p>
 * <p> Show the edge actions being issued for a particular edge on the graph.
 * </p>
 *
 */

public class DatabaseEdgeActions extends JPopupMenu {
/**
 *
 * @param viewEdge edge on which the actions are performed
 * @param viewEdgeActions source of the actions
 */
  public DatabaseEdgeActions(final ViewEdge viewEdge, Vector viewEdgeActions) {

    // One menu item is made per action, in vector order. An empty vector gives an empty popup, and
    // an element that is not a ViewEdgeAction throws ClassCastException here.
    Enumeration e = viewEdgeActions.elements();
    while (e.hasMoreElements()) {
      final ViewWrapperActionListener.ViewEdgeAction act =
          (ViewWrapperActionListener.ViewEdgeAction)e.nextElement();
      JMenuItem menuItem = new JMenuItem();
      menuItem.setText(act.getActionName());
      menuItem.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
        // A failing action is caught per click and printed, so the popup and later clicks keep
        // working.
        try {
          act.performEdgeAction(viewEdge);
        } catch (Exception dbe) {
          System.out.println(new StringBuffer().append("Couldn't perferm ").
                             append("the action because: ").append(dbe).
                             toString());
        }
        }
      });
      add(menuItem);
    }

  }
}
