/*
 * Treats an event as a left-button event when neither the Alt nor the Meta mask is set, since AWT
 * reports the middle button with the Alt mask and the right button with the Meta mask.
 */
package cgc.cutenet.awt;

import java.awt.event.MouseEvent;

public class LeftButtonTrigger implements MouseTrigger {
  public boolean isTrigger(MouseEvent e) {
    return !e.isAltDown() && !e.isMetaDown();
  }
}
