package cgc.cutenet.util.link;

/**
 * 遅延リンククライアント。
 * link()を呼び出されパス（アドレス解決を実行しそのパスを含むコンテナなど）を
 * 受け取ることでリンクを可能とする。
 * 逆に unlink()を呼び出されパスを指定されリンクを開放する。
 */
public interface DelayedLinkClient{
    /** デフォルトのリンクID */
    public static final int DEFAULT_ID = 0;

    /**
     * リンクを要求する。
     * @param linkId リンクID このIDを使うクライアントにとって単一の解決パスを示す。同じIDに別のパスを設定してはいけない。別のパスを設定する場合、先に指定したパスをunlinkしておく事。
     * @param path 解決されたパス
     * @exception Exception リンクに失敗した場合
     */
    public void link( int linkId, Object path ) throws Exception;

    /**
     * unlinkを要求する。
     * @param linkId リンクID link()で指定したのと同じリンクID
     * @param path 解決されたパス
     * @exception Exception unlinkに失敗した場合
     */
    public void unlink( int linkId, Object path ) throws Exception;

    /**
     * リンク状態を調べる。
     * @param linkId リンクID link()で指定したのと同じリンクID
     * @param path の解決パス
     * @return その解決パスのアドレスでリンクされているかどうか
     */
    public boolean isLinked( int linkId, Object path );
}
