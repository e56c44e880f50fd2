/*
 * Penalizes nodes that lie close to edges they are not part of. It stores one energy per
 * substance/action pair in a matrix with substances as rows and actions as columns. initCache must
 * run before any update so the matrix exists. doUpdateAll fills every cell, while updateSubstance
 * and updateAction refresh a single row or column after a node or edge has moved. A cell is 0 when
 * the node lies outside the edge's bounding box widened by cutoffDistance; otherwise the value
 * comes from the attached NodeEdgeDistanceEvaluation.
 */
package cgc.cutenet.graphic.layout.layer;

import cgc.cutenet.graphic.layout.Action2D;
import cgc.cutenet.graphic.layout.Action2DList;
import cgc.cutenet.graphic.layout.DoubleMatrix;
import cgc.cutenet.graphic.layout.DoublePool;
import cgc.cutenet.graphic.layout.Energy;
import cgc.cutenet.graphic.layout.Layout2D;
import cgc.cutenet.graphic.layout.Substance2D;
import cgc.cutenet.graphic.layout.Substance2DList;

/**
 * ノードとエッジの距離ベースなエネルギー。
 */
public class NodeEdgeDistanceEnergy extends Energy {

    DoubleMatrix matrix;
    int[][] samap;
    /**
     * Used only by the box test in cutoff. The evaluation keeps its own cutoff, which is set
     * separately.
     */
    double cutoffDistance;


/**
 * コンストラクタ
 */
    public NodeEdgeDistanceEnergy(Layout2D l) {
        super(l);
    }

/**
 * 内部的に保持しているNxMの行列をクリアします。
 */
    public void emptyCache() {
        matrix = null;
        samap = null;
    }

    public void initCache() {
        // Rows are substance indices and columns are action indices, matching the s and a passed
        // to matrix.set in doUpdate. The matrix is sized at this call, so it has to be rebuilt if
        // either list changes size.
        matrix = new DoubleMatrix(layout.substances.size(), layout.actions.size());
        samap = layout.getSubstanceActionMap();
    }

    public DoublePool getCache() {
        return matrix;
    }

/**
 * totalを取得するにあたって、seriesを固定します。
 */
    public int getRowSeries() {
        return 1;
    }

/**
 * totalを取得するにあたって、seriesを固定します。
 */
    public int getColumnSeries() {
        return 2;
    }

    public void setCutoffDistance(double cutoffDistance) {
        this.cutoffDistance = cutoffDistance;
    }

/**
 * エネルギーを更新します。
 */
    protected void doUpdateAll() {
        Substance2DList subs = layout.substances;
        Action2DList acts = layout.actions;
        for (int s = subs.size() - 1; s >= 0; s--) {
            Substance2D sub = subs.getSubstance(s);
            for (int a = acts.size() - 1; a >= 0; a--) {
                Action2D act = acts.getAction(a);
                doUpdate(s, sub, a, act);
            }
        }
    }

/**
 * 指定のsubstanceからのエネルギーを更新します。
 */
    public void updateSubstance(int target) {
        // With no evaluation attached, the update is skipped and the matrix is left as it is.
        if (evaluation == null) return;
        Substance2DList subs = layout.substances;
        Action2DList acts = layout.actions;
        Substance2D sub = subs.getSubstance(target);
        for (int a = acts.size() - 1; a >= 0; a--) {
            Action2D act = acts.getAction(a);
            doUpdate(target, sub, a, act);
        }
    }

    /**
     * Single-target updates go through updateSubstance and updateAction instead, so this variant
     * is not supported.
     */
    protected void doUpdate(int target) {
        throw new UnsupportedOperationException();
    }

    public void updateAction(int target) {
        if (evaluation == null) return;
        Substance2DList subs = layout.substances;
        Action2DList acts = layout.actions;
        Action2D act = acts.getAction(target);
        for (int s = subs.size() - 1; s >= 0; s--) {
            Substance2D sub = subs.getSubstance(s);
            doUpdate(s, sub, target, act);
        }
    }

    /**
     * Tests one axis: returns true when s falls outside the span between a1 and a2, widened by
     * cutoffDistance on each side. Example: a1 = 30, a2 = 10 and cutoffDistance 5 give the span
     * 5..35, so s = 40 is cut off and s = 20 is not.
     */
    protected boolean cutoff(int a1, int a2, int s) {
        double min;
        double max;
        if (a1 < a2) {
            min = a1 - cutoffDistance;
            max = a2 + cutoffDistance;
        } else {
            min = a2 - cutoffDistance;
            max = a1 + cutoffDistance;
        }
        if (min > s) return true;
        if (max < s) return true;
        return false;
    }

/**
 * エネルギーを更新します。
 * updateSubstance,updateActionから呼び出されます。
 */
    protected void doUpdate(int s, Substance2D sub, int a, Action2D act) {
        // This method does not write the cell for an edge and one of its own endpoints.
        if (act.upstream == sub || act.downstream == sub) {
            // 自分の辺に対しては位置上不可能であるため何もしない
        } else {
            double e;
            // A cheap box check runs before the exact distance. A node outside the widened box on
            // either axis contributes 0.
            if (cutoff(act.upstream.point.x, act.downstream.point.x, sub.point.x) ||
                cutoff(act.upstream.point.y, act.downstream.point.y, sub.point.y)) {
                e = 0.0;
            } else {
                // Requires the evaluation to be a NodeEdgeDistanceEvaluation or a subclass. Since
                // set returns the same object, one evaluation is reused for every pair.
                NodeEdgeDistanceEvaluation eval = (NodeEdgeDistanceEvaluation)evaluation;
                e = eval.set(sub, act).evaluate();
            }
            matrix.set(s, a, e);
        }
    }

    protected double doGetTotal() {
        return matrix.getTotal();
    }

    protected double doGetContribution(int target) {
        throw new UnsupportedOperationException();
    }

/**
 * 指定のsubstanceに関するエネルギーを返します。
 */
    public double getSubstanceContribution(int target) {
        if (evaluation == null) return 0.0;
        return matrix.get(target);
    }

/**
 * 指定のactionに関するエネルギーを返します。
 */
    public double getActionContribution(int target) {
        if (evaluation == null) return 0.0;
        // Sums the action's column, which is that edge's energy against every node.
        return matrix.getTotalForColumn(target);
    }
}
