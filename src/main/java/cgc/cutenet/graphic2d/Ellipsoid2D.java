/*
 * Models an ellipsoid as an origin-centred ellipse with separate x and y radii, defaulting to 1.0
 * and 0.8. Every radius setter rebuilds the untransformed shape, and Geom2D then applies position,
 * rotation and scale.
 */
package cgc.cutenet.graphic2d;

import cgc.cutenet.graphic.EllipsoidParameter;
import cgc.cutenet.graphic.ModelParameter;

import java.awt.geom.Ellipse2D;

public class Ellipsoid2D extends Geom2D {
  protected double radiusX;
  protected double radiusY;
  public Ellipsoid2D() {
    radiusX = 1.0;
    radiusY = 0.8;
    updateShape();
    updateTransform();
  }
  public void setRadiusX(double x) {
    radiusX = x;
    updateShape();
  }
  public void setRadiusY(double y) {
    radiusY = y;
    updateShape();
  }
  public void setRadius(double x, double y) {
    radiusX = x;
    radiusY = y;
    updateShape();
  }
  public double getRadiusX() {
    return radiusX;
  }
  public double getRadiusY() {
    return radiusY;
  }
  public boolean setParameter(ModelParameter param) {
    if(!(param instanceof EllipsoidParameter))
      return false;
    EllipsoidParameter p = (EllipsoidParameter)param;
    // The parameter's x and y scales are used directly as the two radii.
    setRadius(p.getScaleX(), p.getScaleY());
    return true;
  }
  protected void updateShape() {
    // The bounding box runs from -radius to +radius on each axis, so radii 1.0 and 0.8 give the
    // box (-1, -0.8, 2, 1.6). The flags mark the cached transformed shape and bounds as stale.
    shape =
      new Ellipse2D.Double(
			   -radiusX, -radiusY, radiusX * 2.0, radiusY * 2.0);
    shapeNeedUpdate = true;
    boundsNeedUpdate = true;
  }
}
