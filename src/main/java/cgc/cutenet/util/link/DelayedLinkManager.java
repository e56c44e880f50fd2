/*
 * Connects clients to objects that are known only by a key until those objects become available.
 * Each key gets a KeyUnit that pairs a DelayedLinkInfo, holding the key and later its resolved
 * object, with a set of (client, linkId) registrations. A mature() call resolves each
 * still-unresolved key against a map, collection or array and then calls link(linkId, object) on
 * every registered client not yet linked; clients registered after resolution are linked at once.
 * Client exceptions are caught and queued per key, and each mature() pass moves them into the
 * manager's list.
 */
package cgc.cutenet.util.link;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 遅延リンク管理者。
 */
public class DelayedLinkManager{

    /* キー単位クラス */
    private class KeyUnit{
        /* リンク単位クラス */
        private class LinkUnit{
            DelayedLinkClient client;
            int linkId;
            LinkUnit( DelayedLinkClient c, int i ){
                client = c;
                linkId = i;
            }
            public void link( Object linkee ) throws Exception {
                client.link( linkId, linkee );
            }
            public void unlink( Object linkee ) throws Exception {
                client.unlink( linkId, linkee );
            }
            public boolean isLinked( Object linkee ) {
                return client.isLinked( linkId, linkee );
            }
            private boolean equalClient(LinkUnit o) {
                return ( ( client == null && o.client == null )
                         || ( client != null && client.equals( o.client ) ) );
            }
            /**
             * Units are equal when their clients are equal by equals() (or both null) and their
             * linkIds match, so the HashSet in KeyUnit keeps at most one registration per client
             * and id.
             */
            public boolean equals( Object o ){
                return( o instanceof LinkUnit
                        && equalClient( (LinkUnit)o )
                        && linkId == ((LinkUnit)o).linkId );
            }
            public int hashCode(){
                // Consistent with equals; for example a client hashing to 7 with linkId 2 gives 7
                // * 31 + 2 = 219.
                return ( client == null ? 0 : client.hashCode() ) * 31 + linkId;
            }
        }

        /**
         * Exceptions caught from this key's link and unlink calls, in the order they happened;
         * they stay here until the manager's mature() copies and clears them.
         */
        List exceptions = new LinkedList();
        DelayedLinkInfo linkinfo;
        Set linkunits;

        KeyUnit( Object key ){
            linkinfo = new DelayedLinkInfo( key );
            linkunits = new HashSet();
        }

        /* 前処理で発生したExceptionを管理する */
        void clearExceptions(){ exceptions.clear(); }

        List getExceptions(){ return exceptions; }

        int numberOfExcepions(){ return exceptions.size(); }

        boolean isThereException(){
            return ( exceptions.size() != 0 ) ? true : false;
        }

        /* リンク */
        private void linkUnit( LinkUnit unit ){
            // A failing client is recorded rather than thrown so the remaining units of this key,
            // and the other keys, are still processed.
            try{ unit.link( linkinfo.getLinked() ); }
            catch( Exception e ){ exceptions.add( e ); }
        }

        private void unlinkUnit( LinkUnit unit ){
            try{ unit.unlink( linkinfo.getLinked() ); }
            catch( Exception e ){ exceptions.add( e ); }
        }

        /**
         * Calls link only on units whose client reports not being linked to the resolved object,
         * so running this again does not link a client twice.
         */
        private void linkUnits(){
            Iterator i = linkunits.iterator();
            while( i.hasNext() ){
                LinkUnit linkunit = (LinkUnit)i.next();
                // リンクされているかどうかのチェック
                if( !linkunit.isLinked( linkinfo.getLinked() ) )
                    linkUnit( linkunit );
            }
        }

        /**
         * Only clients that report being linked to the resolved object are unlinked.
         */
        private void unlinkUnits(){
            Iterator i = linkunits.iterator();
            while( i.hasNext() ){
                LinkUnit linkunit = (LinkUnit)i.next();
                if( linkunit.isLinked( linkinfo.getLinked() ) )
                    unlinkUnit( linkunit );
            }
        }

