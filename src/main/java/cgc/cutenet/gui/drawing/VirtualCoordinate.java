/*
 * Maps between virtual drawing coordinates, with y pointing up, and physical screen coordinates,
 * with y pointing down. It uses one scale factor and the virtual point shown at the physical
 * origin. setScale and setUpLeft rebuild the shared AffineTransform only when a value actually
 * changes.
 */
package cgc.cutenet.gui.drawing;

import cgc.cutenet.geom.Vector2D;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;

public class VirtualCoordinate {
    protected double scale = 1;
    protected final Point2D upLeft = new Point2D.Double(-100, 100);
    protected final AffineTransform transform = new AffineTransform();

    public VirtualCoordinate() {
        update();
    }

    public void setScale(double s) {
        if(scale != s) {
            scale = s;
            update();
        }
    }

    public double getScale() { return scale; }

    public void setUpLeft(double x, double y) {
        if(upLeft.getX() != x || upLeft.getY() != y) {
            upLeft.setLocation(x, y);
            update();
        }
    }

    public Point2D getUpLeft(Point2D p) {
        p.setLocation(upLeft);
        return p;
    }

    public void update() {
        // Physical = (s*(vx - ux), -s*(vy - uy)); with the defaults s=1 and upLeft (-100,100),
        // virtual (0,0) becomes physical (100,100).
        transform.setToScale(scale, -scale);
        transform.translate(-upLeft.getX(), -upLeft.getY());
    }

    public Point2D toVirtual(Point2D physical, Point2D virtual) {
        try {
            return transform.inverseTransform(physical, virtual);
        } catch(NoninvertibleTransformException ex) {
            ex.printStackTrace();
            virtual.setLocation(0, 0);
            return virtual;
        }
    }

    public Point2D toPhysical(Point2D virtual, Point2D physical) {
        return transform.transform(virtual, physical);
    }

    public Graphics2D toVirtual(Graphics2D g) {
        // Concatenates onto g's existing transform, so g itself is changed and returned.
        g.transform(transform);
        return g;
    }

    /**
     * Length conversions use only the scale and ignore both the offset and the y flip.
     */
    public double toVirtual(double physical) {
        return physical / scale;
    }

    public double toPhysical(double virtual) {
        return virtual * scale;
    }

    public Vector2D toVirtual(Vector2D physical, Vector2D virtual) {
        // Vectors ignore the offset but flip y: physical (4,6) at scale 2 gives virtual (2,-3).
        virtual.setVector(physical.getX() / scale, physical.getY() / -scale);
        return virtual;
    }

    public Vector2D toPhysical(Vector2D virtual, Vector2D physical) {
        physical.setVector(virtual.getX() * scale, virtual.getY() * -scale);
        return physical;
    }
}
