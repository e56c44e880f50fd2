/*
 * Greedy refinement step for annealing: for one substance it samples several candidate points
 * around the current one, keeps the candidate with the lowest contribution, and moves there only
 * if that is no higher than the current contribution. Diagnostics go to standard error when
 * re-evaluating at an unchanged point alters the contribution or when the total energy rises after
 * the step.
 */
package cgc.cutenet.graphic.layout.annealing;

import cgc.cutenet.graphic.layout.Inspector;
import cgc.cutenet.graphic.layout.Layout2D;
import cgc.cutenet.graphic.layout.Optimizer;
import cgc.cutenet.graphic.layout.Point2D;

/**
 * Fine Optimizer
 */

public 
class AnnealingFineOptimizer extends AnnealingOptimizer {

    protected final Point2D theBestPoint = new Point2D();
    protected static final double infinity = 1 / 0.0;

    public AnnealingFineOptimizer(AnnealingTuningParameters param, AnnealingEvaluater evaluater, Layout2D layout, Inspector inspector) {
        super(param, evaluater, layout, inspector);
    }
    /**
     * Acceptance is deterministic, so probability and threshold are set to -1; equal energies are
     * accepted.
     */
    protected boolean doJudge() {
	testState.probability = -1;
	testState.threshold   = -1;
	return testState.newEnergy <= testState.oldEnergy;
    }
    protected void doTrial(int substance) {
        double oldE = evaluater.getTotalEnergy();
	testState.oldPoint.copyFrom(testState.substance.point);
	testState.oldEnergy = evaluater.getSubstanceContribution(substance);
        evaluater.evaluate(substance);
	double reEvalContrib = evaluater.getSubstanceContribution(substance);
	if (reEvalContrib != testState.oldEnergy) {
	    System.err.println("reEval : "+reEvalContrib);
	    System.err.println("oldEnergy : "+testState.oldEnergy);
	    System.err.println("");
	}

	callInspector(testState.setStage(Optimizer.State.TEST_START));
	double theBestEnergy = Double.MAX_VALUE;
        // Each candidate is generated from the old point, not the previous candidate, and a later
        // candidate of equal energy replaces an earlier best. If trial is 0 the best energy stays
        // at Double.MAX_VALUE and the move is rejected unless the old contribution is that large.
        for(int i = 0; i < ((AnnealingTuningParameters)param).trial; i++) {
            generateNewPoint(testState.newPoint, testState.oldPoint, state.temperature);
	    testState.substance.point.copyFrom(testState.newPoint);
	    evaluater.evaluate(substance);
	    testState.newEnergy = evaluater.getSubstanceContribution(substance);
	    if (testState.newEnergy <= theBestEnergy) {
	        theBestEnergy = testState.newEnergy;
	        theBestPoint.copyFrom(testState.newPoint);
	    }
	}
	testState.newPoint.copyFrom(theBestPoint);
	testState.newEnergy = theBestEnergy;
	testState.accepted = doJudge();
	// Either way the substance is re-evaluated at its final point so the stored terms match its
	// position rather than the last candidate tried.
	if (!testState.accepted) {
	    testState.substance.point.copyFrom(testState.oldPoint);
	    evaluater.evaluate(substance);
	} else {
	    testState.substance.point.copyFrom(testState.newPoint);
	    evaluater.evaluate(substance);
	}
        double newE = evaluater.getTotalEnergy();
	if (newE > oldE) {
	    double newC = evaluater.getSubstanceContribution(substance);
	    System.err.println("cycle : "+state.cycle+", substance : "+substance);
	    System.err.println("  new ("+newE+") > old ("+oldE+"), diff("+(newE-oldE)+")");
	    System.err.println("  newC("+newC+"), oldC("+testState.oldEnergy+"), diff("+(newC-testState.oldEnergy)+")");
	}
    }
}
