/*
 * Uses the raw overlap as energy, so cost grows linearly: an overlap of 10 scores 10.
 */
package cgc.cutenet.graphic.layout.layer;

public class LabelsDistanceEvaluation1st extends LabelsDistanceEvaluation {

    public String getName() {
        return "LabelsDistanceEvaluation1st";
    }

    public String getPrintable() {
        return "(Overwrap length)";
    }

    public double evaluate() {
        double e = overlap();
        return e;
    }

}
