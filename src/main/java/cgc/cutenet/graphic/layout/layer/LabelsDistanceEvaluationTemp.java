/*
 * Raises the overlap to the power 2 / T², with T read from the TemperatureSource at each
 * evaluation. At T = 1 this is the squared overlap; at T = 2 an overlap of 16 scores 4.
 * setTemperatureSource must precede evaluate, since tempSource starts null.
 */
package cgc.cutenet.graphic.layout.layer;

import cgc.cutenet.graphic.layout.TemperatureSource;
import cgc.cutenet.graphic.layout.TemperatureUser;

public class LabelsDistanceEvaluationTemp extends LabelsDistanceEvaluation
    implements TemperatureUser {

    TemperatureSource tempSource = null;

    public String getName() {
        return "LabelsDistanceEvaluationTemp";
    }

    public String getPrintable() {
        return "(Overwrap length)^(2/(T^2))";
    }

    public double evaluate() {
        double e = overlap();
        double T = tempSource.getTemperature();
        return Math.pow(e, 2 / (T * T));
    }

    public void setTemperatureSource(TemperatureSource tempSource) {
        this.tempSource = tempSource;
    }

}
