/*
 * Enumerates projection methods as two shared instances, perspective (id 1) and parallel (id 0).
 * The private constructor stops other code from making more, so instances can be compared by
 * reference. defaultValue can be reassigned and starts as parallel.
 */
package cgc.cutenet.graphic;

/**
 * 画面描画の射影法を表すクラス。
 */
public class ViewProjectionPolicy
{
    /** 透視投影を表す定数 */
    public static final String PERSPECTIVE = "Perspective";

    /** 正射影を表す定数 */
    public static final String PARALLEL = "Parallel";

    /** 透視投影を表す定数 */
    public static final ViewProjectionPolicy perspective =
        new ViewProjectionPolicy( PERSPECTIVE, 1 );

    /** 平行投影を表す定数 */
    public static final ViewProjectionPolicy parallel =
        new ViewProjectionPolicy( PARALLEL, 0 );

    /** デフォルト値 */
    public static ViewProjectionPolicy defaultValue = parallel;

    /** 射影法の名前 */
    public final String name;

    /** 射影法のID */
    public final int id;

    /**
     * IDを指定して射影法を生成する。
     * @param name 名前
     * @param id ID
     */
    private ViewProjectionPolicy( String name, int id )
    {
        this.name = name;
        this.id = id;
    }
}
