/*
 * Computes a node-to-edge penalty that grows without bound as the node nears the edge and falls to
 * 0 at the cutoff distance. set stores the pair, and evaluate then compares squared distances, so
 * no square root is taken.
 */
package cgc.cutenet.graphic.layout.layer;

import cgc.cutenet.graphic.layout.Action2D;
import cgc.cutenet.graphic.layout.Evaluation;
import cgc.cutenet.graphic.layout.GeometryTester;
import cgc.cutenet.graphic.layout.Substance2D;

/**
 * ノードとエッジの距離に応じた評価をします。
 * アクションと不整合なノードに対しては、
 * ＜値が大きくなるにつれ緩やかに評価値も大きくなる＞
 * 評価値を返します。
 * ＜注意＞
 * 本クラスを使用する際には、予めsetCutoffDistance()で
 * cutoffDistanceを設定しておいてください。
 */
public class NodeEdgeDistanceEvaluation implements Evaluation {

    protected Substance2D node = null;
    protected Action2D edge = null;
    double cutoffDistanceSq = 1.0;

/**
 * 次回のevaluate()のために対象を設定します。
 */
    public NodeEdgeDistanceEvaluation set(Substance2D node, Action2D edge) {
        this.node = node;
        this.edge = edge;
        return this;
    }

    public void setCutoffDistance(double distance) {
        cutoffDistanceSq = distance * distance;
    }

    public String getName() {
        return "NodeEdgeDistanceEvaluation";
    }

    public String getPrintable() {
        return "(cutoffDistance / distance)^2 - 1";
    }

/**
 * 評価した結果を返します。
 */
    public double evaluate() {
        double distanceSq = GeometryTester.distanceSq(node.point, edge);
        if (distanceSq < cutoffDistanceSq) {
            // Example: cutoff 4 (squared 16) and distance 2 (squared 4) give 16 / 4 - 1 = 3. A
            // distance of 0 yields positive infinity from the double division.
            double vSq = cutoffDistanceSq / distanceSq;
            return vSq - 1.0;
        } else {
            return 0.0;
        }
    }
}
