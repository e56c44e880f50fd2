/*
 * Names the simulation world's dimensionality with two shared instances, world2d and world3d,
 * whose name is the matching WORLD2D or WORLD3D string. The private constructor allows no others,
 * and the reassignable defaultValue starts at world3d.
 */
package cgc.cutenet.graphic;

/**
 * シミュレーションの世界を表す定数を定義したクラス。
 */
public class WorldType
{
    // クラスフィールド ----------------------------------------------------

    /** 2次元を表す定数 */
    public static final String WORLD2D = "2D";

    /** 3次元を表す定数 */
    public static final String WORLD3D = "3D";

    /** ２次元を表す定数 */
    public static final WorldType world2d = new WorldType( WORLD2D );

    /** 3次元を表す定数 */
    public static final WorldType world3d = new WorldType( WORLD3D );

    /** デフォルト値 */
    public static WorldType defaultValue = world3d;

    
    /** 名前 */
    public final String name;

    // コンストラクタ  --------------------------------------------------

    /**
     * 名前を指定して世界の種類を生成する。
     * @param name 名前
     */
    private WorldType( String name )
    {
        this.name = name;
    }
    
}
