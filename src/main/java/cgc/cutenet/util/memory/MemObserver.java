/*
 * Callback receiving one heap measurement: the total heap size and its free part.
 */
package cgc.cutenet.util.memory;

/**
 * メモリ計側オブザーバ。
 * 全ヒープ容量とそのうち未使用の容量をそれぞれtotalMemory, 
 * freeMemory引き数に受け取る。
 */
public interface MemObserver{
    public void memoryProbed( long totalMemory, long freeMemory );
}
