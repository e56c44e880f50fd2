package cgc.cutenet.graphic.event;

import cgc.cutenet.util.event.EventListener;

/**
 * グループで登録された座標変換器の変化に関するイベントを処理するリスナ
 * Groupクラスに登録される。
 */
public interface GroupCoordinateListener
    extends EventListener
{
    /**
     * グループが登録している座標変換器に状態が変化した時に呼び出されるメソッド。
     * @param e グループ座標変換器イベント
     */
    public void groupCoordinateUpdated( GroupCoordinateEvent e );
    
}
