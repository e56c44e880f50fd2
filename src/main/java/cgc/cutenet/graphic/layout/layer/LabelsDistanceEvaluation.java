/*
 * Computes a penalty for two label intervals on one axis, where label 1 is expected to lie left of
 * label 2. set stores the four edges and returns this for chaining. overlap measures how far label
 * 1 reaches into label 2, and evaluate turns that into energy, here its square. Subclasses
 * override evaluate only.
 */
package cgc.cutenet.graphic.layout.layer;

import cgc.cutenet.graphic.layout.Evaluation;

public class LabelsDistanceEvaluation implements Evaluation {


    int x1L = 0;
    int x1R = 0;
    int x2L = 0;
    int x2R = 0;

    public LabelsDistanceEvaluation() {
    }

    public LabelsDistanceEvaluation set(int x1L, int x1R, int x2L, int x2R) {
        this.x1L = x1L;
        this.x1R = x1R;
        this.x2L = x2L;
        this.x2R = x2R;
        return this;
    }

    public String getName() {
        return "LabelsDistanceEvaluation";
    }

    public String getPrintable() {
        return "(Overwrap length)^2";
    }

    public double overlap() {
        // x1L -- x1R --- x2L -- x2R
        if (x1R <= x2L) {
            return 0;
        }

        return x1R - x2L;
    }

    public double evaluate() {
        double d = overlap();
        return d * d;
    }

}
