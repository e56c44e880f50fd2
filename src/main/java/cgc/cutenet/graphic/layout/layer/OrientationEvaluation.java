/*
 * Scores an edge 1.0 when its from-y is at least its to-y and 0.0 otherwise, so summed scores
 * count such edges.
 */
package cgc.cutenet.graphic.layout.layer;

import cgc.cutenet.graphic.layout.Evaluation;
import cgc.cutenet.graphic.layout.Point2D;

public class OrientationEvaluation implements Evaluation {
	private int from = 0;
	private int to = 0;

	public OrientationEvaluation(){
		super();
	}

	public OrientationEvaluation set(int from,int to){
		this.from = from;
		this.to = to;
		return this;
	}

	/**
	 * Only the y coordinates are kept; for from.y=3 and to.y=1, evaluate gives 1.0.
	 */
	public OrientationEvaluation set(Point2D from,Point2D to){
		this.from = from.y;
		this.to = to.y;
		return this;
	}

	public String getName(){
		return "OrientationEvaluation";
	}

	public String getPrintable(){
		return "y(from) >= y(to) ? 1.0 : 0.0";
	}

	public double evaluate(){
		return from >= to ? 1.0 : 0.0;
	}


}
