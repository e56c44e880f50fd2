/*
 * Replaces the absolute value with the square, so y = -3 costs 9 instead of 3.
 */
package cgc.cutenet.graphic.layout.layer;

public class FrontLineSquareEvaluation extends FrontLineEvaluation {

    public String getName() {
	return "FrontLineSquareEvaluation"; 
    }

    public String getPrintable() {
	return "y^2";
    }

    public double evaluate() {
	return y * y;
    }

}
