/*
 * Event telling listeners which attribute of a Caption changed, using the codes WHOLE 0, POSITION
 * 1, SCALE 3, TRANSFORM 4, MODELPARAM 6 and VISIBLE 7, the same values CoordinateEvent uses for
 * those names. One constructor takes an explicit attribute; the other wraps a ModelParameterEvent
 * and fixes the attribute to MODELPARAM.
 */
package cgc.cutenet.graphic.event;

import cgc.cutenet.graphic.Caption;
import cgc.cutenet.util.event.Event;

/**
 * キャプションに変化があった時に伝えるイベントを表すクラス。
 *
 */
public class CaptionEvent
    extends Event
{
    /** キャプションのすべての要素を示す定数 */
    public static final int WHOLE = 0x00;

    /** 位置の変化を表す定数 */
    public static final int POSITION = 0x01;

    /** 大きさの変化を表す定数 */
    public static final int SCALE = 0x03;

    /** 座標変換の変化を表す定数 */
    public static final int TRANSFORM = 0x04;

    /** ModelParameterの変化を表す定数 */
    public static final int MODELPARAM = 0x06;

    /** 可視属性の変化を表す定数 */
    public static final int VISIBLE = 0x07;
    
    // インスタンスフィールド
    /** 変化した属性 */
    protected int attribute;

    /** 変化したCaptionのIInstance */
    protected Caption caption;

    /** 発行したModelParameterEvent */
    protected ModelParameterEvent modelParamEvent = null;

    // コンストラクタ

    /**
     * 変化した値と属性からイベントを生成する。
     * @param caption 変化した対象のCaption
     * @param attribute 変化した値の属性
     */
    public CaptionEvent( Caption caption, int attribute )
    {
        super();
        
        this.caption = caption;
        this.attribute = attribute;
    }

    /**
     * 変化した値と属性からイベントを生成する。
     * @param caption 変化した対象のCaption
     * @param modelParamEvent 発行したModelParameterEvent
     */
    public CaptionEvent( Caption caption, ModelParameterEvent modelParamEvent )
    {
        super();
        
        this.caption = caption;
        // Fixed here, so getAttribute reports MODELPARAM whenever a nested ModelParameterEvent is
        // present.
        this.attribute = MODELPARAM;
        this.modelParamEvent = modelParamEvent;
    }
    
    // パブリックメソッド
    /**
     * 変化の属性を取得する。
     * @return 変化の属性
     */
    public int getAttribute()
    {
        return( attribute );
    }

    /**
     * 変化があったCaptionのIInstanceを取得する。
     * @return CaptionのIInstance
     */
    public Caption getCaption()
    {
        return( caption );
    }

    /**
     * 発行したModelParameterEventを取得する。
     * @return ModelParameterEvent
     */
    public ModelParameterEvent getModelParameterEvent()
    {
        // Null for events built with the attribute-only constructor, even if MODELPARAM was passed
        // as that attribute.
        return( modelParamEvent );
    }
}
