/*
 * Keeps one squared horizontal edge length per action of a Layout2D, in a DoubleArray indexed like
 * layout.actions and computed with the EdgeXLengthEvaluation held by the Energy base. initCache
 * must run before any update so that the array exists and matches the action count. emptyCache
 * drops the array.
 */
package cgc.cutenet.graphic.layout.layer;

import cgc.cutenet.graphic.layout.Action2D;
import cgc.cutenet.graphic.layout.Action2DList;
import cgc.cutenet.graphic.layout.DoubleArray;
import cgc.cutenet.graphic.layout.DoublePool;
import cgc.cutenet.graphic.layout.Energy;
import cgc.cutenet.graphic.layout.Layout2D;

public class EdgeXLengthEnergy extends Energy {

    DoubleArray array;

    public EdgeXLengthEnergy(Layout2D layout) {
	super(layout);
    }

    public void emptyCache() {
	array = null;
    }

    public void initCache() {
	array = new DoubleArray(layout.actions.size());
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

    /**
     * Recomputes every action from the last index down, so slot i receives the value for action i.
     */
    protected void doUpdateAll() {
	EdgeXLengthEvaluation eval = (EdgeXLengthEvaluation) evaluation;
	Action2DList acts = layout.actions;
	for (int i = acts.size() - 1; i >= 0; --i) {
	    Action2D a = acts.getAction(i);
	    double e = eval.set(a).evaluate();
	    array.set(i, e);
	}
    }

    /**
     * Refreshes only the slot of the given action and leaves every other slot as cached.
     */
    protected void doUpdate(int target) {
	EdgeXLengthEvaluation eval = (EdgeXLengthEvaluation) evaluation;
	Action2DList acts = layout.actions;
	Action2D a = acts.getAction(target);
	double e = eval.set(a).evaluate();
	array.set(target, e);
    }

    protected double doGetTotal() {
	return array.getTotal();
    }

    protected double doGetContribution(int target) {
	return array.get(target);
    }
}
