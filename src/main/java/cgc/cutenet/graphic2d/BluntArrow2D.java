/*
 * Arrow drawn as a body rectangle only; the head sizes are not used by its shape.
 */
package cgc.cutenet.graphic2d;

import cgc.cutenet.graphic.BluntArrowParameter;
import cgc.cutenet.graphic.ModelParameter;

import java.awt.geom.Rectangle2D;

public class BluntArrow2D extends Arrow2D {
  public BluntArrow2D() {
    updateShape();
    updateTransform();
  }

  /**
   * Only a BluntArrowParameter is accepted before Arrow2D copies the sizes.
   */
  public boolean setParameter(ModelParameter param) {
    if (! (param instanceof BluntArrowParameter) )
      return false;

    return super.setParameter(param);
  }
  
  /**
   * Centres the body on the origin; with the defaults (length 1.5, radius 0.5) it spans x from
   * -0.5 to 0.5 and y from -0.75 to 0.75.
   */
  protected synchronized void updateShape() {
    // cylinder body
    final double halfLength = bodyLength / 2.0;
    shapes[0] = new Rectangle2D.Double(
      -bodyRadius, -halfLength,
      bodyRadius*2, bodyLength
    );    
  }

}
