/*
 * Applies the same gap penalty as its parent, but raises it to the power 2 / (T + Tmin), with T
 * taken from a TemperatureSource, so the curve changes as the temperature changes.
 * setTemperatureSource must be called before evaluate.
 */
package cgc.cutenet.graphic.layout.layer;

import cgc.cutenet.graphic.layout.TemperatureSource;
import cgc.cutenet.graphic.layout.TemperatureUser;

/**
 * 温度に応じて指数を変える、ノード間距離の評価です。
 */
public class NodesDistanceEvaluation2 extends NodesDistanceEvaluation implements TemperatureUser {

    double minTemp = 0.01;
    TemperatureSource tempSource = null;

    public void setMinimumTemperature(double t) {
        minTemp = t;
    }

    public void setTemperatureSource(TemperatureSource tempSource) {
        this.tempSource = tempSource;
    }

    public String getName() {
        return "NodesDistanceEvaluation2";
    }

    public String getPrintable() {
        return "(|IdealDistance - |(x1 - x2)||)^(2 / (T + Tmin))";
    }

    public double evaluate() {
        // The outer absolute value keeps the base non-negative, so Math.pow never sees a negative
        // base with a fractional exponent, which would give NaN. Example: T = 0.99 and Tmin = 0.01
        // give exponent 2; T = 1.99 gives exponent 1.
        final double distance = Math.abs(expectedDistance - Math.abs(x1 - x2));
        final double temp = tempSource.getTemperature();
        return Math.pow(distance, 2 / (temp + minTemp));
    }
}
