/*
 * Decides from a mouse event's modifiers whether it should start an action.
 */
package cgc.cutenet.awt;

import java.awt.event.MouseEvent;

public interface MouseTrigger {
  public boolean isTrigger(MouseEvent e);
}
