/*
 * Scores a pair of edges 1.0 when GeometryTester reports them crossed and 0.0 otherwise, so adding
 * up the scores counts crossings.
 */
package cgc.cutenet.graphic.layout.layer;

import cgc.cutenet.graphic.layout.Action2D;
import cgc.cutenet.graphic.layout.Evaluation;
import cgc.cutenet.graphic.layout.GeometryTester;

public class EdgesIntersectionEvaluation implements Evaluation {

    Action2D edge1 = null;
    Action2D edge2 = null;

    public EdgesIntersectionEvaluation set(Action2D edge1, Action2D edge2) {
	this.edge1 = edge1;
	this.edge2 = edge2;
	return this;
    }

    public String getName() {
	return "EdgesIntersectionEvaluation";
    }

    public String getPrintable() {
	return "1.0 for every intersection";
    }

    /**
     * return whether two edges intersects or not.
     */
    public double evaluate() {
	return GeometryTester.areCrossed(edge1, edge2) ? 1.0 : 0.0;
    }

}
