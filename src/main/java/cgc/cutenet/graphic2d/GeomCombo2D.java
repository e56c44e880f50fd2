/*
 * Extends Geom2D to models built from a fixed number of shapes that share one transform, color and
 * visibility. The single-shape accessor is replaced by an array version that caches every
 * transformed shape under the same shapeNeedUpdate flag. Drawing and hit testing lock the object,
 * as DiskArrow2D's updateShape does.
 */
package cgc.cutenet.graphic2d;

import cgc.cutenet.awt.GraphicsX;

import java.awt.Shape;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public abstract class GeomCombo2D extends Geom2D {
  protected Shape[] shapes;
  protected Shape[] transformedShapes;
  /**
   * The number of slots is fixed here. Null slots are skipped when drawing, hit testing and
   * computing bounds.
   */
  public GeomCombo2D(int shapes) {
    this.shapes = new Shape[shapes];
    transformedShapes = new Shape[shapes];
  }
  public synchronized void draw(GraphicsX gx) {
    if(visible) {
      gx.setColor(color);
      Shape[] s = getTransformedShapes();
      for(int i = 0; i < s.length; i++) {
	if(s[i] != null)
	  gx.fill(s[i]);
      }
    }
  }
  public synchronized boolean isHit(Point2D p) {
    Shape[] s = getTransformedShapes();
    for(int i = 0; i < s.length; i++) {
      if(s[i] != null && s[i].contains(p))
	return true;
    }
    return false;
  }
  protected Shape getTransformedShape() {
    // The single-shape path does not apply; every Geom2D caller of it is overridden in this class.
    throw new UnsupportedOperationException();
  }
  protected Shape[] getTransformedShapes() {
    if(shapeNeedUpdate) {
      for(int i = 0; i < shapes.length; i++) {
	if(shapes[i] != null)
	  transformedShapes[i] =
	    transform.createTransformedShape(shapes[i]);
	else
	  transformedShapes[i] = null;
      }
      shapeNeedUpdate = false;
    }
    return transformedShapes;
  }
  public Rectangle2D getBounds2D(Rectangle2D r) {
    // The first slot seeds the bounds, so if it is null the result is an empty rectangle even when
    // later slots hold shapes. For example, (-1, 1, 2, 1) and (-0.5, -2, 1, 3) combine into (-1,
    // -2, 2, 4).
    if(boundsNeedUpdate) {
      Shape[] ss = getTransformedShapes();
      if(ss.length > 0 && ss[0] != null) {
	transformedBounds = ss[0].getBounds2D();
	for(int i = 1; i < ss.length; i++) {
	  if(ss[i] != null) {
	    Rectangle2D rri = ss[i].getBounds2D();
	    // empty shapes are left out of the combined bounds
	    if(rri.getX() != 0 ||
	       rri.getY() != 0 ||
	       rri.getWidth() != 0 ||
	       rri.getHeight() != 0)
	      transformedBounds.add(rri);
	  }
	}
      }
      else
	transformedBounds = new Rectangle2D.Double();
    }
    r.setRect(transformedBounds);
    return r;
  }
}