        void addLinkUnit( DelayedLinkClient client, int linkId ){
            LinkUnit linkunit = new LinkUnit( client, linkId );
            // HashSet.add returns false for a client and linkId already registered, so a duplicate
            // neither adds a unit nor calls link again; a new unit on an already resolved key is
            // linked right away.
            boolean newone = linkunits.add( linkunit );
            if( newone && linkinfo.isMature() ) linkUnit( linkunit );
        }

        /* 成立 */
        boolean mature( Map map ){
            // linkinfo records the resolved object before the units are linked, so the key counts
            // as mature even if some link calls throw; those failures only show up among the
            // exceptions.
            boolean mature = linkinfo.mature( map );
            if( mature ) linkUnits();
            return mature;
        }

        boolean mature( Collection collection, DelayedLinkInfoTester tester ){
            boolean mature = linkinfo.mature( collection, tester );
            if( mature ) linkUnits();
            return mature;
        }

        boolean mature( Object[] array, DelayedLinkInfoTester tester ){
            boolean mature = linkinfo.mature( array, tester );
            if( mature ) linkUnits();
            return mature;
        }

        /* 成立状態を返す。 */
        boolean isMature(){ return linkinfo.isMature(); }

        /* リンクのユニットを除去する */
        void removeLinkUnits(){ linkunits.clear(); }

        /* 未成立化。 */
        void immature(){
            // Unlinking must come first because unlinkUnit passes linkinfo.getLinked(), which
            // linkinfo.immature() then sets to null; exceptions from here wait in this unit until
            // the next manager mature() pass.
            unlinkUnits();
            linkinfo.immature();
        }

        DelayedLinkClient[] getClients(){
            // Array order follows HashSet iteration, not registration order.
            DelayedLinkClient[] clients = new DelayedLinkClient[linkunits.size()];
            int i = 0;
            Iterator it = linkunits.iterator();
            while( it.hasNext() )
                clients[i++] = ((LinkUnit)it.next()).client;
            return clients;
        }
    }

    List exceptions = new LinkedList();
    Map links = new HashMap();

    /* キーをリンクマップに登録する */
    private KeyUnit registerKey( Object key ){
        // Keys are matched by equals and hashCode; an existing key keeps its unit, so registering
        // it again keeps earlier clients and any resolution.
        KeyUnit keyunit = (KeyUnit)links.get( key );
        if( keyunit == null ){
            keyunit = new KeyUnit( key );
            links.put( key, keyunit );
        }
        return keyunit;
    }

    /**
     * 遅延リンクを追加する。
     * @param key 鍵
     */
    public void addDelayedLink( Object key ){
        registerKey( key );
    }

    public void addDelayedLink( Object key, DelayedLinkClient client, int linkId ){
        KeyUnit keyunit = registerKey( key );
        keyunit.addLinkUnit( client, linkId );
    }

    public void addDelayedLink( Object key, DelayedLinkClient client ){
        addDelayedLink( key, client, DelayedLinkClient.DEFAULT_ID );
    }

    /* 前処理で発生したExceptionを管理する */
    public void clearExceptions(){ exceptions.clear(); }

    public List getExceptions(){ return exceptions; }

    public int numberOfExcepions(){ return exceptions.size(); }

    public boolean isThereException(){
        return ( exceptions.size() != 0 ) ? true : false;
    }

    /**
     * 前処理を適用する。
     * @param map 鍵とリンク先オブジェクトの対応をもつマップ
     * @return 全てのリンクが成立した場合
     */
    public boolean mature( Map map ){
        // Keys already resolved are skipped and count as success, so the result is true only when
        // every key is resolved afterwards, and true for an empty manager. For example, with three
        // keys where one was resolved earlier, one is found in the map and one is not, the result
        // is false and numberOfMature() becomes 2.
        boolean mature = true;
        Set keys = links.keySet();
        if( keys != null ) {
            Iterator i = keys.iterator(); 
            while( i.hasNext() ){
                KeyUnit keyunit = (KeyUnit)links.get( i.next() );
                if( !keyunit.isMature() ) if( !keyunit.mature( map ) ) mature = false;
                // Exceptions are gathered from every key, resolved or not, which also picks up
                // failures left by addDelayedLink and immature().
                exceptions.addAll( keyunit.getExceptions() );
                keyunit.clearExceptions();
            }
        }
        return mature;
    }

