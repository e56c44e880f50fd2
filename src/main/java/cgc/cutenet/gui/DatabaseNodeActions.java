/*
 * Builds a popup menu with one item per node action in the given Vector, in the Vector's order,
 * each item labelled with the action's name. Choosing an item runs that action on the one ViewNode
 * the menu was built for.
 */
package cgc.cutenet.gui;

import cgc.cutenet.database.view.ViewNode;
import cgc.cutenet.database.view.ViewWrapperActionListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * <p>Title: Cutenet</p>
 * <p>Description: Node Actions popup public class
 * node actions are currently shown as popup menues.</p>
 *
 */

public class DatabaseNodeActions extends JPopupMenu {
  public DatabaseNodeActions(final ViewNode viewNode, Vector viewNodeActions) {

    Enumeration e = viewNodeActions.elements();
    while (e.hasMoreElements()) {
      // Declared final so the item's listener can capture this action together with viewNode.
      final ViewWrapperActionListener.ViewNodeAction vnd =
          (ViewWrapperActionListener.ViewNodeAction)e.nextElement();
      JMenuItem menuItem = new JMenuItem();
      menuItem.setText(vnd.getActionName());
      menuItem.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          try {
            // Any exception is caught and printed, so a failing action leaves the menu and the
            // view untouched.
            vnd.performNodeAction(viewNode);
          } catch (Exception dbe) {
            System.out.println("Couldn't perferm the action because: ");
            dbe.printStackTrace(System.out);
          }
        }
      });
      add(menuItem);
    }

  }
}
