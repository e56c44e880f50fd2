/*
 * Keeps one orientation score per action in a DoubleArray cache, computed by an
 * OrientationEvaluation from the y values of each action's upstream and downstream points; the
 * total is the sum of the cache. initCache must run before any update, since the array is null
 * until then, and emptyCache sets it back to null.
 */
package cgc.cutenet.graphic.layout.layer;

import cgc.cutenet.graphic.layout.Action2D;
import cgc.cutenet.graphic.layout.DoubleArray;
import cgc.cutenet.graphic.layout.DoublePool;
import cgc.cutenet.graphic.layout.Energy;
import cgc.cutenet.graphic.layout.Layout2D;

public class OrientationEnergy extends Energy {
	private DoubleArray array = null;

	public OrientationEnergy(Layout2D l){
		super(l);
	}

	public void initCache(){
		array = new DoubleArray(layout.actions.size());
	}

	public void emptyCache(){
		array = null;
	}

	public DoublePool getCache(){
		return array;
	}

	public int getRowSeries(){ return 0;}
	public int getColumnSeries(){ return 2;}

	protected void doUpdateAll() {
		// The evaluation set on this energy must be an OrientationEvaluation, or this cast fails.
		OrientationEvaluation eval = (OrientationEvaluation)evaluation;
		double e;
		// Walks every slot of the cache, whose length was fixed from the action count when
		// initCache ran.
		for(int i=array.size()-1;i>=0;i--){
			Action2D a = layout.actions.getAction(i);
			e = eval.set(a.upstream.point,a.downstream.point).evaluate();
			array.set(i,e);
		}
	}
	protected void doUpdate(int target){
		OrientationEvaluation eval = (OrientationEvaluation)evaluation;
		Action2D a = layout.actions.getAction(target);
		double e = eval.set(a.upstream.point,a.downstream.point).evaluate();
		array.set(target,e);
	}
	protected double doGetTotal() {
		return array.getTotal();
	}
	protected double doGetContribution(int target){
		return array.get(target);
	}
}
