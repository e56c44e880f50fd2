/*
 * Scores how close a node lies to an edge. The result is zero beyond a cutoff distance; inside it,
 * the result is the squared shortfall below the cutoff, carrying the sign of the signed distance
 * from GeometryTester.
 */
package cgc.cutenet.graphic.layout.spring;

import cgc.cutenet.graphic.layout.Action2D;
import cgc.cutenet.graphic.layout.Evaluation;
import cgc.cutenet.graphic.layout.GeometryTester;
import cgc.cutenet.graphic.layout.Substance2D;

public class NodeEdgeDistanceEvaluation implements Evaluation {
	protected Substance2D node = null;
	protected Action2D edge = null;

	double cutoffDistance = 10;

	public NodeEdgeDistanceEvaluation(){
		super();
	}

	public NodeEdgeDistanceEvaluation set(Substance2D node,Action2D edge){
		this.node = node;
		this.edge = edge;
		return this;
	}

	public void setCutoffDistance(double distance){
		cutoffDistance = distance;
	}

	public String getName(){
		return "NodeEdgeDistanceEvaluation(Square)";
	}

	public String getPrintable(){
		return "(cutoffDistance - distance)^2";
	}

	/**
	 * Returns true when s lies outside the span of a1 and a2 widened by the cutoff on both sides;
	 * with cutoff 10, a1=5 and a2=20, any s below -5 or above 30 is cut off.
	 */
	protected boolean cutoff(int a1,int a2,int s){
		double min,max;
		if( a1 < a2 ){
			min = a1 - cutoffDistance;
			max = a2 + cutoffDistance;
		}else{
			min = a2 - cutoffDistance;
			max = a1 + cutoffDistance;
		}
		if(min > s) return true;
		if(max < s) return true;
		return false;
	}

	public double evaluate(){
		// This cheap box test, first on x and then on y, skips the distance computation for nodes
		// far from the edge.
		if (cutoff(edge.upstream.point.x,edge.downstream.point.x,node.point.x)) {
			return 0;
		}
		if (cutoff(edge.upstream.point.y,edge.downstream.point.y,node.point.y)) {
			return 0;
		}
		double signedDistance = GeometryTester.signedDistance(node.point,edge);
		double sign = signedDistance < 0 ? -1 : 1;
		double distance = Math.abs(signedDistance);
		// With cutoff 10 and distance 4 the result is plus or minus 36, and a distance of exactly
		// 10 gives 0. A signed distance of zero counts as positive.
		if(distance < cutoffDistance){
			double v = cutoffDistance - distance;
			return sign * v*v;
		}
		return 0;
	}
}
