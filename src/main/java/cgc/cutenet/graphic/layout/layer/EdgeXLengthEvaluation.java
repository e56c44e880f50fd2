/*
 * Scores one edge by the square of the x difference between its upstream and downstream points.
 */
package cgc.cutenet.graphic.layout.layer;

import cgc.cutenet.graphic.layout.Action2D;
import cgc.cutenet.graphic.layout.Evaluation;

public class EdgeXLengthEvaluation implements Evaluation {

    Action2D edge = null;

    public EdgeXLengthEvaluation set(Action2D edge) {
	this.edge = edge;
	return this;
    }

    public String getName() {
	return "EdgeXLengthEvalution";
    }

    public String getPrintable() {
	return "(x(from) - x(to))^2";
    }

    /**
     * return the square of the edge x length.
     */
    public double evaluate() {
	double length 
	    = edge.upstream.point.x - edge.downstream.point.x;
	return length * length;
    }
}
