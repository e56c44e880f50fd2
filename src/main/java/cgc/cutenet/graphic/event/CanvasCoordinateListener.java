package cgc.cutenet.graphic.event;

import cgc.cutenet.util.event.EventListener;

/**
 * キャンバス座標変換器のイベントを処理するリスナ。
 */
public interface CanvasCoordinateListener
    extends EventListener
{
    /**
     * キャンバス座標変換器が変化した時に呼び出されるメソッド。
     * @param e イベント
     */
    public void canvasCoordinateChanged( CanvasCoordinateEvent e );
}
