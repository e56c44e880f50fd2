/*
 * A variant penalty, (cutoffDistance - distance)^2, computed on the unsquared distance. It stays
 * finite at distance 0 and reaches 0 at the cutoff, and evaluate reads only this class's
 * cutoffDistance.
 */
package cgc.cutenet.graphic.layout.layer;

import cgc.cutenet.graphic.layout.GeometryTester;

/**
 * ノードとエッジの距離に応じた評価をします。
 * アクションと不整合なノードに対しては、
 * (cutoffDistance - distance)の二乗を
 * 評価値として返します。
 * ＜注意＞
 * 本クラスを使用する際には、予めsetCutoffDistance()で
 * cutoffDistanceを設定しておいてください。
 */
public class NodeEdgeDistanceEvaluation2 extends NodeEdgeDistanceEvaluation {

    double cutoffDistance = 1.0;

    public void setCutoffDistance(double distance) {
        cutoffDistance = distance;
    }

    public String getName() {
        return "NodeEdgeDistanceEvaluation(Square)";
    }

    public String getPrintable() {
        return "(cutoffDistance - distance)^2";
    }

    public double evaluate() {
        double distance = GeometryTester.distance(node.point, edge);
        if (distance < cutoffDistance) {
            double v = cutoffDistance - distance;
            // Example: cutoff 4 and distance 1 give 3 * 3 = 9.
            return v * v;
        } else {
            return 0.0;
        }
    }
}
