/*
 * Extends AreaDrawing with a label placed at the average of its vertex positions. All name methods
 * delegate to a NamedDrawingSupport. The label is drawn after the area and its handles, so it sits
 * on top.
 */
package cgc.cutenet.gui.drawing;

import java.awt.Font;
import java.awt.Graphics2D;
import java.util.Iterator;
import java.util.Vector;

/**
 * NamedAreaDrawing
 */
public class NamedAreaDrawing extends AreaDrawing implements NamedDrawing
{
    /** Creates a new instance of NamedAreaDrawing */
    public NamedAreaDrawing(Vector vertices)
    {
        super(vertices);
    }

    protected NamedDrawingSupport named;

    protected void init()
    {
        // named must exist before super.init runs, because that calls update, which positions the
        // label.
        named = new NamedDrawingSupport();
        super.init();
    }

    public void draw(Graphics2D g)
    {
        super.draw(g);
        named.drawName(g);
    }

    public void update()
    {
        super.update();
        // The null check keeps update usable before init has created named.
        if (named != null) {
            double totalX = 0d, totalY = 0d;
            Iterator i = vertices.iterator();
            while(i.hasNext()) {
                VertexDrawing vx = (VertexDrawing)i.next();
                totalX += vx.getX();
                totalY += vx.getY();
            }

            int count = vertices.size();
            // This is the mean of the vertex positions, not the area's centroid. Example: (0,0),
            // (4,0) and (4,2) give (8/3, 2/3).
            double x = totalX/count;
            double y = totalY/count;

            named.setNamePoint(x,y);
        }

    }

    public void setName(String name)
    {
        named.setName(name);
    }

    public String getName()
    {
        return named.getName();
    }

    public void setNameVisible(boolean visible)
    {
        named.setNameVisible(visible);
    }

    public boolean isNameVisible()
    {
        return named.isNameVisible();
    }

    public void drawName(Graphics2D g)
    {
        named.drawName(g);
    }

    public void setNameFont(Font f)
    {
        named.setNameFont(f);
    }

    public Font getNameFont()
    {
        return named.getNameFont();
    }

    public void setNameScale(double scale)
    {
        named.setNameScale(scale);
    }

    public double getNameScale()
    {
        return named.getNameScale();
    }
}
