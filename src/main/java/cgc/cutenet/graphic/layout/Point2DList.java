/*
 * Ordered list of Point2D objects backed by an ObjectArray, which handles indexed access, first
 * and last access, and removal. copyFrom clears this list and then adds a clone of each point from
 * the source, and clone uses copyFrom on a new list.
 */
package cgc.cutenet.graphic.layout;

import cgc.cutenet.util.ObjectArray;

/**
 * A list of points.<br>
 */
public class Point2DList implements Cloneable, java.io.Serializable
{
        static final long serialVersionUID = -5271815650155024434L;

    protected final ObjectArray list=new ObjectArray();

    public Point2D getPoint(int i)
    {
        return (Point2D) list.get(i);
    }

    public Point2D getFirstPoint()
    {
        return (Point2D) list.getFirst();
    }

    public Point2D getLastPoint()
    {
        return (Point2D) list.getLast();
    }

    public void addPoint(Point2D p)
    {
        list.add(p);
    }

    public boolean removePoint(Point2D p)
    {
        return list.remove(p);
    }

    public Point2D removePoint(int i)
    {
        return (Point2D) list.remove(i);
    }

    public int size()
    {
        return list.size();
    }

    public java.util.Enumeration elements()
    {
        return list.elements();
    }

    public void clear()
    {
        list.clear();
    }

    public Object clone()
    {
        return (new Point2DList()).copyFrom(this);
    }

    public Point2DList copyFrom(Point2DList l)
    {
        // If l is this same list, the clear empties it before the loop runs, and the list ends up
        // empty.
        clear();
        for (java.util.Enumeration i=l.elements(); i.hasMoreElements(); )
        {
            Point2D p=(Point2D)((Point2D)i.nextElement()).clone();
            addPoint(p);
        }
        return this;
    }

    /**
     * Stops at the first invalid point; an empty list counts as valid because valid starts true.
     */
    public boolean isValid()
    {
        boolean valid=true;
        for (java.util.Enumeration i=elements(); valid && i.hasMoreElements(); )
        {
         Point2D aPoint=(Point2D)i.nextElement();
         valid=aPoint.isValid();
        }
        return valid;
    }
}
