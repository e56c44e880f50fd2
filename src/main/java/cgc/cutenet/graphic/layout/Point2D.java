package cgc.cutenet.graphic.layout;

/**
 * Point of a 2D layout with integer coordinates.<br>
 * set, copyFrom and sub change this point and return it.
 */
public class Point2D implements Cloneable, java.io.Serializable
{
    static final long serialVersionUID = 1L;

    public int x=0;
    public int y=0;

    public Point2D()
    {
    }

    public Point2D(int x, int y)
    {
        set(x, y);
    }

    public Point2D set(int x, int y)
    {
        this.x=x;
        this.y=y;
        return this;
    }

    public Point2D copyFrom(Point2D p)
    {
        return set(p.x, p.y);
    }

    /** Subtracts p from this point. */
    public Point2D sub(Point2D p)
    {
        x-=p.x;
        y-=p.y;
        return this;
    }

    public double distanceSq(Point2D p)
    {
        // double, so the squares of large int differences do not overflow
        double dx=(double)x - p.x;
        double dy=(double)y - p.y;
        return dx * dx + dy * dy;
    }

    public double distance(Point2D p)
    {
        return Math.sqrt(distanceSq(p));
    }

    /** Every pair of int coordinates is a valid point. */
    public boolean isValid()
    {
        return true;
    }

    public Object clone()
    {
        return new Point2D(x, y);
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof Point2D)) return false;
        Point2D p=(Point2D)o;
        return x == p.x && y == p.y;
    }

    public int hashCode()
    {
        return 31 * x + y;
    }

    public String toString()
    {
        return "(" + x + "," + y + ")";
    }
}
