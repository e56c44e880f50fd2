/*
 * Maps a number to a color by linear interpolation between evenly spaced stops. addColor stores
 * raw Double3 values; ready then replaces each entry in place with a ColorValue carrying its
 * threshold. getColor casts entries to ColorValue, so ready must run once, after all addColor
 * calls and before any getColor.
 */
package cgc.cutenet.graphic;

import java.util.Vector;

/**
 * Color mapping to gradation color.
 */
public class GradationColorScheme
    implements ColorScheme
{
    static public class ColorValue
    {
        Double3 color = new Double3();
        double value;

        public ColorValue(Double3 color, double value) {
            super();
            this.color.copyFrom(color);
            this.value = value;
        }
    }

    double minValue = 0;
    double maxValue = 0;

    final Vector colors = new Vector();

    public void setMinValue(double newValue) {
        minValue = newValue;
    }

    public double getMinValue() {
        return minValue;
    }

    public void setMaxValue(double newValue) {
        maxValue = newValue;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public void addColor(Double3 color) {
        colors.add(color);
    }

    public void ready() {
        final int colorCount = colors.size();
        // Stops start at minValue and step by (max-min)/count, so the last stop sits one step
        // below maxValue: min 0, max 3 with three colors gives stops 0, 1 and 2.
        final double rangePerColor = (maxValue - minValue) / colorCount;
        double value = minValue;
        for (int i = 0; i < colorCount; i++) {
            ColorValue v = new ColorValue(
                    (Double3) colors.get(i), value);
            colors.set(i, v);
            value += rangePerColor;
        }
    }

    public Double3 getColor(double value, Double3 d3) {
        int ceiling;
        // Finds the first stop whose value exceeds the input; ceiling 0 means the input is below
        // every stop, and colors.size() means it is at or above the last stop.
        for (ceiling = 0; 
                ceiling < colors.size() &&
                    value >= ((ColorValue) colors.get(ceiling)).value;
                    ceiling++) {
        }
        if (ceiling == 0) {
            d3.copyFrom(((ColorValue) colors.firstElement()).color);
        } else if (ceiling < colors.size()) {
            ColorValue most = (ColorValue) colors.get(ceiling);
            ColorValue least = (ColorValue) colors.get(ceiling-1);
            double range = most.value - least.value;
            // Fraction of the way between the two stops: with stops at 0 and 1, a value of 0.25
            // gives pol 0.25 and moves a quarter of the way from the lower color to the upper one.
            double pol = (value - least.value) / range;
            d3.set(
                    least.color.x + (most.color.x - least.color.x) * pol,
                    least.color.y + (most.color.y - least.color.y) * pol,
                    least.color.z + (most.color.z - least.color.z) * pol);
        } else {
            d3.copyFrom(((ColorValue) colors.lastElement()).color);
        }
        return d3;
    }
}
