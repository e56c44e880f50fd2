package cgc.cutenet.graphic;

/**
 * ウィンドウの大きさに対するViewPortの大きさの変化に対する
 * 対策を表す定数を定義したクラス。
 *
 * 左側のViewPortが
 * 大きさ（横幅がWで高さがH）で中心位置が（X・Y）である時、
 * ウィンドウの大きさが（W0・H0）にリサイズされた場合の対応を表す。
 */
public class WindowResizingPolicy
{
    /** physicalの名前を表す定数 */
    public static final String PHYSICAL = "Physical";

    /** virtualの名前を表す定数 */
    public static final String VIRTUAL = "Virtual";
    
    /**
     * 画面のリサイズに従って、ViewPortもその大きさを維持しながら
     * ウィンドウの大きさを基準にして動的に割り振られる。
     */
    public static final WindowResizingPolicy physical =
        new WindowResizingPolicy( "Physical", 1 );

    /**
     * 画面のリサイズに対して、ViewPortの大きさは変化しない。
     * 画面の端にくっついている時とそうでない時の２通りがある。
     *
     * 画面の端にくっついている時：W0/W倍に横幅、H0/v倍に高さが変化する。
     * また、X,Yは変化しない。
     */
    public static final WindowResizingPolicy virtual =
        new WindowResizingPolicy( "Virtual", 0 );

    /** デフォルト値 */
    public static WindowResizingPolicy defaultValue = virtual;
    

    /** 名前 */
    public final String name;

    /** インデックス */
    public final int id;

    // コンストラクタ  --------------------------------------------------

    /**
     * 名前とIDを指定してリサイズポリシーを生成する。
     * @param name 名前
     * @param id ID
     */
    private WindowResizingPolicy( String name, int id )
    {
        // The constructor is private, so physical and virtual are the only instances. No equals
        // override exists, so equals compares identity. The constants pass literals equal to
        // PHYSICAL and VIRTUAL.
        this.name = name;
        this.id = id;
    }
}
