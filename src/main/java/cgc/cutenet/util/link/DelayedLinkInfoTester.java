package cgc.cutenet.util.link;

/**
 * 遅延リンク情報整合テスター。
 * メンバのオブジェクトがキーオブジェクトと対応している場合にtrueを返す。
 */
public interface DelayedLinkInfoTester{
    /**
     * 対応確認。
     * @param testee メンバのオブジェクト
     * @param key キーオブジェクト
     * @return その二つが対応している場合
     */
    public boolean hit( Object testee, Object key );
}
