/*
 * Declares the one callback, coordinateChanged, through which a CoordinateEvent reaches a
 * listener.
 */
package cgc.cutenet.graphic.event;

import cgc.cutenet.util.event.EventListener;

/**
 * 座標変換器の変化イベントを処理するリスナ。
 * 座標変換器クラスに登録される。
 */
public interface CoordinateListener
    extends EventListener
{
    public void coordinateChanged( CoordinateEvent e );
}
