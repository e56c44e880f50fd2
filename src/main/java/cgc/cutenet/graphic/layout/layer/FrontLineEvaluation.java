/*
 * Scores a y coordinate by its absolute value, so a point at y = -3 costs 3 and one at y = 0 costs
 * nothing.
 */
package cgc.cutenet.graphic.layout.layer;

import cgc.cutenet.graphic.layout.Evaluation;
import cgc.cutenet.graphic.layout.Point2D;

public class FrontLineEvaluation implements Evaluation {

    int y = 0;

    public String getName() {
	return "FrontLineEvaluation";
    }

    public String getPrintable() {
	return "| y |";
    }

    public double evaluate() {
	return Math.abs(y);
    }

    public FrontLineEvaluation set(int y) {
	this.y = y;
	return this;
    }

    public FrontLineEvaluation set(Point2D p) {
	this.y = p.y;
	return this;
    }

}
