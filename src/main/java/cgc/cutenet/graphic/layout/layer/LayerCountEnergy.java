/*
 * Keeps one scalar energy, the span between the lowest and highest layer reached by any action's
 * endpoints, as scored by a LayerCountEvaluation. The anonymous view exposes that scalar as a
 * DoublePool whose every index and total return the same value. Initialising or emptying the cache
 * only resets the scalar to zero. doUpdateAll rescans all actions, while doUpdate(int) only widens
 * the stored range.
 */
package cgc.cutenet.graphic.layout.layer;

import cgc.cutenet.graphic.layout.Action2D;
import cgc.cutenet.graphic.layout.DoublePool;
import cgc.cutenet.graphic.layout.Energy;
import cgc.cutenet.graphic.layout.Layout2D;

public class LayerCountEnergy extends Energy {

    /**
     * Range of y values among action endpoints; both stay 0 when there are no actions.
     */
    int minLayer = 0;
    int maxLayer = 0;

    double energy =0.0;

    DoublePool view = new DoublePool () {
		public void clear() {
			energy = 0.0;
		}

		public double get(int index) {
			return energy;
		}

		public double getTotal() {
			return energy;
		}
	};

    public LayerCountEnergy(Layout2D l) {
        super(l);
    }

    public void initCache() {
        energy = 0.0;
    }

    public void emptyCache() {
        energy = 0.0;
    }

    public DoublePool getCache() {
        return view;
    }

    public int getRowSeries() {
        return 0;
    }

    public int getColumnSeries() {
        return 0;
    }

    /**
     * minLayer and maxLayer are recomputed from the current actions (0 and 0 when there are none).
     */
    protected void doUpdateAll() {
        LayerCountEvaluation eval = (LayerCountEvaluation)evaluation;
        int n = layout.actions.size();
        // Starting from the extreme integers lets the first endpoint replace both bounds.
        minLayer = n > 0 ? Integer.MAX_VALUE : 0;
        maxLayer = n > 0 ? Integer.MIN_VALUE : 0;
        for (int i = n - 1; i >= 0; i--) {
            Action2D a = layout.actions.getAction(i);
            int y1 = a.upstream.point.y;
            int y2 = a.downstream.point.y;
	    minLayer = minLayer < y1 ? minLayer : y1;
	    minLayer = minLayer < y2 ? minLayer : y2;
	    maxLayer = maxLayer > y1 ? maxLayer : y1;
	    maxLayer = maxLayer > y2 ? maxLayer : y2;
        }
	energy = eval.set(minLayer, maxLayer).evaluate();
    }

    protected void doUpdate(int target) {
	LayerCountEvaluation eval = (LayerCountEvaluation)evaluation;
	Action2D a = layout.actions.getAction(target);
	int y1 = a.upstream.point.y;
	int y2 = a.downstream.point.y;
	int min = y1<y2 ? y1 : y2;
	int max = y1>y2 ? y1 : y2;
	boolean updated = false;
	// The range can only grow here. Example: range 2..5 and an action between y 1 and 4 give 1..5
	// and an energy of 4. A range that should shrink stays as it is until the next doUpdateAll.
	if (min < minLayer) {
	    minLayer = min;
	    updated = true;
	}
	if (max > maxLayer) {
	    maxLayer = max;
	    updated = true;
	}
	if (updated) energy = eval.set(minLayer, maxLayer).evaluate();
    }
    
    protected double doGetTotal() {
        return energy;
    }

    protected double doGetContribution(int target) {
        // Every target receives the whole energy, because the span is not split among actions.
        return energy;
    }

}
