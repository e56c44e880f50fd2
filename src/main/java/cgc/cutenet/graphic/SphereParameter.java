/*
 * Holds a sphere's radius (default 1.0) as a ModelParameter, with equality on the radius, cloning
 * through copyFrom and a labeled debug dump. setRadius and copyFrom notify through the inherited
 * fireEvent; the constructors do not.
 */
package cgc.cutenet.graphic;

import cgc.cutenet.util.debug.DebugPrint;

/**
 * 球の大きさを表すパラメータを表すクラス。
 *
 */
public class SphereParameter extends ModelParameter
{
    public boolean equals( Object obj )
    {
        // Exact float comparison, so 1.0f and 1.0000001f differ, and a NaN radius never equals
        // anything, not even itself.
        return( obj instanceof SphereParameter &&
                radius == ((SphereParameter)obj).radius );
    }

    public ModelParameter createClone()
    {
        // The clone starts at the default radius and then takes the source's value through
        // copyFrom, which fires an event on the new instance.
        return( new SphereParameter().copyFrom( this ) );
    }

    public ModelParameter copyFrom( ModelParameter src )
    {
        // Throws ClassCastException when src is another kind of ModelParameter.
        final SphereParameter param = (SphereParameter)src;
        this.radius = param.radius;

        fireEvent();

        return( this );
    }

    /** 球の半径 */
    float radius = 1.0f;

    /**
     * 球の大きさを表すパラメータクラスを生成する。
     */
    public SphereParameter()
    {
    }

    /**
     * 指定された半径を持つ球の大きさを表すパラメータクラスを生成する。
     *
     * @param radius 半径
     */
    public SphereParameter( final float radius )
    {
        this.radius = radius;
    }

    /**
     * 球の半径を取得する。
     *
     * @return 半径（単位：１）
     */
    public float getRadius()
    {
        return( radius );
    }

    /**
     * 球の半径を設定する。
     *
     * @param newRadius 半径
     */
    public void setRadius( final float newRadius )
    {
        this.radius = newRadius;

        fireEvent();
    }

    /**
     *  SphereParameterの内容をDebugPrintに出力する。
     */
    public void dump( final DebugPrint p )
    {
        p.println( "SphereParameter :" );
        p.indent();
        {
            p.println( "Radius :" );
            p.indent();
            {
                p.println( "" + radius );
            }
            p.unindent();
        }
        p.unindent();
    }
}
