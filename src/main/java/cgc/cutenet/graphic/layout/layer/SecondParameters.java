package cgc.cutenet.graphic.layout.layer;

import cgc.cutenet.graphic.layout.Cooldown;
import cgc.cutenet.graphic.layout.ProportionalCooldown;

/**
 * Plain public fields. The weights are read on every energy query. The cutoff, expected distance,
 * padding and cooldown are applied only when a SecondEvaluater is constructed.
 */
public class SecondParameters {

	//兄弟ノード間に働くエネルギーの重み係数 Weight for nodes-distance energy
	public double varianceOfNodesDistance = 1.0;
	//全てのエッジとノード間に働くエネルギーの重み係数 Weight for each node-edge energy
	public double varianceOfNodeEdgeDistance = 1.0;
	//全てのエッジ間に働くエネルギーの重み係数 Weight for each edge-edge energy
	public double varianceOfEdgesIntersection = 1.0;
	//全てのエッジの長さに働くエネルギーの重み係数 Weight for each edges-length energy
	public double varianceOfEdgeXLength = 1.0;
	//全ての文字列の間に働くエネルギーの重み係数 Weight for each label distance energy
	public double varianceOfLabelsDistance = 1.0;


	//兄弟ノードエネルギー Distance evaluation for"nodes-distance-energy"
	public double bestNodesDistance = 10.0;

	//レイヤー間エッジとノードの距離エネルギーのパラメーター Parameters for "node-edge-distance-energy"
	public double nodeEdgeDistanceThreshold = 10.0;

	//Padding-value for "labels-distance-energy"
	public int labelsPadding = 5;

	//酔歩の初期値 The initial-temperature for likeSA optimizer
	public double initialTemperature = 1.0;

	//Number of cycles between cooling steps
	public int cyclesBetweenCooling = 1;

	//酔歩の最大反復回数 The maximum number of the perturbation-cycles for likeSA optimizer
	public int maximumCycles = 1000;

	//酔歩の最大移動量 Maximum jump-size for likeSA optimizer
	public double maximumJump = 100.0;

	//乱数種 The random-seed value
	public long randomSeed = 0;



	/**
	 * These default instances are changed by the SecondEvaluater constructor, and every evaluater
	 * built from this object shares them.
	 */
	public NodesDistanceEvaluation nodesDistanceEvaluation = new NodesDistanceEvaluation();
	public NodeEdgeDistanceEvaluation nodeEdgeDistanceEvaluation = new NodeEdgeDistanceEvaluation();
	public EdgesIntersectionEvaluation edgesIntersectionEvaluation = new EdgesIntersectionEvaluation();
	public EdgeXLengthEvaluation edgeXLengthEvaluation = new EdgeXLengthEvaluation();
	public LabelsDistanceEvaluation labelsDistanceEvaluation = new LabelsDistanceEvaluation();
	/**
	 * Passed to evaluations that implement TemperatureUser.
	 */
	public Cooldown cooldown = new ProportionalCooldown();
}
