/*
 * Event carrying the CanvasCoordinate that changed and the action behind it; RESIZED (0) is the
 * only action defined here. Fields are set only by the constructor and read back by the getters.
 */
package cgc.cutenet.graphic.event;

import cgc.cutenet.graphic.CanvasCoordinate;
import cgc.cutenet.util.event.Event;

/**
 * キャンバス座標変換器の変化に関するイベントを表すクラス。
 */
public class CanvasCoordinateEvent
    extends Event
{
    /** ウィンドウサイズ変更時を表す定数 */
    public static final int RESIZED = 0x00;

    /** 発行元 */
    protected CanvasCoordinate coord;
    
    /** 変化を起こしたaction */
    protected int action = RESIZED;

    /**
     * キャンバス座標変換器とactionからイベントを生成する。
     * @param coord 発行元
     * @param action 変化を起こしたaction
     */
    public CanvasCoordinateEvent( CanvasCoordinate coord, int action )
    {
        this.coord = coord;
        // Overrides the field's RESIZED default with whatever code the caller passed.
        this.action = action;
    }

    /**
     * 発行元であるキャンバス座標変換器を取得する。
     * @return キャンバス座標変換器
     */
    public CanvasCoordinate getCanvasCoordinate()
    {
        return( this.coord );
    }

    /**
     * 変化を起こしたactionを取得する。
     * @return 変化を起こしたaction
     */
    public int getAction()
    {
        return( this.action );
    }
}
