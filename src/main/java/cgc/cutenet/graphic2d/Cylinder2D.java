/*
 * Draws a cylinder side-on as a rectangle, twice the radius wide and as tall as the cylinder. For
 * example, radius 1.5 and height 4 give a 3 by 4 rectangle; the default is 2 by 2.
 */
package cgc.cutenet.graphic2d;

import cgc.cutenet.graphic.CylinderParameter;
import cgc.cutenet.graphic.ModelParameter;

public class Cylinder2D extends Rect2D {
  public Cylinder2D() {
    width = 2.0;
    height = 2.0;
  }
  public void setRadius(double r) {
    setWidth(r * 2.0);
  }
  public double getRadius() {
    return getWidth() / 2.0;
  }
  public boolean setParameter(ModelParameter param) {
    // Any other parameter type is refused and leaves the size unchanged.
    if(!(param instanceof CylinderParameter))
      return false;
    setSize(
	    ((CylinderParameter)param).getRadius() * 2.0f,
	    ((CylinderParameter)param).getHeight());
    return true;
  }
}
