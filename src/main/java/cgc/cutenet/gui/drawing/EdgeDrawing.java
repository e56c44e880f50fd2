/*
 * Draws a line between two vertex handles, with an optional arrowhead at the second vertex. The
 * line is always outlined, because init forces filled to false and setFilled is overridden to do
 * nothing. A change reported by either vertex rebuilds the line. When direction is on, the
 * arrowhead path, defined at the origin and pointing along +x, is rotated along the edge and
 * translated onto v2. move shifts both ends with listening off and updates once.
 */
package cgc.cutenet.gui.drawing;

import cgc.cutenet.geom.Vector2D;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * EdgeDrawing
 */
public class EdgeDrawing extends Drawing implements VertexListener
{
    /** Holds value of property defaultNormalColor. */
    protected static Color defaultNormalColor;

    /**
     * Getter for property defaultNormalColor.
     * @return Value of property defaultNormalColor.
     */
    public static Color getDefaultNormalColor()
    {
        return defaultNormalColor;
    }

    /**
     * Setter for property defaultNormalColor.
     * @param newDefaultNormalColor New value of property defaultNormalColor.
     */
    public static void setDefaultNormalColor(Color newDefaultNormalColor)
    {
        defaultNormalColor = newDefaultNormalColor;
    }

    /** Holds value of property defaultSelectColor. */
    protected static Color defaultSelectColor;

    /**
     * Getter for property defaultSelectColor.
     * @return Value of property defaultSelectColor.
     */
    public static Color getDefaultSelectColor()
    {
        return defaultSelectColor;
    }

    /**
     * Setter for property defaultSelectColor.
     * @param newDefaultSelectColor New value of property defaultSelectColor.
     */
    public static void setDefaultSelectColor(Color newDefaultSelectColor)
    {
        defaultSelectColor = newDefaultSelectColor;
    }

    static {
        defaultNormalColor = Color.blue;
        defaultSelectColor = Color.cyan;
    }

    public EdgeDrawing(VertexDrawing v1, VertexDrawing v2)
    {
        normalColor = defaultNormalColor;
        selectColor = defaultSelectColor;

        line = new Line2D.Double();
        shape = line;
        // The arrowhead is a triangle with its tip at the origin and its base 10 units back and 6
        // wide, so after the transform the tip sits on v2 and the body lies along the edge.
        path.moveTo(0f,0f);
        path.lineTo(-10f,3f);
        path.lineTo(-10f,-3f);
        path.closePath();

        this.v1 = v1;
        this.v2 = v2;
        v1.addListener(this);
        v2.addListener(this);

        init();
    }

    protected void init()
    {
        setColor(normalColor);
        // The call goes to super because this class's own setFilled ignores every request.
        super.setFilled(false);
        update();
    }

    /**
     * Left empty so the edge is never filled.
     */
    public void setFilled(boolean filled)
    {
    }

    protected final VertexDrawing v1,v2;

    public VertexDrawing getVertex1()
    {
        return v1;
    }

    public VertexDrawing getVertex2()
    {
        return v2;
    }

    protected final AffineTransform transform = new AffineTransform();

    protected final GeneralPath path = new GeneralPath();

    protected Shape head = null;

    protected final Line2D.Double line;

    public void draw(Graphics2D g)
    {
        super.draw(g);
        if(direction) {
            // head is built only inside update when direction is true, and setDirectionVisible
            // calls update, so head is set before this line can be reached.
            g.fill(head);
        }
    }

    public boolean isHit(Point2D p)
    {
        // An edge counts as hit when the squared distance from p to the segment is below 0.5, that
        // is, within about 0.707 units, measured in the same coordinates as p.
        double distSq = line.ptSegDistSq(p);
        return distSq < 0.5;
    }

    protected boolean direction = false;

    protected boolean listening = true;

    public void move(Vector2D v)
    {
        try {
            listening = false;
            v1.move(v);
            v2.move(v);
        } finally {
            // Updating in finally keeps the line matched to the vertices even if a move throws.
            update();
            listening = true;
        }
    }

    protected void setupHeadTransform(double x1, double y1, double x2, double y2)
    {
        double dx = x2 - x1;
        double dy = y2 - y1;
        // atan gives an angle in -pi/2..pi/2 from the slope; the two corrections below extend it
        // to the full circle. Example with dx -1, dy 1: atan gives -pi/4, and adding pi gives
        // 3pi/4, which points toward (-1,1). With dx -1, dy 0: atan gives -0.0, which is not below
        // zero, and the second rule adds pi.
        double theta = Math.atan(dy/dx);

        theta += theta < 0d ? Math.PI : 0d;
        theta += (dy < 0d || (dy == 0d && dx < 0d)) ? Math.PI : 0d;

        // The translation is set first and the rotation is appended, so head points are rotated
        // about the origin and then moved onto v2.
        transform.setToTranslation(x2,y2);
        transform.rotate(theta);
    }

    public void update()
    {
        double x1 = v1.getX();
        double y1 = v1.getY();
        double x2 = v2.getX();
        double y2 = v2.getY();

        line.setLine(x1,y1,x2,y2);

        if(direction) {
            setupHeadTransform(x1,y1,x2,y2);
            head = path.createTransformedShape(transform);
        }
    }

    public VertexDrawing isVertexHit(Point2D virtualP)
    {
        // An edge has no handles of its own, so this always returns null.
        return null;
    }

    public void vertexChanged(VertexDrawing v)
    {
        if (listening) {
            update();
        }
    }

    public Rectangle2D getBounds()
    {
        // The bounds cover both handle circles. Example: v1 at (0,0) and v2 at (10,4), each with
        // radius 3, give x from -3 to 13 and y from -3 to 7, so a 16 by 10 box.
        double radius1 = v1.getRadius();
        double radius2 = v2.getRadius();
        double minX = Math.min(v1.getX() - radius1,v2.getX() - radius2);
        double maxX = Math.max(v1.getX() + radius1,v2.getX() + radius2);
        double minY = Math.min(v1.getY() - radius1,v2.getY() - radius2);
        double maxY = Math.max(v1.getY() + radius1,v2.getY() + radius2);
        return new Rectangle2D.Double(minX,minY,maxX - minX,maxY - minY);
    }

    public void setDirectionVisible(boolean visible)
    {
        direction = visible;
        update();
    }
}
