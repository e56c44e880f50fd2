/*
 * Draws a disk arrow as two axis-aligned rectangles, the head and the body, stacked along y and
 * centred on the origin. They use the head and body lengths and radii inherited from Arrow2D.
 */
package cgc.cutenet.graphic2d;

import cgc.cutenet.graphic.DiskArrowParameter;
import cgc.cutenet.graphic.ModelParameter;

import java.awt.geom.Rectangle2D;

public class DiskArrow2D extends Arrow2D {

  public DiskArrow2D() {
    updateShape();
    updateTransform();
  }
  public boolean setParameter(ModelParameter param) {
    // Other parameter types are refused before Arrow2D's handling runs.
    if(!(param instanceof DiskArrowParameter))
      return false;
    return super.setParameter(param);
  }
  protected synchronized void updateShape() {
    // With headLength 1 and bodyLength 3, halfLength is 2 and contactY is 1. The head spans y 1 to
    // 2 and the body spans -2 to 1, meeting at contactY.
    double halfLength = (headLength + bodyLength) / 2.0;
    double contactY = halfLength - headLength;
    shapes[0] = new Rectangle2D.Double(
				       -headRadius, contactY,
				       headRadius * 2.0, headLength);
    shapes[1] = new Rectangle2D.Double(
				       -bodyRadius, -halfLength,
				       bodyRadius * 2.0, bodyLength);
    shapeNeedUpdate = true;
    boundsNeedUpdate = true;
  }
}
