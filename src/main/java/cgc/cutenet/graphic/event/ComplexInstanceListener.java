package cgc.cutenet.graphic.event;

import cgc.cutenet.util.event.EventListener;

/**
 * 複合型Instanceを構成する基底図形Instanceに生じる変化に関するイベントを処理するリスナ。
 * 複合型Instanceクラスに登録される。
 */
public interface ComplexInstanceListener
    extends EventListener
{
    /**
     * 複合型Instanceの構成基底図形に変化があった時に呼び出されるメソッド。
     * ComplexInstanceEventはActionの定数で定義されている行動に対する基底図形
     * InstanceをcomponentInstanceに保持している。
     * @param e イベント
     */
    public void componentChanged( ComplexInstanceEvent e );
}
