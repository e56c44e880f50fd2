package cgc.cutenet.graphic.layout;

/**
 * 2D substance of graph.<br>
 * -see publics --changing--.
 */
public class Substance2D implements Cloneable, java.io.Serializable
{

        static final long serialVersionUID = -5475424113954836494L;

    /** user assigned unique ID */
    public String uniqId=null;

    /** coordinate */
    public final Point2D point=new Point2D();

    /** whether this substance is expected to do layouting */
    public boolean needLayouting=true;

    /** the index used for searching in the substance list */
    public int index=-1;

    /** create Substance2D */
    public Substance2D()
    {
    }

    /** create Substance2D */
    public Substance2D(String id, Point2D p, boolean b)
    {
        set(id, p, b);
    }

    public Substance2D set(String id, Point2D p, boolean b)
    {
        uniqId=id;
        // Copies coordinates into the final point; p itself is not kept.
        point.copyFrom(p);
        needLayouting=b;
        return this;
    }

    public Substance2D copyFrom(Substance2D s)
    {
        // index is not copied, so a clone keeps -1 rather than the source's list position.
        return set(s.uniqId, s.point, s.needLayouting);
    }

    public Object clone()
    {
        return (new Substance2D()).copyFrom(this);
    }

    // sanity check
    public boolean isValid()
    {
     // A null id makes the substance invalid.
     return ((uniqId!=null) && (point.isValid()));
    }

    public double distance(Substance2D sub)
    {
        return point.distance(sub.point);
    }
}
