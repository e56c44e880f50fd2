package cgc.cutenet.graphic.event;

/**
 * 複合型Instanceを構成する基底図形Instanceに生じる変化に関するイベントの発行元のInterface。
 */
public interface ComplexInstanceEventSource
{
    /**
     * イベントの発行元にリスナを登録する。
     * @param spl リスナ
     */
    public void addComplexInstanceListener( ComplexInstanceListener spl );

    /**
     * イベントの発行元からリスナを削除する。
     * @param spl リスナ
     */
    public void removeComplexInstanceListener( ComplexInstanceListener spl );

    /**
     * イベントの発行元から全てのリスナを削除する。
     */
    public void removeAllComplexInstanceListeners();
}
