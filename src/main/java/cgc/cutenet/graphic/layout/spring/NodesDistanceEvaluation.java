/*
 * Scores the horizontal spacing of two substances against an expected distance, as a signed square
 * of the difference.
 */
package cgc.cutenet.graphic.layout.spring;

import cgc.cutenet.graphic.layout.Evaluation;
import cgc.cutenet.graphic.layout.Substance2D;

public class NodesDistanceEvaluation implements Evaluation {
	double expectedDistance = 10;
	Substance2D sub;
	Substance2D sub2;
	int x2 = 0;

	public void setExpectedDistance(double distance){
		expectedDistance = distance;
	}

	public NodesDistanceEvaluation set(Substance2D sub,Substance2D theOther){
		this.sub = sub;
		this.sub2 = theOther;
		return this;
	}

	public String getName(){
		return "NodesDistanceEvaluation";
	}

	public String getPrintable(){
		return "+-(IdealDistance - |(x1 - x2)|)^2";
	}

	public double evaluate(){
		int x = sub.point.x;
		int x2 = sub2.point.x;
		// Example with expected distance 10: sub at 0 and sub2 at 4 give distance 6 and a result
		// of -36, while sub2 at 15 gives distance -5 and 25. Equal x counts as direction 1.
		double direction = x > x2? -1.0 : 1.0;
		double distance = expectedDistance - Math.abs(x - x2);
		// sign flips once the nodes are farther apart than expected
		double attracted = distance < 0 ? 1.0 : -1.0;
		return direction * attracted * distance * distance;
	}
}
