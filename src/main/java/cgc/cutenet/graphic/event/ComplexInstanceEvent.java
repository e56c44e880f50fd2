package cgc.cutenet.graphic.event;

import cgc.cutenet.graphic.ComplexInstance;
import cgc.cutenet.graphic.Instance;
import cgc.cutenet.util.event.Event;

/**
 * 複合型Instanceを構成する基底図形Instanceに生じる変化に関するイベントを表すクラス。
 */
public class ComplexInstanceEvent
    extends Event
{
    /** 構成基底図形Instanceの追加に関する行動を表す定数 */
    public static final int COMPONENT_ADDED = 0;

    /** 構成基底図形Instanceの削除に関する行動を表す定数 */
    public static final int COMPONENT_REMOVED = 1;

    /** 構成基底図形Instanceの全削除に関する行動を表す定数 */
    public static final int COMPONENT_CLEARED = 2;

    /** 構成基底図形Instanceの入れ替えに関する行動を表す定数 */
    public static final int COMPONENT_REPLACED = 3;
    

    /** 行動 */
    protected int action;

    /** 発行元 */
    protected ComplexInstance complexInstance;

    /** 対象の基底図形Instance */
    protected Instance componentInstance;

    /** 対象の基底図形Instance */
    protected Instance componentInstance2;

    // コンストラクタ

    /**
     * 複合型Instance、actionと基底図形Instance1、基底図形Instance2から
     * イベントを生成する。
     * @param complexInst 複合型Instance
     * @param action 行動の内容
     * @param compInst1 基底図形Instance1
     * @param compInst2 基底図形Instance2
     */
    public ComplexInstanceEvent( ComplexInstance complexInst,
                                 int action,
                                 Instance compInst1, Instance compInst2 )
    {
        // Delegates to the three-argument constructor and then sets the second instance. The
        // three-argument form leaves componentInstance2 null.
        this( complexInst, action, compInst1 );

        componentInstance2 = compInst2;
    }
    
    
    /**
     * 複合型Instance、actionと基底図形Instanceからイベントを生成する。
     * @param complexInst 複合型Instance
     * @param action 行動の内容
     * @param compInst 基底図形Instance
     */
    public ComplexInstanceEvent( ComplexInstance complexInst,
                                 int action, Instance compInst )
    {
        // action is stored unchecked. The codes 0 to 3 are sequential, so compare them with ==.
        complexInstance = complexInst;
        componentInstance = compInst;
        this.action = action;
    }

    // パブリックメソッド
    /**
     * 複合型Instanceを取得する。
     * @return 複合型Instace
     */
    public ComplexInstance getComplexInstance()
    {
        return( complexInstance );
    }

    /**
     * 構成基底図形Instanceを取得する。
     * @return 基底型Instance
     */
    public Instance getComponentInstance()
    {
        // Returns the same field as getComponentInstance1.
        return( componentInstance );
    }

    /**
     * 構成基底図形Instance1を取得する。
     * @return 基底型Instance
     */
    public Instance getComponentInstance1()
    {
        // Returns the same field as getComponentInstance.
        return( componentInstance );
    }

    /**
     * 構成基底図形Instance2を取得する。
     * @return 基底型Instance2
     */
    public Instance getComponentInstance2()
    {
        // Null for events built with the three-argument constructor.
        return( componentInstance2 );
    }

    /**
     * actionを取得する。
     * @return 追加か削除か
     */
    public int getAction()
    {
        return( action );
    }
}
