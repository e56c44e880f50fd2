/*
 * Scales the sixth-power overlap by the initial temperature minus the current temperature, both
 * read from a TemperatureSource at each evaluation. The penalty is therefore zero at the initial
 * temperature and grows as the temperature falls below it. tempSource starts null, so
 * setTemperatureSource must be called before evaluate.
 */
package cgc.cutenet.graphic.layout.layer;

import cgc.cutenet.graphic.layout.TemperatureSource;
import cgc.cutenet.graphic.layout.TemperatureUser;

public class LabelsDistanceEvaluation6thTemp extends LabelsDistanceEvaluation6th
    implements TemperatureUser {

    TemperatureSource tempSource = null;

    public String getName() {
        return "LabelsDistanceEvaluation6thTemp";
    }

    public String getPrintable() {
        return "(Overwrap length)^6 * (Tinit - T)";
    }

    public double evaluate() {
        double e = super.evaluate();
        double initT = tempSource.getInitialTemperature();
        double T = tempSource.getTemperature();
        return e * (initT - T);
    }

    public void setTemperatureSource(TemperatureSource tempSource) {
        this.tempSource = tempSource;
    }

}
