package cgc.cutenet.util.link;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * 遅延リンク情報。
 */
public class DelayedLinkInfo{

    // 鍵
    Object key   = null;
    // リンク先
    Object linked = null;

    /**
     * コンストラクタ。
     * @param newKey 鍵
     */
    public DelayedLinkInfo( Object newKey ){ key = newKey; }

    /**
     * コンストラクタ。
     */
    public DelayedLinkInfo(){}

    /**
     * コンストラクタ。
     * @param newKey 鍵
     * @param newLinked リンク先
     */
    public DelayedLinkInfo( Object newKey, Object newLinked ){
        key = newKey;
        linked = newLinked;
    }

    /**
     * 鍵を設定する。
     * @param newKey 鍵
     */
    public void setKey( Object newKey ){
        key = newKey;
        // The old target was found for the old key, so changing the key also makes the link not
        // mature.
        linked = null;
    }

    /**
     * 鍵を返す。
     * @return 鍵
     */
    public Object getKey(){ return key; }

    /**
     * リンク先を設定する。
     * @param newLinked リンク先
     */
    public void setLinked( Object newLinked ){ linked = newLinked; }

    /**
     * リンク先を返す。
     * @return リンク先
     */
    public Object getLinked(){ return linked; }

    /**
     * リンク先が成立しているか。
     * @return リンク先が成立しているか
     */
    public boolean isMature(){ return ( linked != null ) ? true : false; }

    /**
     * リンク先を成立させる。
     * @param map 鍵とリンク先が含まれるオブジェクトマップ
     * @return リンクメンバのオブジェクトが見つかった場合
     */
    public boolean mature( Map map ){
        if( map != null ) {
            // A key that maps to null counts as not found. On failure the current target is kept
            // as it is.
            Object linkee = map.get( key );
            if( linkee != null ) {
                linked = linkee;
                return true;
            }
        }
        return false;
    }

    /**
     * リンク先を成立させる。
     * @param collection オブジェクトのリスト
     * @param tester オブジェクトとキーの整合テスター
     * @return リンクメンバのオブジェクトが見つかった場合
     */
    public boolean mature( Collection collection, DelayedLinkInfoTester tester ){
        if( collection != null && tester != null ) {
            Iterator i = collection.iterator();
            while( i.hasNext() ) {
                Object testee = i.next();
                // The first element the tester accepts becomes the target, and later matches are
                // ignored. The tester may receive a null key.
                if( tester.hit( testee, key ) ){
                    linked = testee;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * リンク先を成立させる。
     * @param array オブジェクトの配列
     * @param tester オブジェクトとキーの整合テスター
     * @return リンクメンバのオブジェクトが見つかった場合
     */
    public boolean mature( Object[] array, DelayedLinkInfoTester tester ){
        if( array != null && tester != null ) {
            for( int i = 0; i < array.length; i++ ){
                Object testee = array[i];
                // The array is scanned from index 0, so the lowest matching index wins. Null
                // elements are passed to the tester as they are.
                if( tester.hit( testee, key ) ){
                    linked = testee;
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * 未成立化する。
     */
    public void immature(){ linked = null;  }

    /**
     * クリアする。
     */
    public void clear(){
        // This also drops the key, so a later mature() searches with a null key.
        key = null;
        linked = null;
    }
}
