/*
 * Scores the spacing between horizontally adjacent nodes in each layer. One value per adjacent
 * pair is kept in a half matrix indexed by substance, and non-adjacent pairs are left at 0. It
 * relies on the LayerNodesManager's layers being sorted by x: doUpdateAll rebuilds from those
 * layers. doUpdate must run right after the manager's update for the same substance, because it
 * reads the shared UpdateResult and the already rearranged layer to patch only the pairs that
 * stopped or started being adjacent. The evaluation must be a NodesDistanceEvaluation.
 */
package cgc.cutenet.graphic.layout.layer;

import cgc.cutenet.graphic.layout.DoubleHalfMatrix;
import cgc.cutenet.graphic.layout.DoublePool;
import cgc.cutenet.graphic.layout.Energy;
import cgc.cutenet.graphic.layout.Layout2D;
import cgc.cutenet.graphic.layout.Substance2D;

public class NodesDistanceEnergy extends Energy {

    DoubleHalfMatrix matrix;
    LayerNodesManager layerManager;

/**
 * コンストラクタ
 */
    public NodesDistanceEnergy(Layout2D l, LayerNodesManager lm) {
        super(l);
        layerManager = lm;
    }

/**
 * 内部的に保持しているN（N＋１）/2の半行列をクリアします。
 */
    public void emptyCache() {
        matrix = null;
    }

    public void initCache() {
        // Sized to the substance count, so it must be re-created if substances are added or
        // removed.
        matrix = new DoubleHalfMatrix(layout.substances.size());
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
        return 1;
    }

    /**
     * エネルギーを更新します。
     */
    protected void doUpdateAll() {
        final NodesDistanceEvaluation eval = (NodesDistanceEvaluation) evaluation;
        // Cleared first so that pairs which are no longer adjacent do not keep old values.
        matrix.clear();
        final Substance2D[][] layers = layerManager.getData();
        for (int i = layers.length - 1; i >= 0; i--) {
            final Substance2D[] layer = layers[i];
            // レイヤ内で隣り合うノードの組だけを評価する
            for (int j = layer.length - 1; j > 0; j--) {
                final Substance2D s1 = layer[j];
                final Substance2D s2 = layer[j - 1];
                final int index1 = s1.index;
                final int index2 = s2.index;
                // Example: a layer with x values [0, 8, 20] and expected distance 10 gives (10 -
                // 12)^2 = 4 for 20/8 and (10 - 8)^2 = 4 for 8/0.
                final double e = eval.set(s1.point, s2.point).evaluate();
                matrix.set(index1, index2, e);
            }
        }
    }

    /**
     * 指定のsubstanceからのエネルギーを更新します。
     */
    protected void doUpdate(int target) {
        // 左右の隣接ノードとの間のエネルギーを更新する。
        final Substance2D s = layout.substances.getSubstance(target);
        // This must describe the move of this same substance, so call layerManager.update for it
        // first, or the neighbours found below are wrong.
        final LayerNodesManager.UpdateResult result = layerManager.getUpdateResult();
        final NodesDistanceEvaluation eval = (NodesDistanceEvaluation) evaluation;
        // The layer is chosen by point.y, the same key the manager uses.
        final Substance2D[] layer = layerManager.getData()[s.point.y];
        switch (result.direction) {
            // 0, 1 and 2 are SAME, LEFT and RIGHT in UpdateResult. With SAME only s's x changed,
            // so only the two pairs that touch s are re-evaluated.
            case 0 :
                if (result.oldP > 0) {
                    Substance2D s1 = layer[result.oldP - 1];
                    double e1 = eval.set(s1.point, s.point).evaluate();
                    matrix.set(s1.index, s.index, e1);
                }
                if (result.oldP < layer.length - 1) {
                    Substance2D s2 = layer[result.oldP + 1];
                    double e2 = eval.set(s.point, s2.point).evaluate();
                    matrix.set(s.index, s2.index, e2);
                }
                break;
            case 1 :
            case 2 :
                Substance2D old1 = null;
                Substance2D old2 = null;
                Substance2D new1 = null;
                Substance2D new2 = null;
            
                // 移動前の左右の隣接ノードを、移動後の配列から求める
                if (result.direction == result.LEFT) {
                    // After a left move, entries newP..oldP-1 have shifted one place right, so s's
                    // former left neighbour now sits at oldP. Its former right neighbour is still
                    // at oldP+1. LEFT implies oldP > 0, so old1 always exists.
                    old1 = layer[result.oldP];
                    if (result.oldP < layer.length - 1) {
                        old2 = layer[result.oldP + 1];
                    }
                } else if (result.direction == result.RIGHT) {
                    if (result.oldP > 0) {
                        // After a right move, entries oldP+1..newP have shifted left, so the
                        // former right neighbour is now at oldP and the former left neighbour is
                        // unchanged at oldP-1. Example: [a, s, b, c, d] with s moving from 1 to 3
                        // becomes [a, b, c, s, d], giving old1 = a, old2 = b, new1 = c, new2 = d.
                        old1 = layer[result.oldP - 1];
                    }
                    old2 = layer[result.oldP];
                } else {
                    throw new RuntimeException();
                }
            
                if (result.newP > 0) {
                    new1 = layer[result.newP - 1];
                }
                if (result.newP < layer.length - 1) {
                    new2 = layer[result.newP + 1];
                }
            
                // old1-s, s-old2 はもう隣接していないのでゼロにする
                if (old1 != null) {
                    double e = 0;
                    matrix.set(old1.index, s.index, e);
                }
                if (old2 != null) {
                    double e = 0;
                    matrix.set(s.index, old2.index, e);
                }
            
                // old1とold2は新たに隣接したので計算する
                if (old1 != null && old2 != null) {
                    double e = eval.set(old1.point, old2.point).evaluate();
                    matrix.set(old1.index, old2.index, e);
                }
            
                // new1とnew2の間にはsが入ったのでゼロにする
                if (new1 != null && new2 != null) {
                    double e = 0;
                    matrix.set(new1.index, new2.index, e);
                }
            
                // 新しい隣接ノードとの間を計算する
                if (new1 != null) {
                    double e = eval.set(new1.point, s.point).evaluate();
                    matrix.set(new1.index, s.index, e);
                }
                if (new2 != null) {
                    double e = eval.set(s.point, new2.point).evaluate();
                    matrix.set(s.index, new2.index, e);
                }
                break;
            default :
                throw new RuntimeException();
        }
    }

/**
 * updateAll()やupdateSubstance()の後に、真の総合エネルギーを返します。
 * getTotal()から呼び出される内部メソッドです。
 */
    protected double doGetTotal() {
        return matrix.getTotal();
    }

/**
 * 指定のsubstanceに関するエネルギーを返します。
 * 
 * この実装では、指定のsubstanceが属するレイヤ内の全ノードのエネルギーを足しあげて返す。
 */
    protected double doGetContribution(int target) {
        // The sum covers the whole layer, so every node in the same layer reports the same
        // contribution.
        final Substance2D s = layout.substances.getSubstance(target);
        final Substance2D[] layer = layerManager.getData()[s.point.y];
        double e = 0;
        for (int i = layer.length - 1; i >= 0; i--) {
            e += matrix.get(layer[i].index);
        }
        return e;
    }
}
