/*
 * Base for 2D models drawn as one filled Shape in model space and placed by an AffineTransform
 * built from Model2D's position, rotation and scale. Each setter rebuilds the transform. The
 * transformed shape and its bounds are cached and recomputed lazily behind two dirty flags, which
 * updateTransform and the subclasses' updateShape both set. Subclasses must implement updateShape
 * to assign shape.
 */
package cgc.cutenet.graphic2d;

import cgc.cutenet.awt.GraphicsX;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public abstract class Geom2D extends Model2D {
  protected Shape shape = null;
  protected AffineTransform transform = new AffineTransform();
  protected Shape transformedShape = null;
  protected boolean shapeNeedUpdate= true;
  protected Rectangle2D transformedBounds = null;
  protected boolean boundsNeedUpdate = true;
  public void setPosition(double x, double y) {
    super.setPosition(x, y);
    updateTransform();
  }
  public void setRotation(double rotation) {
    super.setRotation(rotation);
    updateTransform();
  }
  public void setScale(double scale) {
    super.setScale(scale);
    updateTransform();
  }
  public void draw(GraphicsX gx) {
    if(visible) {
      Shape s = getTransformedShape();
      gx.setColor(color);
      gx.fill(s);
    }
  }
  public boolean isHit(Point2D p) {
    Shape s = getTransformedShape();
    return s.contains(p);
  }
  protected abstract void updateShape();
  protected void updateTransform() {
    // Translate, then rotate, then scale, so a point is scaled first, then rotated, then moved.
    // With position (5, 0), rotation pi/2 and scale 2, the model point (1, 0) becomes (2, 0), then
    // (0, 2), then (5, 2).
    transform.setToTranslation(getPosition().getX(), getPosition().getY());
    transform.rotate(getRotation());
    transform.scale(getScale(), getScale());
    shapeNeedUpdate = true;
    boundsNeedUpdate = true;
  }
  protected Shape getTransformedShape() {
    // While shape is null the flag stays set and the last cached value, initially null, is
    // returned.
    if(shapeNeedUpdate && shape != null) {
      transformedShape = transform.createTransformedShape(shape);
      shapeNeedUpdate = false;
    }
    return transformedShape;
  }
  public Rectangle2D getBounds2D(Rectangle2D r) {
    // Fetching the shape first makes sure the bounds are taken from the current transform. The
    // caller's rectangle is filled, and it becomes a zero rectangle when there is no shape.
    Shape transformed = getTransformedShape();
    if(boundsNeedUpdate && transformed != null) {
      transformedBounds = transformed.getBounds2D();
      boundsNeedUpdate = false;
    }
    if(transformedBounds != null)
      r.setRect(transformedBounds);
    else
      r.setRect(0, 0, 0, 0);
    return r;
  }
}
