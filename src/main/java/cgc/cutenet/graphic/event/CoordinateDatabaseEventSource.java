package cgc.cutenet.graphic.event;

/**
 * データーベース上に保持される座標変換器一覧に変化が起きた時に伝えるイベントの発行元となるクラスのInterface。
 */
public interface CoordinateDatabaseEventSource
{
    /**
     * イベントの発行元にリスナを登録する。
     * @param cl リスナ
     */
    public void addCoordinateDatabaseListener( CoordinateDatabaseListener cl );
    
    /**
     * イベントの発行元からリスナを削除する。
     * @param cl リスナ
     */
    public void removeCoordinateDatabaseListener( CoordinateDatabaseListener cl );

    /**
     * イベントの発行元から全てのリスナを削除する。
     */
    public void removeAllCoordinateDatabaseListener();
}
