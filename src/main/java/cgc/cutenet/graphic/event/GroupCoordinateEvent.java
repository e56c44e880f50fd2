/*
 * Event describing a change to a GroupCoordinate's members: the group, the affected sub-coordinate
 * and an action code, ADDED 0, REMOVED 1 or CLEARED 2. Fields are set once in the constructor and
 * returned unchanged by the getters.
 */
package cgc.cutenet.graphic.event;

import cgc.cutenet.graphic.Coordinate;
import cgc.cutenet.graphic.GroupCoordinate;
import cgc.cutenet.util.event.Event;

/**
 * グループで登録された座標変換器の変化に関するイベントを表すクラス。
 */
public class GroupCoordinateEvent
    extends Event
{
    /** 座標変換器の追加に関する行動を表す定数 */
    public static final int ADDED = 0x00;

    /** 座標変換器の削除に関する行動を表す定数 */
    public static final int REMOVED = 0x01;

    /** 座標変換器の全削除に関する行動を表す定数 */
    public static final int CLEARED = 0x02;

    /** 発行元 */
    protected GroupCoordinate groupCoordinate;

    /** 対象の座標変換器 */
    protected Coordinate subCoordinate;

    /** 行動 */
    protected int action;

    /**
     * グループ座標変換器、状態、変換器対象から、イベントを生成する。
     * @param groupCoordinate グループ座標変換器
     * @param subCoordinate 座標変換器対象
     * @param action 行動
     */
    public GroupCoordinateEvent( GroupCoordinate groupCoordinate, 
                                 Coordinate subCoordinate, int action )
    {
        super();
        this.groupCoordinate = groupCoordinate;
        this.subCoordinate = subCoordinate;
        this.action = action;
    }

    /**
     * グループ座標変換器を取得する。
     * @return グループ座標変換器
     */
    public GroupCoordinate getGroupCoordinate()
    {
        return( groupCoordinate );
    }

    /**
     * 座標変換器対象を取得する。
     * @return 座標変換器対象
     */
    public Coordinate getSubCoordinate()
    {
        return( subCoordinate );
    }

    /**
     * 行動を取得する。
     * @return 行動
     */
    public int getAction()
    {
        // The action is returned as given, so codes outside 0 to 2 pass through unchecked.
        return( action );
    }
}
