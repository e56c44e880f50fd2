/*
 * Cubes the base squared overlap to give the sixth power: an overlap of 2 scores 64.
 */
package cgc.cutenet.graphic.layout.layer;

public class LabelsDistanceEvaluation6th extends LabelsDistanceEvaluation {

    public String getName() {
        return "LabelsDistanceEvaluation6th";
    }

    public String getPrintable() {
        return "(Overwrap length)^6";
    }

    public double evaluate() {
        double e = super.evaluate();
        return e * e * e;
    }

}
