/*
 * Passes action events from the component it is registered on to
 * CutenetFrame.menuItem2_actionPerformed, which handles them.
 */
package cgc.cutenet.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CutenetFrame_menuItem2_actionAdapter implements ActionListener {
  CutenetFrame adaptee;

  CutenetFrame_menuItem2_actionAdapter(CutenetFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.menuItem2_actionPerformed(e);
  }
}
