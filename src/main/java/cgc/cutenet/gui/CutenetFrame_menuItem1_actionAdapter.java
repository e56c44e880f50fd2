/*
 * Passes action events from the component it is registered on to
 * CutenetFrame.menuItem1_actionPerformed, which handles them.
 */
package cgc.cutenet.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CutenetFrame_menuItem1_actionAdapter implements ActionListener {
  CutenetFrame adaptee;

  CutenetFrame_menuItem1_actionAdapter(CutenetFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.menuItem1_actionPerformed(e);
  }
}
