/*
 * Squares the base squared overlap to give the fourth power: an overlap of 2 scores 16.
 */
package cgc.cutenet.graphic.layout.layer;

public class LabelsDistanceEvaluation4th extends LabelsDistanceEvaluation {

    public String getName() {
        return "LabelsDistanceEvaluation4th";
    }

    public String getPrintable() {
        return "(Overwrap length)^4";
    }

    public double evaluate() {
        double e = super.evaluate();
        return e * e;
    }

}
