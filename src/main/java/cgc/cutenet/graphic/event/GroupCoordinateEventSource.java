package cgc.cutenet.graphic.event;

/**
 * グループで登録された座標変換器の変化に関するイベントの発行元を表すInterface。
 */
public interface GroupCoordinateEventSource
{
    /**
     * GroupCoordinateListenerを登録する。
     * @param spl リスナ
     */
    public void addGroupCoordinateListener( GroupCoordinateListener spl );
    
    /**
     * GroupCoordinateListenerを削除する。
     * @param spl リスナ
     */
    public void removeGroupCoordinateListener( GroupCoordinateListener spl );

    /**
     * GroupCoordinateListenerを全削除する。
     */
    public void removeAllGroupCoordinateListeners();
    
}
