/*
 * Draws a triangle as the 2D outline of a cone, using a radius and a height. Each setter stores
 * its value and rebuilds the path at once, and setParameter takes both values from a
 * ConeParameter.
 */
package cgc.cutenet.graphic2d;

import cgc.cutenet.graphic.ConeParameter;
import cgc.cutenet.graphic.ModelParameter;

import java.awt.geom.GeneralPath;

public class Cone2D extends Geom2D {
  /**
   * Defaults give a base 2 wide and a height of 2.
   */
  protected double radius = 1;
  protected double height = 2;

  public Cone2D() {
    updateShape();
    updateTransform();
  }

  public void   setRadius(double r) {
    radius = r;
    updateShape();
  }
  
  public double getRadius() { return radius; }

  public void   setHeight(double h) {
    height = h;
    updateShape();
  }
  
  public double getHeight() { return height; }

  /**
   * Sets both values and then rebuilds once.
   */
  public void setShape(double r, double h) {
    radius = r;
    height = h;
    updateShape();
  }

  public boolean setParameter(ModelParameter param) {
    if (! (param instanceof ConeParameter) )
      return false;

    setShape(
      ((ConeParameter)param).getRadius(),
      ((ConeParameter)param).getHeight()
    );

    return true;
  }

  /**
   * The base lies on y=0 from -radius to +radius, and the apex is at (0, height); with the
   * defaults the corners are (0,2), (-1,0) and (1,0).
   */
  protected void updateShape() {
    GeneralPath path = new GeneralPath();
    //cone
    path.moveTo(0, (float) height);
    path.lineTo((float)-radius, 0);
    path.lineTo((float)+radius, 0);
    path.closePath();

    shape = path;
    // Marks the cached shape and bounds as stale so they are recomputed from the new path.
    shapeNeedUpdate  = true;
    boundsNeedUpdate = true;
  }

}
