/*
 * Gives each action an energy from a LayerDistanceEvaluation on the y coordinates of its upstream
 * and downstream points. The energies are stored in a DoubleArray indexed by action index.
 * initCache sizes the array to the current action count, doUpdateAll fills every slot and
 * doUpdate(int) refreshes one slot. Totals and contributions are read back from the array.
 */
package cgc.cutenet.graphic.layout.layer;

import cgc.cutenet.graphic.layout.Action2D;
import cgc.cutenet.graphic.layout.DoubleArray;
import cgc.cutenet.graphic.layout.DoublePool;
import cgc.cutenet.graphic.layout.Energy;
import cgc.cutenet.graphic.layout.Layout2D;

public class LayerDistanceEnergy extends Energy {

    private DoubleArray array;

    public LayerDistanceEnergy(Layout2D l) {
        super(l);
    }

    public void initCache() {
        array = new DoubleArray(layout.actions.size());
    }

    public void emptyCache() {
        array = null;
    }

    public DoublePool getCache() {
        return array;
    }
    
    public int getRowSeries() {
        return 0;
    }

    public int getColumnSeries() {
        return 2;
    }


    protected void doUpdateAll() {
        LayerDistanceEvaluation eval = (LayerDistanceEvaluation)evaluation;

        // The loop runs over the array's size, so actions added after initCache are not covered
        // until the cache is rebuilt.
        for (int i = array.size() - 1; i >= 0; i--) {
            Action2D a = layout.actions.getAction(i);
	    double e = eval.set(a.upstream.point, a.downstream.point).evaluate();
            array.set(i, e);
        }
    }

    /**
     * target is an action index here, not a substance index.
     */
    protected void doUpdate(int target) {
	LayerDistanceEvaluation eval = (LayerDistanceEvaluation)evaluation;
	Action2D a = layout.actions.getAction(target);
	double e = eval.set(a.upstream.point, a.downstream.point).evaluate();
	array.set(target, e);
    }

    protected double doGetTotal() {
        return array.getTotal();
    }

    protected double doGetContribution(int target) {
        return array.get(target);
    }

}
