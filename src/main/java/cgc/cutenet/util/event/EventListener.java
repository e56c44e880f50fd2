package cgc.cutenet.util.event;

/**
 * イベントリスナ。
 */
public interface EventListener{
    /**
     * イベント発生を通知する。
     * @param event EventSourceによって構築されたイベントのインスタンス
     */
    void eventFired(Event event);
}
