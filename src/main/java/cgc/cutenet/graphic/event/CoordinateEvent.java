package cgc.cutenet.graphic.event;

import cgc.cutenet.graphic.Coordinate;
import cgc.cutenet.util.event.Event;

/**
 * 座標変換器に変化があった時に伝えるイベントを表すクラス。
 */
public class CoordinateEvent
    extends Event
{
    
    // クラスフィールド
    /** Instanceの要素すべてを示す定数 */
    public static final int INSTANCE = 0x00;

    /** インスタンスの位置の変化を表す定数 */
    public static final int POSITION = 0x01;

    /** インスタンスの向きの変化を表す定数 */
    public static final int ROTATION = 0x02;

    /** インスタンスの大きさの変化を表す定数 */
    public static final int SCALE = 0x03;

    /** インスタンスの座標系に関するものすべてを表す定数 */
    public static final int TRANSFORM = 0x04;

    /** インスタンスのモデルの形状を表す定数 */
    public static final int MODELTYPE = 0x05;

    /** インスタンスのモデルのパラメータを表す定数 */
    public static final int MODELPARAM = 0x06;

    /** VisualElementの可視属性を表す定数 */
    public static final int VISIBLE = 0x07;

    /** VisualElementの色を表す定数                     */
    public static final int COLOR = 0x08;
    
    /** キャプションに関する構成を表す定数 */
    public static final int CAPTION = 0x09;

    
    // インスタンスフィールド
    /** 変化した属性 */
    protected int attribute;

    /** 変化した座標変換器 */
    protected Coordinate coord;

    /** 変化時の具体的な内容を表すインスタンス(変更があった場合) */
    protected InstanceEvent instanceEvent = null;

    /** captionEventが発行された場合、そのコピー */
    protected CaptionEvent captionEvent = null;

    /** ModelParameterが変更された場合に発行されたのイベント */
    protected ModelParameterEvent modelParamEvent = null;

    // コンストラクタ

    /**
     * 変化した座標変換器と変化の属性からイベントを生成する。
     * @param coord 変化した座標変換器
     * @param attribute 変化の属性
     */
    public CoordinateEvent( Coordinate coord, int attribute )
    {
        // The caption, model parameter and instance event fields stay null with this constructor.
        super();
        
        this.coord = coord;
        this.attribute = attribute;
    }

    /**
     * 変化した座標変換器と、発行されたCaptionEventからイベントを生成する。
     * @param coord 変化した座標変換器
     * @param captionEvent 発行されたCaptionEvent
     */
    public CoordinateEvent( Coordinate coord, CaptionEvent captionEvent )
    {
        super();

        this.coord = coord;
        // The attribute is forced to CAPTION, so getCaptionEvent is non-null only when the
        // attribute is CAPTION.
        this.attribute = CAPTION;
        this.captionEvent = captionEvent;
    }

    /**
     * 変化した座標変換器と、発行されたModelParameterEventからイベントを生成する。
     * @param coord 変化した座標変換器
     * @param modelParamEvent 発行されたModelParameterEvent
     */
    public CoordinateEvent( Coordinate coord, ModelParameterEvent modelParamEvent )
    {
        super();

        this.coord = coord;
        // The attribute is forced to MODELPARAM.
        this.attribute = MODELPARAM;
        this.modelParamEvent = modelParamEvent;
    }
    
    /**
     * 変化した座標変換器とInstanceEventからイベントを生成する。
     * @param coord 変化した座標変換器
     * @param instanceEvent InstanceEvent
     */
    public CoordinateEvent( Coordinate coord, InstanceEvent instanceEvent )
    {
        super();
        
        this.coord = coord;
        // INSTANCE (0) marks both a whole-instance change and a wrapped InstanceEvent.
        // getInstanceEvent is null for the former.
        this.attribute = INSTANCE;
        this.instanceEvent = instanceEvent;
    }

    // パブリックメソッド
    /**
     * 変化の属性を取得する。
     * @return 変化の属性
     */
    public int getAttribute()
    {
        // Codes run 0 to 9 sequentially. SCALE (3) equals POSITION|ROTATION, so compare with ==,
        // not &.
        return( attribute );
    }

    /**
     * 変化した座標変換器を取得する。
     * @return 座標変換器
     */
    public Coordinate getCoordinate()
    {
        return( coord );
    }

    /**
     * 変化の具体的な内容を保持したInstanceEventを取得する。
     * @return インスタンスイベント
     */
    public InstanceEvent getInstanceEvent()
    {
        // Null unless built from an InstanceEvent.
        return( instanceEvent );
    }

    /**
     * ModelParameterが変更された場合に発行されたイベントを取得する。
     * @return ModelParameterについてのイベント
     */
    public ModelParameterEvent getModelParameterEvent()
    {
        // Null unless built from a ModelParameterEvent.
        return( modelParamEvent );
    }

    /**
     * 座標変換器の表記をするCaptionに対するイベントがあった場合、そのイベントを取得する。
     * @return Captionについてのイベント
     */
    public CaptionEvent getCaptionEvent()
    {
        // Null unless built from a CaptionEvent.
        return( captionEvent );
    }
    
}
