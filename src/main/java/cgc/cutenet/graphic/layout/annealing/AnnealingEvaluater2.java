/*
 * Replaces the Gaussian terms with inverse-square ones: disconnected pairs and substances beside
 * actions score expectedVariance2/d², connected pairs add a quadratic spring expectedVariance·d²
 * to that repulsion, and the avoid-area and out-of-bounds penalties are inherited unchanged.
 */
package cgc.cutenet.graphic.layout.annealing;

import cgc.cutenet.graphic.layout.Action2D;
import cgc.cutenet.graphic.layout.GeometryTester;
import cgc.cutenet.graphic.layout.Layout2D;
import cgc.cutenet.graphic.layout.Substance2D;

import java.rmi.RemoteException;

public 
class AnnealingEvaluater2 extends AnnealingEvaluater {

    public AnnealingEvaluater2(AnnealingParameters param, Layout2D layout) throws RemoteException {
        super(param, layout);
    }
    protected double calcEnergyForConnectedEdge(double distance) {
	return param.expectedVariance * distance * distance
               + calcEnergyForDisconnectedEdge(distance);
    }
    protected double calcEnergyForDisconnectedEdge(double distance) {
	double e = 0.0;
        // A zero distance yields Double.MAX_VALUE instead of dividing by zero; with
        // expectedVariance2 100, distance 10 gives 1 and distance 5 gives 4.
        if (distance == 0.0) {
            e = Double.MAX_VALUE;
        } else {
            e = param.expectedVariance2/(distance*distance);
        }
	return e;
    }
    protected double calcOfflimitPenalty(int substance) {
        return super.calcOfflimitPenalty(substance);
    }
    protected double calcOutOfBoundsPenalty(int substance) {
        return super.calcOutOfBoundsPenalty(substance);
    }
    protected double calcEnergyBetweenASubstanceAndAnAction(Substance2D substance, Action2D action) {
	double e = 0;
	if (action.upstream != substance && action.downstream != substance) {
	    if (GeometryTester.isAside(substance.point, action)) {
		double distance = calcDistance(substance, action);
                if (distance == 0) {
                    e = Double.MAX_VALUE;
                } else {
                    e = param.expectedVariance2/(distance*distance);
                }
	    }
	}
	return e;
    }
}