    public boolean mature( Collection collection, DelayedLinkInfoTester tester ){
        boolean mature = true;
        Set keys = links.keySet();
        if( keys != null ) {
            Iterator i = keys.iterator();
            while( i.hasNext() ){
                KeyUnit keyunit = (KeyUnit)links.get( i.next() );
                // Same pass as mature(Map), with the tester choosing the first matching element of
                // the collection for each key.
                if( !keyunit.isMature() ) if( !keyunit.mature( collection, tester ) ) mature = false;
                exceptions.addAll( keyunit.getExceptions() );
                keyunit.clearExceptions();
            }
        }
        return mature;
    }

    public boolean mature( Object[] array, DelayedLinkInfoTester tester ){
        boolean mature = true;
        Set keys = links.keySet();
        if( keys != null ) {
            Iterator i = keys.iterator(); 
            while( i.hasNext() ){
                KeyUnit keyunit = (KeyUnit)links.get( i.next() );
                if( !keyunit.isMature() ) if( !keyunit.mature( array, tester ) ) mature = false;
                exceptions.addAll( keyunit.getExceptions() );
                keyunit.clearExceptions();
            }
        }
        return mature;
    }

    /**
     * 成立したリンクの数を返す。
     */
    public int numberOfMature(){
        int mature = 0;
        Set keys = links.keySet();
        if( keys != null ) {
            Iterator i = keys.iterator(); 
            while( i.hasNext() )
                if( ( (KeyUnit)links.get(i.next()) ).isMature() ) mature++;
        }
        return mature;
    }

    /**
     * 全部成立かどうかを返す。
     */
    public boolean areAllMature(){ return( links.size() == numberOfMature() ) ? true : false; }

    /**
     * 未成立のリンクマップを返す。
     */
    public Map getImmatures(){
        Map immatures = new HashMap();
        Set keys = links.keySet();
        if( keys != null ) {
            Iterator i = keys.iterator(); 
            while( i.hasNext() ){
                Object key = i.next();
                KeyUnit keyunit = (KeyUnit)links.get( key );
                // Each unresolved key maps to an array of the clients still waiting for it.
                if( !keyunit.isMature() )
                    immatures.put( key, keyunit.getClients() );
            }
        }
        return immatures;
    }

    /**
     * 成立のリンクマップを返す。
     */
    public Map getMatures(){
        Map matures = new HashMap();
        Set keys = links.keySet();
        if( keys != null ) {
            Iterator i = keys.iterator(); 
            while( i.hasNext() ){
                Object key = i.next();
                KeyUnit keyunit = (KeyUnit)links.get( key );
                // Values here are the internal KeyUnit objects, not clients or resolved objects.
                if( keyunit.isMature() )
                    matures.put( key, keyunit );
            }
        }
        return matures;
    }

    /**
     * 全てのクライアントのリンクを除去する。
     */
    public void removeClients(){
        Iterator i = links.values().iterator();
        while( i.hasNext() ){
            KeyUnit keyunit = (KeyUnit)i.next();
            // Only the registrations are dropped: no client's unlink is called and each key keeps
            // its resolved object.
            keyunit.removeLinkUnits();
        }
    }

    /**
     * クリアする。
     */
    public void clear(){
        // Drops every key and the manager's exceptions without calling unlink on any client.
        links.clear();
        exceptions.clear();
    }

    /**
     * 全リンクを未成立化する。
     */
    public void immature(){
        Iterator i = links.values().iterator();
        while( i.hasNext() ){
            KeyUnit keyunit = (KeyUnit)i.next();
            // Each key unlinks its linked clients and becomes unresolved while keeping its
            // registrations, so a later mature() can link them again.
            keyunit.immature();
        }
    }
}
