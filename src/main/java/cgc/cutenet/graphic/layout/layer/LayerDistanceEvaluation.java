/*
 * Penalises an edge by how far its vertical length differs from one layer, | |to - from| - 1 |, so
 * an edge between adjacent layers scores 0. Example: from 2 to 5 scores 2, and an edge within one
 * layer scores 1.
 */
package cgc.cutenet.graphic.layout.layer;

import cgc.cutenet.graphic.layout.Evaluation;
import cgc.cutenet.graphic.layout.Point2D;

public class LayerDistanceEvaluation implements Evaluation {

    protected int from = 0;
    protected int to = 0;

    public LayerDistanceEvaluation(){
    }

    public LayerDistanceEvaluation set(int from, int to){
        this.from = from;
        this.to = to;
        return this;
    }

    /**
     * Only the y coordinates are kept; x plays no part.
     */
    public LayerDistanceEvaluation set(Point2D from, Point2D to){
        this.from = from.y;
        this.to = to.y;
        return this;
    }

    public String getName() {
        return "LayerDistanceEvaluation";
    }

    public String getPrintable() {
        return "| | y(from) - y(to) | - 1|";
    }

    public double evaluate() {
	return Math.abs(Math.abs(to - from) - 1);
    }

}
