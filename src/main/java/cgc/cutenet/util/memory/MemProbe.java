package cgc.cutenet.util.memory;

import java.util.Vector;

/**
 * メモリ計測機。
 * JavaVMのメモリ全体容量とヒープ空き容量を一定間隔でポーリングし、
 * オブザーバへ通知する。
 * 内部にタイマを実行するスレッドを持つため、利用後に stop()すること。
 * (stopしないとスレッドが停止されないためVMの終了が阻害される事がある。)
 */
public class MemProbe implements Runnable {

    public static final String THREAD_NAME = "MemProbe Thread";
    public static final int DEFAULT_INTERVAL = 100;

    protected final Runtime runtime;
    protected long total, free = 0;
    protected int interval = DEFAULT_INTERVAL;
    /**
     * Starts true so that the first start() launches a thread. start() sets it false before
     * launching the new thread.
     */
    protected volatile boolean stop = true;
    protected Vector observers = new Vector();

    /**
     * コンストラクタ。
     */
    public MemProbe(){
        runtime = Runtime.getRuntime();
    }

    /**
     * 計測。
     */
    protected void proving(){
        // Total and free are read in two separate calls, so they may come from slightly different
        // moments.
        total = runtime.totalMemory();
        free = runtime.freeMemory();
    }

    /**
     * メモリ全体容量を返す。
     * @return メモリ全体容量
     */
    public long getTotal(){ return total; }

    /**
     * ヒープの未使用容量を返す。
     * @return ヒープの未使用容量
     */
    public long getFree(){ return free; }

    /**
     * プロービングの間隔を返す。
     * @return 間隔（ミリ秒）
     */
    public int getInterval(){ return interval; }

    /**
     * プロービングの間隔を設定する。
     * @param newInterval 間隔（ミリ秒）
     */
    public void setInterval( int newInterval ){ interval = newInterval; }

    /**
     * オブザーバを追加する。
     * @param observer オブザーバ
     */
    public void addObserver( MemObserver observer ){
        synchronized( observers ) {
            observers.addElement( observer );
        }
    }

    /**
     * オブザーバを除去する。
     * @param observer オブザーバ
     */
    public void removeObserver( MemObserver observer ){
        synchronized( observers ) {
            observers.removeElement( observer );
        }
    }

    /**
     * プロービングの状態を返す。
     * @return プロービングの状態
     */
    public boolean running(){ return !stop; }

    /**
     * プロービングを開始する。
     */
    public void start(){
        // A thread is launched only while stopped. The thread is not a daemon, so the VM may keep
        // running until stop() is called.
        if( stop ) {
            stop = false;
            (new Thread( this, THREAD_NAME )).start();
        }
    }

    /**
     * プロービングを終了する。
     * スレッドを停止させる。
     */
    public void stop(){  stop = true; }

    /*
     * プロービングスレッド。
     * ヒープ全体容量とヒープの未使用容量を計測し、
     * オブザーバが存在する場合、オブザーバへ通知する。
     */
    public void run(){
        // The flag is cleared by start() before this thread begins.
        while( !stop ) {
            proving();
            MemObserver[] list = null;
            // Observers are copied under the lock and called outside it, so an observer may add or
            // remove observers inside memoryProbed.
            synchronized( observers ) {
                list = new MemObserver[observers.size()];
                observers.toArray( list );
            }
            for( int i = 0; i < list.length; i++ )
                list[i].memoryProbed( total, free );
            // The interval is read again on every pass. An interrupt only ends the current sleep
            // early and does not stop the loop.
            try{ Thread.currentThread().sleep( interval ); }
            catch( InterruptedException e ){}
        }
    }
}
