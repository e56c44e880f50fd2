/*
 * Immutable event that pairs the BackgroundCoordinate that changed with a code saying what
 * changed: COLOR, IMAGE or IMAGEFITTING. Both fields are final and set only by the constructor,
 * and the getters return them as given.
 */
package cgc.cutenet.graphic.event;

import cgc.cutenet.graphic.BackgroundCoordinate;
import cgc.cutenet.util.event.Event;

/**
 * 背景座標変換器の変化に関するイベントを表すクラス。
 */
public class BackgroundCoordinateEvent
    extends Event
{
    /** 背景色の変化を表す定数 */
    public static final int COLOR = 0x01;

    /** 背景画像の変化を表す定数 */
    public static final int IMAGE = 0x02;

    /** 背景画像パラメータの変化を表す定数 */
    public static final int IMAGEFITTING = 0x04;

    /** 発行元 */
    protected final BackgroundCoordinate source;

    /** 変化したattibute */
    protected final int attribute;

    /**
     * 背景座標変換器と変化したattributeからイベントを生成する。
     * @param source 発行元
     * @param attribute 変化したattibute
     */
    public BackgroundCoordinateEvent( BackgroundCoordinate source,
                                      int attribute )
    {
        this.source = source;
        this.attribute = attribute;
    }

    /**
     * 発行元である背景座標変換器を取得する。
     * @return 背景座標変換器
     */
    public BackgroundCoordinate getBackgroundCoordinate()
    {
        return( this.source );
    }

    /**
     * 変化したattibuteを取得する。
     * @return 変化したattibute
     */
    public int getAttribute()
    {
        // The constants are 0x01, 0x02 and 0x04, each a separate bit, but the value is returned
        // exactly as passed to the constructor.
        return( this.attribute );
    }
}
