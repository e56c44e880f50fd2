/*
 * Draws an axis-aligned rectangle that is edited through four corner handles. When one corner
 * moves, vertexChanged shifts the two adjacent corners so the four stay a rectangle. update then
 * rebuilds rect from the upper-left and lower-right corners, normalising so that width and height
 * are never negative even after corners cross. The listening flag stops those neighbour
 * adjustments from recursing, and it lets move shift all four corners with a single rebuild.
 */
package cgc.cutenet.gui.drawing;

import cgc.cutenet.geom.Vector2D;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * BoxDrawing
 */
public class BoxDrawing extends Drawing implements VertexListener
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
        defaultNormalColor = Color.cyan;
        // The select default is derived once, at class load; a later setDefaultNormalColor does
        // not change it.
        defaultSelectColor = defaultNormalColor.brighter();
    }

    public BoxDrawing()
    {
        // A 50 by 50 box centred on the origin, with corners at -25 and 25 on each axis.
        this(-25d,-25d,50d,50d);
    }

    public BoxDrawing(double x, double y, double w, double h)
    {
        normalColor = defaultNormalColor;
        selectColor = defaultSelectColor;
        setColor(normalColor);

        ul = new VertexDrawing(x,y);
        ul.setRadius(3d);
        ul.setColor(Color.black);
        ul.addListener(this);

        ur = new VertexDrawing(x + w,y);
        ur.setRadius(3d);
        ur.setColor(Color.black);
        ur.addListener(this);

        ll = new VertexDrawing(x,y + h);
        ll.setRadius(3d);
        ll.setColor(Color.black);
        ll.addListener(this);

        lr = new VertexDrawing(x + w,y + h);
        lr.setRadius(3d);
        lr.setColor(Color.black);
        lr.addListener(this);

        // shape is the same object as rect, so update's in-place setFrame also changes what the
        // base class draws and hit-tests.
        shape = rect;
        update();
    }

    protected final VertexDrawing ul, ur, ll, lr;

    protected final Rectangle2D rect = new Rectangle2D.Double();

    public void draw(Graphics2D g)
    {
        super.draw(g);
        if (selected) {
            ul.draw(g);
            ur.draw(g);
            ll.draw(g);
            lr.draw(g);
        }
    }

    protected boolean listening = true;

    public void move(Vector2D v)
    {
        // While listening is false, each corner's move does not realign the others; all four move
        // by the same vector, then one update rebuilds rect.
        listening = false;
        ul.move(v);
        ur.move(v);
        ll.move(v);
        lr.move(v);
        listening = true;
        update();
    }

    public Rectangle2D getBounds()
    {
        // Returns a copy, so callers cannot alter the live rect that is also the drawn shape.
        return new Rectangle2D.Double(rect.getX(),rect.getY(),rect.getWidth(),rect.getHeight());
    }

    public VertexDrawing isVertexHit(Point2D virtualP)
    {
        // When handles overlap, the order ul, ur, ll, lr decides which one wins.
        if (ul.isHit(virtualP)) {
            return ul;
        } else if (ur.isHit(virtualP)) {
            return ur;
        } else if (ll.isHit(virtualP)) {
            return ll;
        } else if (lr.isHit(virtualP)) {
            return lr;
        } else {
            return null;
        }
    }

    public void vertexChanged(VertexDrawing v)
    {
        if (listening) {
            double x = v.getX();
            double y = v.getY();

            // Clearing listening first means any change notification caused by adjusting the
            // neighbours returns at the check above instead of recursing.
            listening = false;
            // Example: if ul moves to (10,5), ll takes x 10 and ur takes y 5, while lr stays put,
            // so the box spans from (10,5) to lr.
            if (v == ul) {
                ll.setX(x);
                ur.setY(y);
            } else if (v == ur) {
                lr.setX(x);
                ul.setY(y);
            } else if (v == ll) {
                ul.setX(x);
                lr.setY(y);
            } else if (v == lr) {
                ur.setX(x);
                ll.setY(y);
            }
            listening = true;

            update();
        }
    }

    protected void update()
    {
        double minX,maxX,minY,maxY;

        // Only ul and lr are read, because vertexChanged keeps ur and ll aligned with them. With
        // ul at (30,0) and lr at (10,20), the frame becomes x 10, y 0, width 20, height 20.
        if (ul.getX() < lr.getX()) {
            minX = ul.getX();
            maxX = lr.getX();
        } else {
            minX = lr.getX();
            maxX = ul.getX();
        }

        if (ul.getY() < lr.getY()) {
            minY = ul.getY();
            maxY = lr.getY();
        } else {
            minY = lr.getY();
            maxY = ul.getY();
        }

        rect.setFrame(minX,minY,maxX - minX,maxY - minY);
    }
}
