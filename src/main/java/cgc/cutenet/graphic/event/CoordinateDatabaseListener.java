package cgc.cutenet.graphic.event;

import cgc.cutenet.util.event.EventListener;

/**
 * 座標変換器データーベースに変化があった時にそのイベントを処理するリスナ。
 */
public interface CoordinateDatabaseListener
    extends EventListener
{
    /**
     * 座標変換器データーベースに変化があった時に呼び出されるメソッド。
     * @param e イベント
     */
    public void coordinateDatabaseChanged( CoordinateDatabaseEvent e );
}
