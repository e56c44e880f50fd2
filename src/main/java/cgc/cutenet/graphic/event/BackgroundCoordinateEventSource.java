package cgc.cutenet.graphic.event;

/**
 * 背景座標変換器の変化イベントの発行元であるEventSourceのInterface。
 */
public interface BackgroundCoordinateEventSource
{
    /**
     * 背景座標変換器の変化イベントの発行元にリスナを登録する。
     * @param spl リスナ
     */
    public void addBackgroundCoordinateListener( BackgroundCoordinateListener spl );

    /**
     * 背景座標変換器の変化イベントの発行元からリスナを削除する。
     * @param spl リスナ
     */
    public void removeBackgroundCoordinateListener( BackgroundCoordinateListener spl );

    /**
     * 背景座標変換器の変化イベントの発行元から全てのリスナを削除する。
     */
    public void removeAllBackgroundCoordinateListeners();
}
