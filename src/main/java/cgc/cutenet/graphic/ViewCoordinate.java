/*
 * Keeps a viewpoint's position, rotation (axis x, y, z plus an angle), projection policy and
 * window-resizing policy; the two policies start from the defaults in Preferences.view. Each
 * setter stores its value and then fires a ViewCoordinateEvent tagged with the changed attribute,
 * through the shared EventSourceImpl, to the listeners registered here. getPosition and
 * getRotation first let an optional TransformFeedback act on the stored vectors, while
 * getNewPosition and getNewRotation read them untouched. copyFrom pulls another coordinate's
 * settings through the same setters, so listeners hear only about what actually differs.
 */
package cgc.cutenet.graphic;

import cgc.cutenet.Preferences;
import cgc.cutenet.graphic.event.ViewCoordinateEvent;
import cgc.cutenet.graphic.event.ViewCoordinateEventSource;
import cgc.cutenet.graphic.event.ViewCoordinateListener;
import cgc.cutenet.util.event.EventSourceImpl;

/**
 * 視点の位置、向きを表すクラス。
 */
public class ViewCoordinate
    implements ViewCoordinateEventSource
{
    /** 位置 */
    final protected Double3 position = new Double3();

    /** 向き */
    final protected Double4 rotation = new Double4();

    /** 透視幾何変換 */
    protected ViewProjectionPolicy projectionPolicy =
        Preferences.view.getDefaultProjectionPolicy();

    /** ウィンドウリサイズポリシー */
    protected WindowResizingPolicy resizingPolicy =
        Preferences.view.getDefaultResizingPolicy();

    /** EventSource */
    final protected EventSourceImpl eventSource = new EventSourceImpl();

    /** 座標フィードバックノード */
    protected TransformFeedback feedback = null;

    /**
     * フィードバックノードを適用せずに視点の位置を取得する。
     *
     * @param d3 3dベクトル(x,y,z)
     * @return 3dベクトル(x,y,x)
     */
    public Double3 getNewPosition( final Double3 d3 )
    {
        // Ignores any feedback node and copies the stored position into the caller's d3.
        return( d3.copyFrom( position ) );
    }

    /**
     * 視点の位置を取得する。
     *
     * @param d3 3dベクトル(x,y,z)
     * @return 3dベクトル(x,y,x)
     */
    public Double3 getPosition( final Double3 d3 )
    {
        // The feedback receives the stored vector itself and its return value is discarded.
        // Whatever it writes stays in the field, shows up in later getNewPosition calls and fires
        // no event.
        if( feedback != null )
        {
            // 視点座標変換器があれば利用する。
            feedback.getPosition( position );
        }

        return( d3.copyFrom( position ) );
    }

    /**
     * 視点の座標を設定する。
     *
     * @param d3 3dベクトル(x,y,z)
     */
    public Double3 setPosition( final Double3 d3 )
    {
        position.copyFrom( d3 );

        fireEvent( ViewCoordinateEvent.POSITION );

        // Returns the stored vector itself, not the argument.
        return( position );
    }

    /**
     * 視点の座標を設定する。
     *
     * @param x x軸方向の値
     * @param y y軸方向の値
     * @param z z軸方向の値
     */
    public Double3 setPosition( double x, double y, double z )
    {
        position.set( x, y, z );

        fireEvent( ViewCoordinateEvent.POSITION );

        return( position );
    }

    /**
     * フィードバックノードを適用せずに視点の向きを取得する。
     *
     * @param d4 4dベクトル（x、y、z回転、回転角度）
     * @return 4dベクトル（x、y、z回転、回転角度）
     */
    public Double4 getNewRotation( final Double4 d4 )
    {
        return( d4.copyFrom( rotation ) );
    }

    /**
     * 視点の向きを取得する。
     *
     * @param d4 4dベクトル（x、y、z回転、回転角度）
     * @return 4dベクトル（x、y、z回転、回転角度）
     */
    public Double4 getRotation( final Double4 d4 )
    {
        // Works like getPosition: the feedback acts on the stored rotation, and no event follows.
        if( feedback != null )
        {
            // 視点座標変換器があれば利用する。
            feedback.getRotation( rotation );
        }

        return( d4.copyFrom( rotation ) );
    }

    /**
     * 視点の向きを設定する。
     *
     * @param d4 4dベクトル（x、y、z回転、回転角度）
     */
    public Double4 setRotation( final Double4 d4 )
    {
        rotation.copyFrom( d4 );

        fireEvent( ViewCoordinateEvent.ROTATION );

        return( rotation );
    }

    /**
     * 視点の向きを設定する。
     *
     * @param x x軸回転方向の値
     * @param y y軸回転方向の値
     * @param z z軸回転方向の値
     * @param a 回転角度
     */
    public Double4 setRotation( double x, double y, double z, double a )
    {
        rotation.set( x, y, z, a );

        fireEvent( ViewCoordinateEvent.ROTATION );

        return( rotation );
    }

    /**
     * ViewPort上に描画される図形の射影法を取得する。
     *
     * @return 射影法
     */
    public ViewProjectionPolicy getProjectionPolicy()
    {
        return( projectionPolicy );
    }
    
    /**
     * ViewPort上に描画される図形の射影法を設定する。
     *
     * @param newProjectionPolicy 射影法
     */
    public void setProjectionPolicy( ViewProjectionPolicy newProjectionPolicy )
    {
        this.projectionPolicy = newProjectionPolicy;

        fireEvent( ViewCoordinateEvent.PROJECTION_POLICY );
    }

    /**
     * ViewPortを持つウィンドウの大きさの変化に対する対策を取得する。
     * @return ポリシー
     */
    public WindowResizingPolicy getResizingPolicy()
    {
        return( resizingPolicy );
    }

    /**
     * ViewPortを持つウィンドウの大きさの変化に対する対策を設定する。
     * @param newResizingPolicy ポリシー
     */
    public void setResizingPolicy( WindowResizingPolicy newResizingPolicy )
    {
        this.resizingPolicy = newResizingPolicy;

        fireEvent( ViewCoordinateEvent.RESIZING_POLICY );
    }

    /**
     * 他のViewCoordinateから必要な設定を行う。
     */
    public ViewCoordinate copyFrom( ViewCoordinate coord )
    {
        // Each attribute is set only when it differs, so copying an identical coordinate fires no
        // events at all.
        if( !position.equals( coord.position ) )
        {
            setPosition( coord.position );
        }
        
        if( !rotation.equals( coord.rotation ) )
        {
            setRotation( coord.rotation );
        }

        // Reference comparison; ViewProjectionPolicy's constructor is private, so instances come
        // only from that class itself, such as its perspective and parallel constants.
        if( projectionPolicy != coord.projectionPolicy )
        {
            setProjectionPolicy( coord.projectionPolicy );
        }

        // WindowResizingPolicy does not override equals, so this is also an identity check.
        if( !resizingPolicy.equals( coord.resizingPolicy ) )
        {
            setResizingPolicy( coord.resizingPolicy );
        }

        return this;
    }
 

    protected void fireEvent( int attribute )
    {
        // Every setter ends here; the event carries this object and one attribute constant such as
        // POSITION or ROTATION.
        eventSource.fireEvent( new ViewCoordinateEvent( this, attribute ) );
    }

    public void addViewCoordinateListener( ViewCoordinateListener l )
    {
        eventSource.addEventListener( l );
    }

    public void removeViewCoordinateListener( ViewCoordinateListener l )
    {
        eventSource.removeEventListener( l );
    }

    public void removeAllViewCoordinateListeners()
    {
        eventSource.removeAllEventListeners();
    }

    /**
     * 視点の位置・方向を指定して設定するためのフィードバックノードを設定する。
     */
    public void setTransformFeedback( TransformFeedback feedback )
    {
        // Passing null switches feedback off; no event is fired for this change.
        this.feedback = feedback;
    }
    
}
