/*
 * Scores how far the horizontal gap between two nodes is from expectedDistance, as a squared
 * difference. set stores two x values, and evaluate then computes the score from them.
 */
package cgc.cutenet.graphic.layout.layer;

import cgc.cutenet.graphic.layout.Evaluation;
import cgc.cutenet.graphic.layout.Point2D;

public class NodesDistanceEvaluation implements Evaluation {

    /**
     * ノード間のレイヤ内での正しい距離。
     * これでないと普通の意味では評価として意味が乏しいので、
     * これを設定しておかなければならない。がしかし、
     * 初期値もそれっぽくしてしてあるので忘れても問題はないと思う。
     */
    double expectedDistance = 10.0;
    /**
     * Only x coordinates are kept; set(Point2D, Point2D) drops y.
     */
    int x1 = 0;
    int x2 = 0;

/**
 * 配置したい距離を設定します。
 */
    public void setExpectedDistance(double distance) {
        expectedDistance = distance;
    }

    /**
     * 次回のevaluate()のために対象を設定します。
     * 左右の関係に注意してください。
     */
    public NodesDistanceEvaluation set(int x1, int x2) {
        this.x1 = x1;
        this.x2 = x2;
        return this;
    }

    /**
     * 次回のevaluate()のために対象を設定します。
     * 左右の関係に注意してください。
     */
    public NodesDistanceEvaluation set(Point2D p1, Point2D p2) {
        this.x1 = p1.x;
        this.x2 = p2.x;
        return this;
    }

    public String getName() {
        return "NodesDistanceEvaluation";
    }

    public String getPrintable() {
        return "(IdealDistance - |(x1 - x2)|)^2";
    }

    /**
     * 評価した結果を返します。
     */
    public double evaluate() {
        // The absolute value makes the result symmetric in x1 and x2. Example: expected distance
        // 10 with x values 3 and 15 gives (10 - 12)^2 = 4, and a gap of exactly 10 gives 0.
        final double distance = expectedDistance - Math.abs(x1 - x2);
        return distance * distance;
    }
}
