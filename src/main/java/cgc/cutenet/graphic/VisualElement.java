package cgc.cutenet.graphic;

/**
 * VisualElementのInterface。
 *
 */
public interface VisualElement
{
    /**
     * Takes the caller's vector, like getPosition. In ViewCoordinate, the method of this name
     * returns the stored value without applying the feedback node.
     */
    public Double3 getNewPosition( final Double3 d3 );

    /**
     * VisualElementの座標を取得する。
     *
     * @param d3 3dベクトル(x,y,z)
     * @return 3dベクトル(x,y,x)
     */
    public Double3 getPosition( final Double3 d3 );

    /**
     * VisualElementの座標を設定する。
     *
     * @param d3 3dベクトル(x,y,z)
     */
    public void setPosition( final Double3 d3 );

    /**
     * Scale counterpart of getNewPosition. It fills and returns the caller's Double1, like
     * getScale.
     */
    public Double1 getNewScale( final Double1 d1 );

    /**
     * VisualElementのスケールを取得する。
     *
     * @param d1 1dベクトル(scale)
     * @return 1dベクトル(scale)
     */
    public Double1 getScale( final Double1 d1 );

    /**
     * VisualElementのスケールを設定する。
     *
     * @param d1 1dベクトル(scale)
     */
    public void setScale( final Double1 d1 );

    /**
     * VisualElementの可視属性を取得する。
     * @return 可視属性
     */
    public boolean isVisible();

    /**
     * VisualElementの可視属性を設定する。
     * @param isVisible 可視属性
     */
    public void setVisible( boolean isVisible );

    /**
     * VisualElementの色を取得する。
     * @param d3 3dベクトル（r、g、b）
     */
    public Double3 getColor( final Double3 d3 );

    /**
     * VisualElementの色を設定する。
     * @param d3 3dベクトル（r、g、b）
     */
    public void setColor( final Double3 d3 );

    /**
     * VisualElementに応じたModelParameterを取得する。
     *
     * @return ModelParameter
     */
    public ModelParameter getModelParameter();


    /**
     * VisualElementに応じたModelParameterを設定する。
     * @param modelParameter ModelParameter
     */
    public void setModelParameter( ModelParameter modelParameter );

    /**
     * 座標値を指定して設定するためのフィードバックノードを設定する。
     */
    public void setTransformFeedback( TransformFeedback feedback );

    /**
     * フィードバックノードを使ってインスタンスの位置・
     * 向き・大きさ情報を更新する。
     */
    public void updateTransformFeedbacks();

}
