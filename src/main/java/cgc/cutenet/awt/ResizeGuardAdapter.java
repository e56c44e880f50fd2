/*
 * Keeps a ResizeGuardPanel sized to its layout's preferred size whenever a child it listens to is
 * resized.
 */
package cgc.cutenet.awt;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeGuardAdapter extends ComponentAdapter {
  private final ResizeGuardPanel panel;
  ResizeGuardAdapter(ResizeGuardPanel panel) {
    this.panel = panel;
  }
  /**
   * Reads the panel's package-private layout field at event time, so that field is set by the time
   * any child can fire.
   */
  public void componentResized(ComponentEvent e) {
    Dimension s = panel.layout.preferredLayoutSize(panel);
    panel.setSize(s);
  }
}
