/*
 * Draws a vertex as a circle of a given radius centred on a point and tells registered
 * VertexListener objects whenever that point changes. Every position setter and move lead into
 * setPoint(double, double), which recomputes the ellipse frame through update and then notifies
 * listeners. A radius change only recomputes the frame and notifies no one.
 */
package cgc.cutenet.gui.drawing;

import cgc.cutenet.geom.Vector2D;

import java.awt.Color;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

public class VertexDrawing
    extends Drawing {
    protected static double defaultRadius = 5;
    protected static Color defaultNormalColor = Color.red;
    protected static Color defaultSelectColor = Color.pink;
    public static double getDefaultRadius() {
        return defaultRadius;
    }
    public static void setDefaultRadius(double newDefaultRadius) {
        defaultRadius = newDefaultRadius;
    }
    public static Color getDefaultNormalColor() {
        return defaultNormalColor;
    }
    public static void setDefaultNormalColor(Color newDefaultNormalColor) {
        defaultNormalColor = newDefaultNormalColor;
    }
    public static Color getDefaultSelectColor() {
        return defaultSelectColor;
    }
    public static void setDefaultSelectColor(Color newDefaultSelectColor) {
        defaultSelectColor = newDefaultSelectColor;
    }

    protected final Point2D point = new Point2D.Double();
    protected final Ellipse2D.Double ellipse;
    /**
     * Guarded by its own monitor in addListener and notifyChanged; a listener added twice is
     * notified twice.
     */
    protected final Vector listeners = new Vector();
    /**
     * Replaced with defaultRadius by init during construction.
     */
    protected double radius = 1;

    public VertexDrawing() {
        this(0, 0);
    }
    public VertexDrawing(double x, double y) {
        normalColor = defaultNormalColor;
        selectColor = defaultSelectColor;
        ellipse = new Ellipse2D.Double();
        // The inherited shape field refers to the same ellipse that update reshapes.
        shape = ellipse;
        init(x, y);
    }
    public VertexDrawing(Point2D p) {
        this(p.getX(), p.getY());
    }

    /**
     * The radius is set before the point, so the first setPoint builds the frame at full size;
     * setPoint runs last and fires the first change notification.
     */
    protected void init(double x, double y) {
        setRadius(defaultRadius);
        setColor(normalColor);
        setPoint(x, y);
    }

    public double getX() { return point.getX(); }
    public double getY() { return point.getY(); }
    public void setPoint(Point2D p) { setPoint(p.getX(), p.getY()); }
    public void setX(double x) { setPoint(x, point.getY()); }
    public void setY(double y) { setPoint(point.getX(), y); }
    public void setPoint(double x, double y) {
        point.setLocation(x, y);
        update();
        notifyChanged();
    }
    public void getPoint(Point2D p) { p.setLocation(point); }

    public void setRadius(double r) {
        radius = r;
        update();
    }
    public double getRadius() {
        return radius;
    }

    public void move(Vector2D v) {
        setPoint(point.getX() + v.getX(), point.getY() + v.getY());
    }

    public void update() {
        // The frame is the circle's bounding square: centre (10,20) with radius 5 gives
        // (5,15,10,10).
        double x = point.getX() - radius;
        double y = point.getY() - radius;
        double w = radius * 2;
        double h = radius * 2;
        ellipse.setFrame(x, y, w, h);
    }

    public Rectangle2D getBounds() {
        // Returns the enclosing Rectangle with integer coordinates from Ellipse2D.getBounds.
        return ellipse.getBounds();
    }

    public void addListener(VertexListener l) {
        synchronized(listeners) {
            listeners.addElement(l);
        }
    }
    protected void notifyChanged() {
        VertexListener[] a;
        // Listeners are copied under the lock and called outside it, so a callback may add
        // listeners without touching the array being walked.
        synchronized(listeners) {
            a = new VertexListener[listeners.size()];
            listeners.toArray(a);
        }
        for(int i = 0; i < a.length; ++i) {
            a[i].vertexChanged(this);
        }
    }
}
