/*
 * Combines five weighted energies into one objective for a layered layout. Node spacing, label
 * spacing and the node side of node-edge distance are charged per substance; edge intersection,
 * edge x-length and the edge side of node-edge distance are charged per action. The constructor
 * configures the evaluations held in SecondParameters and binds each one to its energy. The
 * evaluate methods refresh the energies' cached values, and getSubstanceContribution and
 * getTotalEnergy read those values, so evaluate has to run after nodes move and before energies
 * are read.
 */
package cgc.cutenet.graphic.layout.layer;

import cgc.cutenet.graphic.layout.Energy;
import cgc.cutenet.graphic.layout.Evaluater;
import cgc.cutenet.graphic.layout.Layout2D;
import cgc.cutenet.graphic.layout.TemperatureUser;

public class SecondEvaluater implements Evaluater {

	int[][] samap;
	SecondParameters param;
	LayerNodesManager layerManager;
	NodesDistanceEnergy nodesDistanceEnergy;
	EdgesIntersectionEnergy edgesIntersectionEnergy;
	EdgeXLengthEnergy edgeXLengthEnergy;
	NodeEdgeDistanceEnergy nodeEdgeDistanceEnergy;
	LabelsDistanceEnergy labelsDistanceEnergy;

	public SecondEvaluater(Layout2D l, SecondParameters param, LayerNodesManager layerManager){
		this.layerManager = layerManager;
		// Shared parameter values are pushed into the evaluations before the energies are built; a
		// null evaluation is skipped here.
		if (param.nodeEdgeDistanceEvaluation != null)
			param.nodeEdgeDistanceEvaluation.setCutoffDistance(param.nodeEdgeDistanceThreshold);
		if (param.nodesDistanceEvaluation != null)
			param.nodesDistanceEvaluation.setExpectedDistance(param.bestNodesDistance);
		// Evaluations that implement TemperatureUser take their temperature from the cooldown in
		// param.cooldown.
		if (param.nodesDistanceEvaluation instanceof TemperatureUser)
			((TemperatureUser)param.nodesDistanceEvaluation)
				.setTemperatureSource(param.cooldown);
		if (param.labelsDistanceEvaluation instanceof TemperatureUser)
			((TemperatureUser)param.labelsDistanceEvaluation)
				.setTemperatureSource(param.cooldown);

		nodesDistanceEnergy = new NodesDistanceEnergy(l, layerManager);
		nodesDistanceEnergy.setEvaluation(param.nodesDistanceEvaluation);

		edgesIntersectionEnergy = new EdgesIntersectionEnergy(l);
		edgesIntersectionEnergy.setEvaluation(param.edgesIntersectionEvaluation);

		edgeXLengthEnergy = new EdgeXLengthEnergy(l);
		edgeXLengthEnergy.setEvaluation(param.edgeXLengthEvaluation);

		nodeEdgeDistanceEnergy = new NodeEdgeDistanceEnergy(l);
		nodeEdgeDistanceEnergy.setEvaluation(param.nodeEdgeDistanceEvaluation);
		nodeEdgeDistanceEnergy.setCutoffDistance(param.nodeEdgeDistanceThreshold);

		labelsDistanceEnergy = new LabelsDistanceEnergy(l, layerManager);
		labelsDistanceEnergy.setEvaluation(param.labelsDistanceEvaluation);
		labelsDistanceEnergy.setLabelsPadding(param.labelsPadding);


		// Maps each substance index to the indices of its actions; a row may be null, which the
		// loops below treat as having no actions.
		samap = l.getSubstanceActionMap();
		this.param = param;
	}

	public double getSubstanceContribution(int substance){
		double e = 0;
		// Each energy is scaled by its weight; with every weight at its default of 1.0 this is a
		// plain sum.
		e += nodesDistanceEnergy.getContribution(substance) * param.varianceOfNodesDistance;
		e += labelsDistanceEnergy.getContribution(substance) * param.varianceOfLabelsDistance;
		// The node-edge weight is applied both to the substance side here and to the action side
		// in the loop below.
		e += nodeEdgeDistanceEnergy.getSubstanceContribution(substance) * param.varianceOfNodeEdgeDistance;

		int[] actions = samap[substance];
		if(actions!=null){
			for(int i=actions.length-1;i>=0;i--){
				int action = actions[i];
				e += edgesIntersectionEnergy.getContribution(action) * param.varianceOfEdgesIntersection;
				e += edgeXLengthEnergy.getContribution(action) * param.varianceOfEdgeXLength;
				e += nodeEdgeDistanceEnergy.getActionContribution(action) * param.varianceOfNodeEdgeDistance;
			}
		}
		return e;
	}

	public double getTotalEnergy(){
		double e = 0;
		e += nodesDistanceEnergy.getTotal() * param.varianceOfNodesDistance;
		e += edgesIntersectionEnergy.getTotal() * param.varianceOfEdgesIntersection;
		e += edgeXLengthEnergy.getTotal() * param.varianceOfEdgeXLength;
		e += nodeEdgeDistanceEnergy.getTotal() * param.varianceOfNodeEdgeDistance;
		e += labelsDistanceEnergy.getTotal() * param.varianceOfLabelsDistance;
		return e;
	}

	public void evaluate(int substance){
		// The layer manager is refreshed before the node and label energies, which were
		// constructed with it.
		layerManager.update(substance);
		nodesDistanceEnergy.update(substance);
		labelsDistanceEnergy.update(substance);
		nodeEdgeDistanceEnergy.updateSubstance(substance);

		int[] actions = samap[substance];
		if(actions!=null){
			for(int i=actions.length-1;i>=0;i--){
				int action = actions[i];
				edgesIntersectionEnergy.update(action);
				edgeXLengthEnergy.update(action);
				nodeEdgeDistanceEnergy.updateAction(action);
			}
		}
	}

	public void evaluate(){
		layerManager.updateAll();
		nodesDistanceEnergy.updateAll();
		edgesIntersectionEnergy.updateAll();
		edgeXLengthEnergy.updateAll();
		nodeEdgeDistanceEnergy.updateAll();
		labelsDistanceEnergy.updateAll();
	}

	public Energy[] getEnergies(){
		// Builds a new array on each call, always in this order.
		return new Energy[]{
			nodesDistanceEnergy,
			edgesIntersectionEnergy,
			edgeXLengthEnergy,
			nodeEdgeDistanceEnergy,
			labelsDistanceEnergy
		};
	}
}
