/*
 * Scores the layer span as the absolute difference of max and min: min 1 and max 5 score 4. set
 * stores both values and returns this for chaining.
 */
package cgc.cutenet.graphic.layout.layer;

import cgc.cutenet.graphic.layout.Evaluation;

public class LayerCountEvaluation implements Evaluation {

    int min = 0;
    int max = 0;

    public LayerCountEvaluation(){
    }

    public LayerCountEvaluation set(int min, int max){
	this.min = min;
	this.max = max;
        return this;
    }

    public String getName() {
        return "LayerCountEvaluation";
    }

    public String getPrintable() {
        return "| y(max) - y(min) |";
    }

    public double evaluate() {
	return Math.abs(max - min);
    }

}
