/*
 * Combines four layer energies of a Layout2D into one weighted score: front line per substance,
 * plus orientation, layer distance and layer count per action. Each energy gets its evaluation
 * from FirstParameters, and each reading is multiplied by the matching weight there.
 * evaluate(substance) and getSubstanceContribution cover the same terms: the substance itself plus
 * each action listed for it in samap.
 */
package cgc.cutenet.graphic.layout.layer;

import cgc.cutenet.graphic.layout.Energy;
import cgc.cutenet.graphic.layout.Evaluater;
import cgc.cutenet.graphic.layout.Layout2D;

public class FirstEvaluater implements Evaluater {


    /**
     * samap[s] holds the action indices attached to substance s, and is null when s has none.
     */
    int[][] samap;
    int[][] asmap;

    FirstParameters param = null;

    FrontLineEnergy frontLineEnergy;
    OrientationEnergy orientationEnergy;
    LayerDistanceEnergy layerDistanceEnergy;
    LayerCountEnergy layerCountEnergy;


    public FirstEvaluater(Layout2D layout, FirstParameters param) {

	// create each energy object.
	frontLineEnergy = new FrontLineEnergy(layout);
	frontLineEnergy.setEvaluation(param.frontLineEvaluation);

	orientationEnergy = new OrientationEnergy(layout);
	orientationEnergy.setEvaluation(param.orientationEvaluation);

	layerDistanceEnergy = new LayerDistanceEnergy(layout);
	layerDistanceEnergy.setEvaluation(param.layerDistanceEvaluation);

	layerCountEnergy = new LayerCountEnergy(layout);
	layerCountEnergy.setEvaluation(param.layerCountEvaluation);

	// it is handy to have maps.
	samap = layout.getSubstanceActionMap();
	asmap = layout.getActionSubstanceMap();

	this.param = param;
    }


    /**
     * With the default weights of 1.0, a substance with two actions adds its front-line value plus
     * three readings per action, seven terms in all.
     */
    public double getSubstanceContribution(int substance) {

	double e = 0.0;
	e += frontLineEnergy.getContribution(substance) * param.varianceOfFrontLine;
	int[] actions = samap[substance];
	if (actions != null) {
	    for (int i = actions.length - 1; i >= 0; --i) {
		// get the action.
		int action = actions[i];
		e += orientationEnergy.getContribution(action) * param.varianceOfOrientation;
		e += layerDistanceEnergy.getContribution(action) * param.varianceOfLength;
		e += layerCountEnergy.getContribution(action) * param.varianceOfTotalLayers;
	    }
	}

	return e;
    }

    public double getTotalEnergy() {
	double e = 0.0;
	e += frontLineEnergy.getTotal() * param.varianceOfFrontLine;
	e += orientationEnergy.getTotal() * param.varianceOfOrientation;
	e += layerDistanceEnergy.getTotal() * param.varianceOfLength;
	e += layerCountEnergy.getTotal() * param.varianceOfTotalLayers;
	return e;
    }


    /**
     * Updates the substance's front-line entry, then the three action energies for each of its
     * actions. A null samap entry updates only the front line.
     */
    public void evaluate(int substance) {

	frontLineEnergy.update(substance);
	int[] actions = samap[substance];
	if (actions != null) {
	    for (int i = actions.length - 1; i >= 0; --i) {
		// get the action.
		int action = actions[i];
		orientationEnergy.update(action);
		layerDistanceEnergy.update(action);
		layerCountEnergy.update(action);
	    }
	}
    }

    public void evaluate() {
	frontLineEnergy.updateAll();
	orientationEnergy.updateAll();
	layerDistanceEnergy.updateAll();
	layerCountEnergy.updateAll();
    }

    public Energy[] getEnergies() {
	return new Energy[] {
	    frontLineEnergy,
	    orientationEnergy,
	    layerDistanceEnergy,
	    layerCountEnergy};
    }


}
