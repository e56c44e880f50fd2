package cgc.cutenet.graphic.event;

/**
 * キャプションの変化イベントの発行元を表すInterface。
 *
 */
public interface CaptionEventSource
{
    /**
     * キャプションの変化イベントの発行元にリスナを登録する。
     * @param cl リスナ
     */
    public void addCaptionListener( CaptionListener cl );
    
    /**
     * キャプションの変化イベントの発行元からリスナを削除する。
     * @param cl リスナ
     */
    public void removeCaptionListener( CaptionListener cl );

    /**
     * キャプションの変化イベントの発行元から全てのリスナを削除する。
     */
    public void removeAllCaptionListener();
}
