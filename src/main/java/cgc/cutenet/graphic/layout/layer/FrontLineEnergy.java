/*
 * Scores each substance that has no incoming edges by its y position, keeping one value per
 * substance in a DoubleArray. Substances with a nonzero indegree are never evaluated. initCache
 * must run first because it builds both the array and the indegree map used to choose substances.
 */
package cgc.cutenet.graphic.layout.layer;

import cgc.cutenet.graphic.layout.DoubleArray;
import cgc.cutenet.graphic.layout.DoublePool;
import cgc.cutenet.graphic.layout.Energy;
import cgc.cutenet.graphic.layout.Layout2D;

public class FrontLineEnergy extends Energy {

    int[] indegrees = null;
    DoubleArray cache = null;

    public FrontLineEnergy(Layout2D layout) {
	super(layout);
    }
    
    public void initCache() {
	cache = new DoubleArray(layout.substances.size());
	indegrees = layout.getIndegreeMap();
    }

    public void emptyCache() {
	cache = null;
	indegrees = null;
    }

    public DoublePool getCache() {
	return cache;
    }

    public int getRowSeries() {
	return 0;
    }

    public int getColumnSeries() {
	return 1;
    }

    protected void doUpdateAll() {
	FrontLineEvaluation eval = (FrontLineEvaluation) evaluation;
	// Only slots with indegree 0 are written, and the other slots keep what the array already
	// holds.
	for (int i = indegrees.length - 1; i >= 0; --i) {
	    if (indegrees[i] == 0) {
		double e =  eval.
		    set(layout.substances.
			getSubstance(i).point).evaluate();
		cache.set(i, e);
	    }
	}
    }

    protected void doUpdate(int i) {
	FrontLineEvaluation eval = (FrontLineEvaluation) evaluation;
	if (indegrees[i] == 0) {
	    double e =  eval.
		set(layout.substances.
		    getSubstance(i).point).evaluate();
	    cache.set(i, e);
	}
    }

    protected double doGetTotal() {
	return cache.getTotal();
    }

    protected double doGetContribution(int index) {
	return cache.get(index);
    }

}
