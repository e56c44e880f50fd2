package cgc.cutenet.graphic2d;

import cgc.cutenet.graphic.ConeArrowParameter;
import cgc.cutenet.graphic.ModelParameter;

import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

/**
 * ConeArrow2D arrow-shaped geometry
 */
public class ConeArrow2D extends Arrow2D {
  public ConeArrow2D() {
    updateShape();
    updateTransform();
  }

  public boolean setParameter(ModelParameter param) {
    if (! (param instanceof ConeArrowParameter) )
      return false;

    return super.setParameter(param);
  }

  /**
   * Defaults 0.5 and 1.5 give halfLength 1.0 and contactY 0.5; the body spans y -1.0 to 0.5 and
   * meets the head base exactly.
   */
  protected synchronized void updateShape() {
    // the arrow is centered on the origin along y:
    // the cone head spans the top headLength,
    // the rectangular body spans the bottom bodyLength

    final double halfLength = (headLength + bodyLength) / 2.0;
    
    // y where head meets body
    final double contactY = halfLength - headLength;

    // cone head
    GeneralPath path = new GeneralPath();
    path.moveTo(0, (float) halfLength);
    path.lineTo((float)-headRadius, (float)contactY);
    path.lineTo((float)+headRadius, (float)contactY);
    path.closePath();
    
    shapes[0] = path;

    // cylinder body
    shapes[1] = new Rectangle2D.Double(
        -bodyRadius, -halfLength,
         bodyRadius*2, bodyLength);
    
    shapeNeedUpdate = true;
    boundsNeedUpdate = true;
  }

}
