package cgc.cutenet.graphic.event;

import cgc.cutenet.util.event.EventListener;

/**
 * 背景座標変換器の変化イベントを受け取るリスナ。
 * 背景座標変換器クラスのEventSourceに登録する。
 */
public interface BackgroundCoordinateListener
    extends EventListener
{
    /**
     * 背景座標変換器の変化に伴うイベントを受け取って処理するメソッド。
     * @param e イベント
     */
    public void backgroundCoordinateChanged( BackgroundCoordinateEvent e );
}
