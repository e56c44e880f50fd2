/*
 * Positions nodes horizontally inside their layers by treating weighted evaluation scores as a
 * signed force and moving each node to where that force is near zero. initialize must run first:
 * it copies the evaluations and weights, configures the evaluations and builds the layer manager
 * and the substance-to-action map that calcEnergy reads. doLayout then sweeps the substances
 * repeatedly, and findOptimum brackets each node's zero-force x and bisects toward it.
 */
package cgc.cutenet.graphic.layout.spring;

import cgc.cutenet.graphic.layout.AbstractLayouter;
import cgc.cutenet.graphic.layout.Action2D;
import cgc.cutenet.graphic.layout.Action2DList;
import cgc.cutenet.graphic.layout.Layout2D;
import cgc.cutenet.graphic.layout.Substance2D;
import cgc.cutenet.graphic.layout.Substance2DList;
import cgc.cutenet.graphic.layout.layer.LayerNodesManager;

/**
 * A layouter that moves nodes along x within their layers until the spring energy is balanced.
 */
public class SpringXLayouter
 extends AbstractLayouter
 {

/**
 * Initialize itself with the parameter objects and a Layout2D.
 */
public void initialize(SpringXParameters param, Layout2D layout) {
	this.layout = layout;
	
	minMove = param.minMove;
	maxCycles = param.maxCycles;
	
	nodesDistance = param.nodesDistanceEvaluation;
	edgeLength = param.edgeXLengthEvaluation;
	labelsOverlap = param.labelsDistanceEvaluation;
	nodeEdgeDistance = param.nodeEdgeDistanceEvaluation;
	
	varNodesDistance = param.varianceForNodesDistance;
	varEdgeLength = param.varianceForEdgeXLength;
	varLabelsOverlap = param.varianceForLabelsOverlap;
	varNodeEdgeDistance = param.varianceForNodeEdgeDistance;

	if( nodesDistance != null )
		nodesDistance.setExpectedDistance(param.bestNodesDistance);

	if( labelsOverlap != null ) {
		labelsOverlap.setPadding(param.labelPadding);
		labelsOverlap.setLabelWidths(layout.substanceLabelWidth);
		}

	if( nodeEdgeDistance != null )
		nodeEdgeDistance.setCutoffDistance(param.nodeEdgeThreshold);

	// Index numbers are refreshed before the map is fetched, because calcEnergy looks up samap by
	// sub.index.
	layout.updateIndexNumbers();
	samap = layout.getSubstanceActionMap();
	
	layerManager = new LayerNodesManager(layout);
	}
	

public String getPrintable(){
	return "Spring X Layout";
	}

/**
 * Returns a signed sum: each term adds its evaluation times its weight, and a term is skipped when
 * its evaluation is null or its weight is exactly 0.0. Only the immediate left and right layer
 * neighbours enter the distance and label terms, so a node alone in its layer gets neither.
 */
double calcEnergy(Substance2D sub) {

	int i = layerManager.getIndexInALayer(sub);
	Substance2D[][] layers = layerManager.getData();
	int layerIndex = layerManager.getLayerIndex(sub);
	Substance2D[] layer = layers[layerIndex];

	double force = 0.0;

	if( nodesDistance != null && varNodesDistance != 0.0 ) {
		if( i>0 ) {
			Substance2D left = layer[i-1];
			double value =  nodesDistance.set(sub, left).evaluate();
			force += value * varNodesDistance;
			}

		if( i<layer.length-1 ) {
			Substance2D right = layer[i+1];
			double value =  nodesDistance.set(sub, right).evaluate();
			force += value * varNodesDistance;
			}
		}

	if( labelsOverlap != null && varLabelsOverlap != 0.0 ) {
		if( i>0 ) {
			Substance2D left = layer[i-1];
			double value =  labelsOverlap.set(sub, left).evaluate();
			force += value * varLabelsOverlap;
			}

		if( i<layer.length-1 ) {
			Substance2D right = layer[i+1];
			double value =  labelsOverlap.set(sub, right).evaluate();
			force += value * varLabelsOverlap;
			}
		}
	
	if( nodeEdgeDistance != null && varNodeEdgeDistance != 0.0 ) {

		for( int k = layout.actions.size()-1; k>=0; k-- ) {
			Action2D act = layout.actions.getAction(k);

			// For an edge touching sub, every other substance's distance to that edge is
			// subtracted, skipping the edge's own endpoints; for any other edge, sub's own
			// distance to it is added.
			if( act.upstream == sub || act.downstream == sub )
			for( int s = layout.substances.size()-1; s>=0; s-- ) {
				Substance2D actsub = layout.substances.getSubstance(s);

				if( act.upstream   == actsub || act.downstream == actsub )
					continue;

				double value =  nodeEdgeDistance.set(actsub, act).evaluate();
				force -= value * varNodeEdgeDistance;
				}

			else {
				double value =  nodeEdgeDistance.set(sub, act).evaluate();
				force += value * varNodeEdgeDistance;
				}
			} // act

		}


	if( edgeLength != null && varEdgeLength != 0.0 ) {
		int [] actionIndices = samap[sub.index];

		// A null or empty samap entry adds no edge-length term.
		if( actionIndices != null && actionIndices.length > 0 ) {
			Action2DList acts = layout.actions;

			for( int k = actionIndices.length-1; k>=0; k-- ) {
				int actionIndex = actionIndices[k];
				Action2D act = acts.getAction(actionIndex);

				double value = edgeLength.set(sub, act).evaluate();
				force += value * varEdgeLength;
				}
			}
		} // edgeLength

	return force;
}	

protected int minMove;
protected int maxCycles;

protected LayerNodesManager layerManager;

protected NodesDistanceEvaluation nodesDistance;
protected EdgeXLengthEvaluation edgeLength;
protected LabelsDistanceEvaluation labelsOverlap;
protected NodeEdgeDistanceEvaluation nodeEdgeDistance;

protected double varNodesDistance = 1, varEdgeLength = 1
		, varLabelsOverlap = 1, varNodeEdgeDistance = 1;
		
protected int [][] samap;


/**
 * Each cycle runs findOptimum on every substance, last to first, and keeps the largest absolute x
 * move. The loop stops after maxCycles cycles or once that move falls below minMove; with minMove
 * 1 that means a cycle where no node moved.
 */
public void doLayout() {
	
	int cycles = 0;
	while( cycles < maxCycles ) {
		
		Substance2DList subs = layout.substances;
		int maxMove = 0;

		for( int s = subs.size()-1; s>=0; s-- ) {
			Substance2D sub = subs.getSubstance(s);
			int move = findOptimum(sub);
			maxMove = Math.max(maxMove, Math.abs(move));
			}

		cycles++;
		
		if( maxMove < minMove ) {
			System.out.println("Maximum move was too small ("+ maxMove +")."); 
			System.out.println("  Stop at cycle "+ cycles +".");
			break;
			}
	
		} // while 
	} // doLayout

/**
 * moveStep is the stride for walking an end-of-layer node outward; forceThreshold is the magnitude
 * below which the force counts as balanced.
 */
final int moveStep = 100;
double forceThreshold = 0.01;
int findOptimum(Substance2D sub) {
	int oldX = sub.point.x;

	double force = calcEnergy(sub);
	if( Math.abs(force) < forceThreshold )
		return sub.point.x - oldX;

	int low, high;
	low = high = -1;
	int step = moveStep;

	Substance2D [] layer = layerManager.getLayer(sub);
	int i = layerManager.getIndexInALayer(sub);
	
	// A positive force pushes right: with a right neighbour the interval is the gap up to it; at
	// the layer's right end the node steps right by moveStep until the force turns negative or
	// falls below the threshold. The negative case mirrors this leftward.
	if( force > 0 ) {
		if( i < layer.length-1 ) {
			low = sub.point.x;
			Substance2D right = layer[i+1];
			high = right.point.x;
			}
		else {
			while( Math.abs(force) >= forceThreshold && force > 0) {
				low = sub.point.x;
				sub.point.x += step;
				layerManager.update(sub);
				
				force = calcEnergy(sub);
				high = sub.point.x;
				}
			}
		} // force > 0

	else { // force < 0
		if( i > 0 ) {
			high = sub.point.x;
			Substance2D left = layer[i-1];
			low = left.point.x;
			}
		else {
			while( Math.abs(force) >= forceThreshold && force < 0) {
				high = sub.point.x;
				sub.point.x -= step;
				layerManager.update(sub);
				
				force = calcEnergy(sub);
				low = sub.point.x;
				}
			}
		} // force < 0

	if( Math.abs(force) < forceThreshold )
		return sub.point.x - oldX;

	// bisect between low and high until the force is balanced
	while( Math.abs(force) >= forceThreshold
			&& Math.abs(high - low) > 1 ) {
		// Integer midpoint; a negative force moves high down, otherwise low moves up. Example: low
		// 0, high 100 tries 50; if negative, next tries 25. The search ends once the bracket is
		// one unit wide.
		sub.point.x = (low + high) /2;
		layerManager.update(sub);
		
		force = calcEnergy(sub);
		
		if( force < 0 )
			high = sub.point.x;
		else
			low = sub.point.x;
		}

	// The net x change is what doLayout compares with minMove.
	return sub.point.x - oldX;
	} // findOptimum

}
