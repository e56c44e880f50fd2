package cgc.cutenet.graphic.event;

import cgc.cutenet.graphic.Coordinate;
import cgc.cutenet.graphic.CoordinateDatabase;
import cgc.cutenet.util.event.Event;

/**
 * データーベース上に保持される座標変換器一覧に変化が起きた時に伝えるイベントを表すクラス。
 */
public class CoordinateDatabaseEvent
    extends Event
{
    
    // クラスフィールド
    /** 座標変換器が追加されたことを示す定数 */
    public static final int ADDED = 0x01;

    /** 座標変換器が削除されたことを示す定数 */
    public static final int REMOVED = 0x02;

    /** 座標変換器が全削除されたことを示す定数 */
    public static final int CLEARED = 0x03;

    
    // インスタンスフィールド
    /** 行動 */
    protected int action = ADDED;

    /** データーベース */
    protected CoordinateDatabase db;

    /** 追加、削除された座標変換器 */
    protected Coordinate coord;
    
    // コンストラクタ

    /**
     * イベントを生成する
     * @param db データーベース
     * @param coord 追加、削除された座標変換器
     * @param action 追加か削除か
     */
    public CoordinateDatabaseEvent( CoordinateDatabase db, Coordinate coord,
                                    int action )
    {
        // The ADDED initializer is always overwritten here. The codes are not independent bits:
        // CLEARED (3) equals ADDED|REMOVED, so compare with ==.
        this.db = db;
        this.coord = coord;
        this.action = action;
    }

    // パブリックメソッド
    /**
     * 変化が起きたデーターベースを取得する。
     * @return データーベース
     */
    public CoordinateDatabase getCoordinateDatabase()
    {
        return( db );
    }

    /**
     * 追加、削除された座標変換器
     * @return 座標変換器
     */
    public Coordinate getCoordinate()
    {
        // Returns the coordinate exactly as passed to the constructor.
        return( coord );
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
