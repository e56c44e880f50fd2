package cgc.cutenet.graphic;

/**
 * VisualElementObjectに値を設定するためのインタフェース。
 * @see cgc.cutenet.graphic.ViewCoordinate#setTransformFeedback( TransformFeedback )
 *
 */
public interface TransformFeedback
{
    /**
     * VisualElementObjectの位置に対して変更を加えるためのメソッド。
     * このメソッドはCutenetのフレームワークが呼び出すものであり、
     * プログラマが直接呼び出すものではない。
     *
     * @param d3 座標値
     *
     * @return 位置
     */
    public Double3 getPosition( final Double3 d3 );

    /**
     * VisualElementObjectの傾きに対して変更を加えるためのメソッド。
     * このメソッドはCutenetのフレームワークが呼び出すものであり、
     * プログラマが直接呼び出すものではない。
     *
     * @param d4 向きベクトル
     *
     * @return 向き
     */
    public Double4 getRotation( final Double4 d4 );

    /**
     * VisualElementObjectの大きさに対して変更を加えるためのメソッド。
     * このメソッドはCutenetのフレームワークが呼び出すものであり、
     * プログラマが直接呼び出すものではない。
     *
     * @param d1 スケール
     *
     * @return 大きさ
     */
    public Double1 getScale( final Double1 d1 );
}
