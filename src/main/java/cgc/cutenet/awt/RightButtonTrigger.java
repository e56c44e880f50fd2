/*
 * Matches the right button, which AWT reports with the Meta mask, when the Alt mask is absent.
 */
package cgc.cutenet.awt;

import java.awt.event.MouseEvent;

public class RightButtonTrigger implements MouseTrigger {
  public boolean isTrigger(MouseEvent e) {
    return !e.isAltDown() && e.isMetaDown();
  }
}
