package cgc.cutenet.graphic.event;

/**
 * 座標変換器の変化イベントの発行元を表すInterface。
 */
public interface CoordinateEventSource
{
    /**
     * 座標変換器からリスナを登録する。
     * @param cl リスナ
     */
    public void addCoordinateListener( CoordinateListener cl );
    
    /**
     * 座標変換器からリスナを削除する。
     * @param cl リスナ
     */
    public void removeCoordinateListener( CoordinateListener cl );

    /**
     * 座標変換器から全てのリスナを削除する。
     */
    public void removeAllCoordinateListener();
}
