package cgc.cutenet.graphic.layout.spring;

/**
 * The cluster of parameters for SpringXLayouter<br>
 * <li>minMove is the minimum change in node x location to be "effective" and used in convergence test.
 * <li>maxCycles is the maximum number of iterative loops.
 * 
 * <li>The var* represent the weight factor for different evaluation encode of the energy between nodes.
 * 
 * <li>bestNodesDistance is desired distance between adjacent nodes, that minimize NodeDistanceEvaluation.
 * <li>nodeEdgeThreshold is the distance threshold below which to minimize NodeEdgeDistanceEvaluation. 
 */
public class SpringXParameters {

	/**
	 * A cycle whose largest move is below this ends the layout. With 1, it ends only when no node
	 * moved.
	 */
	public int minMove = 1;

	public int maxCycles = 1000;

	/**
	 * The var* values are weights. A weight of 0 turns that term off, and so does a null
	 * evaluation.
	 */
	public double varianceForNodesDistance = 1;
	public double varianceForEdgeXLength = 1;
	public double varianceForLabelsOverlap = 1;
	public double varianceForNodeEdgeDistance = 1;

	public NodesDistanceEvaluation nodesDistanceEvaluation;
	public EdgeXLengthEvaluation edgeXLengthEvaluation;
	public LabelsDistanceEvaluation labelsDistanceEvaluation;
	public NodeEdgeDistanceEvaluation nodeEdgeDistanceEvaluation;

	/**
	 * These three are applied only to evaluations that are non-null.
	 */
	public int labelPadding = 20;
	public double bestNodesDistance = 50;
	public double nodeEdgeThreshold = 20;

}
