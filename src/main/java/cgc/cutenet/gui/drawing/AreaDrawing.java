/*
 * Draws a closed polygon through a list of vertex handles and rebuilds its GeneralPath whenever
 * one of those vertices reports a change. The constructor works on a clone of the list. It styles
 * each vertex as a small black handle and registers as that vertex's listener, then calls init to
 * set the colour and build the first path. move shifts every vertex with the listening flag
 * cleared, so the path is rebuilt once at the end rather than once per vertex. The handles are
 * painted over the area only while it is selected.
 */
package cgc.cutenet.gui.drawing;

import cgc.cutenet.geom.Vector2D;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Iterator;
import java.util.Vector;

/**
 * AreaDrawing
 */
public class AreaDrawing extends Drawing implements VertexListener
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
        // Class-wide defaults that each constructor copies into the instance colours, so changing
        // them later affects only areas created afterwards.
        defaultNormalColor = Color.green;
        defaultSelectColor = Color.yellow;
    }

    /** Creates a new instance of AreaDrawing */
    public AreaDrawing(Vector vertices)
    {
        normalColor = defaultNormalColor;
        selectColor = defaultSelectColor;
        
        path = new GeneralPath();
        shape = path;
        // Cloning the Vector keeps later additions or removals in the caller's list from changing
        // this polygon; the clone is shallow, so the vertex objects themselves are shared.
        this.vertices = (Vector)vertices.clone();
        Iterator i = this.vertices.iterator();
        while(i.hasNext()) {
            VertexDrawing v = (VertexDrawing)i.next();
            v.setRadius(3d);
            v.setColor(Color.black);
            v.addListener(this);
        }

        // init is overridable: NamedAreaDrawing overrides it to create its name support before the
        // first update runs.
        init();
    }

    protected void init()
    {
        setColor(normalColor);
        update();
    }

    protected final Vector vertices;

    protected final GeneralPath path;

    protected boolean listening = true;

    public void move(Vector2D v)
    {
        try {
            // With listening cleared, each vertex's change notification reaches update and does
            // nothing; the finally block restores the flag and rebuilds once, even if a move
            // throws.
            listening = false;
            synchronized(vertices) {
                Iterator i = vertices.iterator();
                while (i.hasNext()) {
                    VertexDrawing vx = (VertexDrawing)i.next();
                    vx.move(v);
                }
            }
        } finally {
            listening = true;
            update();
        }
    }

    public void update()
    {
        if (listening) {
            path.reset();

            Iterator i = vertices.iterator();

            // The first vertex is taken unconditionally, so the list must hold at least one
            // vertex, or next() throws NoSuchElementException.
            VertexDrawing v = (VertexDrawing)i.next();
            path.moveTo((float)v.getX(),(float)v.getY());
            while(i.hasNext()) {
                v = (VertexDrawing)i.next();
                path.lineTo((float)v.getX(),(float)v.getY());
            }
            // closePath joins the last vertex back to the first, so the path is always a closed
            // outline.
            path.closePath();
        }
    }

    public VertexDrawing isVertexHit(Point2D virtualP)
    {
        VertexDrawing hit = null;
        Iterator i = vertices.iterator();
        // The loop does not stop at the first match, so when handles overlap the last one in list
        // order is returned.
        while (i.hasNext()) {
            VertexDrawing v = (VertexDrawing)i.next();
            if (v.isHit(virtualP)) {
                hit = v;
            }
        }
        return hit;
    }

    public void vertexChanged(VertexDrawing v)
    {
        update();
    }

    public void draw(Graphics2D g)
    {
        super.draw(g);
        if (selected) {
            Iterator i = vertices.iterator();
            while (i.hasNext()) {
                VertexDrawing v = (VertexDrawing)i.next();
                v.draw(g);
            }
        }
    }

    public Rectangle2D getBounds()
    {
        // These are the bounds of the path only; the handle radii are not included.
        return path.getBounds2D();
    }
}
