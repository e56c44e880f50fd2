/*
 * Rectangle held as an upper-left and a lower-right Point2D. The corner fields are final, so set,
 * copyFrom and clone change the existing corner objects through Point2D.copyFrom or set rather
 * than replacing them.
 */
package cgc.cutenet.graphic.layout;

/**
 * The 2D Outline somehow is a Rectangle.
 * -see publics --changing--.
 */
public class Outline2D implements Cloneable, java.io.Serializable
{

        static final long serialVersionUID = -1539735050183864589L;

    public final Point2D upLeft =new Point2D();
    public final Point2D lowRight =new Point2D();

    public Outline2D()
    {
    }

    public Outline2D(Point2D ul, Point2D lr)
    {
        set(ul,lr);
    }

    public Outline2D(int ulx, int uly, int lrx, int lry)
    {
        set (ulx, uly, lrx, lry);
    }

    public Outline2D set(Point2D ul, Point2D lr)
    {
        upLeft.copyFrom(ul);
        lowRight.copyFrom(lr);
        return this;
    }

    public Outline2D set(int ulx, int uly, int lrx, int lry)
    {
        upLeft.set(ulx,uly);
        lowRight.set(lrx,lry);
        return this;
    }

    public Outline2D copyFrom(Outline2D  o)
    {
        return set(o.upLeft, o.lowRight);
    }

    public Object clone()
    {
        return (new Outline2D()).copyFrom(this);
    }

    /**
     * A rectangle collapsed to one point, such as (5,5)-(5,5), is invalid; the relative order of
     * the two corners is not checked.
     */
    public boolean isValid()
    {
     return (upLeft.isValid() && lowRight.isValid()
             && (!upLeft.equals(lowRight)) // shouldn't be a single point
            );
    }

}
