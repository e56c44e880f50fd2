/*
 * Squares the same deviation, (|to - from| - 1)²: from 2 to 5 scores 4, a same-layer edge scores 1
 * and adjacent layers score 0.
 */
package cgc.cutenet.graphic.layout.layer;

public class LayerDistanceSquareEvaluation extends LayerDistanceEvaluation {

    public String getName(){
        return "LayerDistanceSquareEvaluation";
    }

    public String getPrintable(){
        return "(| y(from) - y(to) | - 1)^2";
    }

    public double evaluate(){
        double v = Math.abs(to - from) - 1;
        return v*v;
    }

}
