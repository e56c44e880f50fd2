/*
 * A component that fills its area, less a border on every side, with its foreground colour; the
 * colour accessors read and write the foreground.
 */
package cgc.cutenet.awt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

public class ColorBox extends Component
{
  int border = 2;

  public ColorBox()
  {
    super();
  }

  public void paint(Graphics g) {
    Dimension d = getSize();
    d.width -= border * 2;
    d.height -= border * 2;
    // Example: a 10x10 box with border 2 fills 6x6 at (2,2); with border 5 nothing is painted.
    if ((d.width > 0) && (d.height > 0)) {
      g.setColor(getForeground());
      g.fillRect(border, border, d.width, d.height);
    }
  }

  public void setColor(Color c)
  {
    setForeground(c);
  }

  public Color getColor() {
    return getForeground();
  }

  public void setBorder(int width) {
    border = width;
  }

  public int getBorder() {
    return border;
  }
}
