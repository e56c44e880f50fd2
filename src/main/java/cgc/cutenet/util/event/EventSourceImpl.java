/*
 * Keeps a synchronized list of EventListener objects and calls eventFired on each of them, in the
 * order they were added, whenever fireEvent is called; a listener added twice is called twice.
 */
package cgc.cutenet.util.event;

import java.util.Vector;

/**
 * イベントソース。
 * イベントの発生とリスナのリストを管理する。
 */
public class EventSourceImpl{

    private final Vector listeners = new Vector();

    /**
     * リスナの追加。
     * @param l リスナ
     */
    public void addEventListener( EventListener l ){
        synchronized( listeners ) {
            listeners.add( l );
        }
    }

    /**
     * リスナの除去。
     * @param l リスナ
     */
    public void removeEventListener( EventListener l ){
        synchronized( listeners ) {
            listeners.remove( l );
        }
    }

    /**
     * 全リスナの除去。
     */
    public void removeAllEventListeners(){
        synchronized( listeners ) {
            listeners.clear();
        }
    }

    /**
     * リスナへ向けてイベント発生を通知する。
     * @param e インスタンス化したイベント
     */
    public void fireEvent( Event e ){
        // Copying the listeners into an array under the lock lets listeners, or other threads, add
        // or remove listeners while this loop runs without disturbing delivery; such changes apply
        // from the next fireEvent.
        EventListener[] list = null;
        synchronized( listeners ) {
            list = new EventListener[listeners.size()];
            listeners.toArray( list );
        }
        for( int i = 0; i < list.length; i++ ) 
            list[i].eventFired( e );
    }
}
