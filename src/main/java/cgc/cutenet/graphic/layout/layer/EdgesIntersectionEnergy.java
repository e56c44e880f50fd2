/*
 * Counts crossings between pairs of actions of a Layout2D, storing one value per unordered pair in
 * a DoubleHalfMatrix sized by the action count. Pairs that share any endpoint substance are never
 * evaluated. doUpdateAll refills every pair, and doUpdate recomputes the pairs of a single action.
 */
package cgc.cutenet.graphic.layout.layer;

import cgc.cutenet.graphic.layout.Action2D;
import cgc.cutenet.graphic.layout.Action2DList;
import cgc.cutenet.graphic.layout.DoubleHalfMatrix;
import cgc.cutenet.graphic.layout.DoublePool;
import cgc.cutenet.graphic.layout.Energy;
import cgc.cutenet.graphic.layout.Layout2D;

public 
class EdgesIntersectionEnergy extends Energy {

    DoubleHalfMatrix matrix;

    public 
    EdgesIntersectionEnergy(Layout2D layout) {
	super(layout);
    }

    public
    void emptyCache() {
	matrix = null;
    }

    public
    void initCache() {
	matrix = new DoubleHalfMatrix(layout.actions.size());
    }

    public 
    DoublePool getCache() {
	return matrix;
    }

    public 
    int getRowSeries() {
	return 2;
    }
    
    public 
    int getColumnSeries() {
	return 2;
    }

    protected
    void doUpdateAll() {
	EdgesIntersectionEvaluation eval = (EdgesIntersectionEvaluation) evaluation;
	// The matrix is cleared first so that pairs skipped below do not keep values from an earlier
	// pass.
	matrix.clear();
	Action2DList acts = layout.actions;
	// i runs down to 1 and j stays below i, so each unordered pair is visited exactly once and no
	// action is paired with itself.
	for (int i = acts.size() - 1; i > 0; --i) {
	    Action2D a1 = acts.getAction(i);
	    for (int j = i - 1; j >= 0; --j) {
		Action2D a2 = acts.getAction(j);
		// the edges from one substance never intersects.
		if (a1.upstream != a2.upstream
		    && a1.upstream != a2.downstream
		    && a1.downstream != a2.upstream
		    && a1.downstream != a2.downstream) {
		    double e = eval.set(a1, a2).evaluate();
		    matrix.set(i, j, e);
		}
	    }
	}
    }

    protected
    void doUpdate(int target) {
	EdgesIntersectionEvaluation eval = (EdgesIntersectionEvaluation) evaluation;
	Action2DList acts = layout.actions;
	Action2D a1 = acts.getAction(target);
	// Unlike doUpdateAll, nothing is cleared here, so a skipped pair keeps whatever value the
	// matrix already holds for it.
	for (int i = acts.size() - 1; i >= 0; --i) {
	    if (i != target) {
		Action2D a2 = acts.getAction(i);
		// the edges from one substance never intersects.
		if (a1.upstream != a2.upstream
		    && a1.upstream != a2.downstream
		    && a1.downstream != a2.upstream
		    && a1.downstream != a2.downstream) {
		    double e = eval.set(a1, a2).evaluate();
		    matrix.set(target, i, e);
		}
	    }
	}
    }

    protected
    double doGetTotal() {
	// The summed count is squared, so three crossings give 9 and one crossing gives 1.
	double e = matrix.getTotal();
	return e * e;
    }

    protected 
    double doGetContribution(int target) {
	return matrix.get(target);
    }

}
