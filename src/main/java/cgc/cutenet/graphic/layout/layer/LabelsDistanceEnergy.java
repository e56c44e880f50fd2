/*
 * Scores horizontal overlap between the labels of neighbouring nodes in the same layer of a
 * layered layout. Each label is an interval centred on the node's x coordinate, as wide as its
 * label width plus padding. Each adjacent pair in a layer gets an energy from the configured
 * LabelsDistanceEvaluation, stored in a half matrix under the two node indexes. doUpdateAll
 * rebuilds all pairs from the LayerNodesManager, while doUpdate(int) patches only the pairs
 * touched by the move the manager last reports. initCache must run before any update.
 */
package cgc.cutenet.graphic.layout.layer;

import cgc.cutenet.graphic.layout.DoubleHalfMatrix;
import cgc.cutenet.graphic.layout.DoublePool;
import cgc.cutenet.graphic.layout.Energy;
import cgc.cutenet.graphic.layout.Layout2D;
import cgc.cutenet.graphic.layout.Substance2D;

public class LabelsDistanceEnergy extends Energy {

    /**
     * Extra width added to every label, so each width equals label width plus this value.
     */
    int padding = 0;
    /**
     * Label widths including padding, indexed by substance index; it is a cloned array, so padding
     * changes leave the layout's own widths untouched.
     */
    int[] width;

    DoubleHalfMatrix matrix;
    LayerNodesManager layerManager;

    public LabelsDistanceEnergy(Layout2D layout, LayerNodesManager layerManager) {
        super(layout);
        this.layerManager = layerManager;

        width = layout.substanceLabelWidth.clone();
        for (int i = width.length - 1; i >= 0; i--) {
            width[i] += padding;
        }
    }

    public void emptyCache() {
        matrix = null;
    }

    public void initCache() {
        matrix = new DoubleHalfMatrix(layout.substances.size());
    }

    public DoublePool getCache() {
        return matrix;
    }

    public int getRowSeries() {
        return 1;
    }

    public int getColumnSeries() {
        return 1;
    }

    protected void doUpdate(Substance2D s1, Substance2D s2) {
        int index1 = s1.index;
        int index2 = s2.index;

        // Half widths use integer division, so an odd width loses one unit: a width of 41 gives a
        // half width of 20.
        int w1 = width[index1] / 2;
        int w2 = width[index2] / 2;

        int x1 = s1.point.x;
        int x2 = s2.point.x;

        LabelsDistanceEvaluation eval = (LabelsDistanceEvaluation)evaluation;
        // The left node's interval comes first. Example: widths 40 and 20 at x 100 and 120 give
        // intervals [80,120] and [110,130], an overlap of 10 and, with the base evaluation, an
        // energy of 100.
        double e = eval.set(x1 - w1, x1 + w1, x2 - w2, x2 + w2).evaluate();
        matrix.set(index1, index2, e);
    }

    protected void doUpdateAll() {
        matrix.clear();
        Substance2D[][] layers = layerManager.getData();

        // Only consecutive pairs (j-1, j) are scored, so a layer of n nodes yields n-1 entries and
        // a one-node layer yields none; clearing first drops pairs that are no longer adjacent.
        for (int i = layers.length - 1; i >= 0; i--) {
            Substance2D[] layer = layers[i];
            for (int j = layer.length - 1; j > 0; j--) {
                Substance2D s1 = layer[j - 1];
                Substance2D s2 = layer[j];
                doUpdate(s1, s2);
            }
        }
    }

    protected void doUpdate(int target) {
        LayerNodesManager.UpdateResult result = layerManager.getUpdateResult();

        Substance2D s = layout.substances.getSubstance(target);
        Substance2D[] layer = layerManager.getData()[s.point.y];

        // With SAME the node keeps its neighbours, so only its two pairs at oldP are recomputed;
        // the bounds checks skip a missing neighbour at either end of the layer.
        if (result.direction == result.SAME) {
            // s is the only node which is
            // moved inside the layer

            if (result.oldP > 0) {
                Substance2D s1 = layer[result.oldP - 1];
                doUpdate(s1, s);
            }

            if (result.oldP < layer.length - 1) {
                Substance2D s2 = layer[result.oldP + 1];
                doUpdate(s, s2);
            }

        }
        else {
            // s is moved over some nodes.

            Substance2D old1 = null;
            // old1 and old2 are the node's neighbours before the move, read from the layer after
            // the move: a left move shifts the former left neighbour into oldP, and a right move
            // shifts the former right neighbour into oldP.
            Substance2D old2 = null;

            // new1 and new2 are the neighbours at newP after the move; each stays null at a layer
            // end.
            Substance2D new1 = null;
            Substance2D new2 = null;

            // 1. collect nodes

            if (result.direction == result.LEFT) {
                // old p
                old1 = layer[result.oldP];

                if (result.oldP < layer.length - 1) {
                    old2 = layer[result.oldP + 1];
                }

            }
            else if (result.direction == result.RIGHT) {
                // old p
                if (result.oldP > 0)
                    old1 = layer[result.oldP - 1];

                old2 = layer[result.oldP];

            }
            else {
                // Any direction other than SAME, LEFT or RIGHT aborts the update with an unchecked
                // exception.
                throw new RuntimeException();
            }

            // new p
            if (result.newP > 0)
                new1 = layer[result.newP - 1];

            if (result.newP < layer.length - 1)
                new2 = layer[result.newP + 1];

            // 2. update.
            double e;

            // Pairs that are no longer adjacent are set to zero instead of being removed, so they
            // add nothing to the total.
            if (old1 != null) {
                // old1 to s
                e = 0;
                matrix.set(old1.index, s.index, e);
            }

            if (old2 != null) {
                // s to old2
                e = 0;
                matrix.set(s.index, old2.index, e);
            }

            // The old neighbours now touch each other, so their pair gets a real score.
            if (old1 != null && old2 != null) {
                // old1 to old2
                doUpdate(old1, old2);
            }

            // new1 and new2 were adjacent before the move but are now separated by the node, so
            // their pair is zeroed.
            if (new1 != null && new2 != null) {
                // new1 to new2
                e = 0;
                matrix.set(new1.index, new2.index, e);
            }

            if (new1 != null) {
                // new1 to s
                doUpdate(new1, s);
            }

            if (new2 != null) {
                // s to new2
                doUpdate(s, new2);
            }

        }

    }

    protected double doGetTotal() {
        return matrix.getTotal();
    }

    protected double doGetContribution(int target) {
        Substance2D s = layout.substances.getSubstance(target);
        Substance2D[] layer = layerManager.getData()[s.point.y];

        double e = 0.0;
        for (int i = layer.length - 1; i >= 0; i--) {
            // Sums matrix.get over the index of each node in the target's layer; the target's own
            // position in the layer plays no part.
            e += matrix.get(layer[i].index);
        }
        return e;
    }

    public void setLabelsPadding(int padding) {
        // Adding the difference keeps every width at label width plus padding: going from 5 to 3
        // subtracts 2 from each entry. Cached energies keep the old widths until their pairs are
        // updated again.
        int delta = padding - this.padding;

        for (int i = width.length - 1; i >= 0; i--) {
            width[i] += delta;
        }

        this.padding = padding;
    }

}
