package cgc.cutenet.graphic.event;

/**
 * キャンバス座標変換器の変化に関するイベントの発行元のInterface。
 */
public interface CanvasCoordinateEventSource
{
    /**
     * イベントの発行元にリスナを登録する。
     * @param spl リスナ
     */
    public void addCanvasCoordinateListener( CanvasCoordinateListener spl );

    /**
     * イベントの発行元からリスナを削除する。
     * @param spl リスナ
     */
    public void removeCanvasCoordinateListener( CanvasCoordinateListener spl );

    /**
     * イベントの発行元から全てのリスナを削除する。
     */
    public void removeAllCanvasCoordinateListeners();
}
