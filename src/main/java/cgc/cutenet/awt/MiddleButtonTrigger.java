/*
 * Matches the middle button, which AWT reports with the Alt mask, when the Meta mask is absent.
 */
package cgc.cutenet.awt;

import java.awt.event.MouseEvent;

public class MiddleButtonTrigger implements MouseTrigger {
  public boolean isTrigger(MouseEvent e) {
    return e.isAltDown() && !e.isMetaDown();
  }
}
