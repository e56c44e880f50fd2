package cgc.cutenet.graphic.event;

import cgc.cutenet.util.event.EventListener;

/**
 * キャプションの変化に関するイベントを受け取るリスナ。
 *
 */
public interface CaptionListener
    extends EventListener
{
    /**
     * キャプションに変化があった場合に呼び出されるメソッド
     * @param e イベント
     */
    public void captionChanged( CaptionEvent e );
}
