/*
 * Scores an edge by the signed square of its horizontal length, measured from the given substance
 * toward the edge's other end.
 */
package cgc.cutenet.graphic.layout.spring;

import cgc.cutenet.graphic.layout.Action2D;
import cgc.cutenet.graphic.layout.Evaluation;
import cgc.cutenet.graphic.layout.Substance2D;

public class EdgeXLengthEvaluation implements Evaluation {
	Action2D edge = null;
	Substance2D sub = null;

	public EdgeXLengthEvaluation set(Substance2D sub,Action2D edge){
		this.edge = edge;
		this.sub = sub;
		return this;
	}

	public String getName(){
		return "EdgeXLengthEvalution";
	}

	public String getPrintable(){
		return "+-(x(from) - x(to))^2";
	}

	public double evaluate(){
		// Any sub that is not the upstream end is measured from downstream. Example: upstream x=2
		// and downstream x=5 give 9 when sub is upstream and -9 otherwise.
		double length = sub == edge.upstream ?
			  (edge.downstream.point.x - edge.upstream.point.x)
			: (edge.upstream.point.x   - edge.downstream.point.x);
		double sign = length < 0 ? -1.0 : 1.0;
		return sign * length * length;
	}
}
