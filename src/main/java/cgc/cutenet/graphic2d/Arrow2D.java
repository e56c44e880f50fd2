/*
 * Abstract arrow made of two shapes whose head and body sizes are held in fields. Each setter
 * stores the new value and then calls the subclass's updateShape to rebuild the geometry.
 * setParameter copies the four sizes from an ArrowParameter.
 */
package cgc.cutenet.graphic2d;

import cgc.cutenet.graphic.ArrowParameter;
import cgc.cutenet.graphic.ModelParameter;

public abstract class Arrow2D extends GeomCombo2D {
  /**
   * Defaults give a 0.5-long, 1.0-radius head and a 1.5-long, 0.5-radius body, for a total length
   * of 2.0.
   */
  protected double headLength  = 0.5;
  protected double headRadius  = 1.0;
  protected double bodyLength  = 1.5;
  protected double bodyRadius  = 0.5;

  /**
   * Subclasses rebuild their shapes from the current size fields here; every setter calls it after
   * storing its value.
   */
  protected abstract void updateShape();
  
  public Arrow2D() {
    // Reserves two shape slots, one for the head and one for the body.
    super(2);
  }

  public double getHeadLength() { return headLength; }
  public void   setHeadLength(double newHeadLength) {
    headLength = newHeadLength;
    updateShape();
  }

  public double getHeadRadius() { return headRadius; }
  public void   setHeadRadius(double newHeadRadius) {
    headRadius = newHeadRadius;
    updateShape();
  }

  public double getBodyLength() { return bodyLength; }
  public void   setBodyLength(double newBodyLength) {
    bodyLength = newBodyLength;
    updateShape();
  }

  public double getBodyRadius() { return bodyRadius; }
  public void   setBodyRadius(double newBodyRadius) {
    bodyRadius = newBodyRadius;
    updateShape();
  }
  
  /**
   * Sets all four sizes and then rebuilds once, instead of once per value as the single setters
   * would.
   */
  public void setSize(
    double newHeadLength,
    double newHeadRadius,
    double newBodyLength,
    double newBodyRadius
  ) {
    headLength  = newHeadLength;
    headRadius  = newHeadRadius;
    bodyLength  = newBodyLength;
    bodyRadius  = newBodyRadius;
    updateShape();
  }

  /**
   * Returns false and changes nothing unless the parameter is an ArrowParameter.
   */
  public boolean setParameter(ModelParameter param) {
    if (! (param instanceof ArrowParameter) )
      return false;

    ArrowParameter p = (ArrowParameter) param;
    setSize(
      p.getHeadLength(),
      p.getHeadRadius(),
      p.getBodyLength(),
      p.getBodyRadius()
    );
    
    return true;
  }
  
}
