/*
 * Value holder for a screen's visible X and Y range and its pixels-per-meter scale on each axis,
 * set through the six-argument constructor and read through getters. The no-argument constructor
 * leaves every value at zero.
 */
package cgc.cutenet.graphic;

public class ScreenCoordinate {

    double minY = 0;
    double maxY = 0;
    double minX = 0;
    double maxX = 0;
    double pixelPerMeterX = 0;
    double pixelPerMeterY = 0;
    double c = 0;

    public ScreenCoordinate() {
    }

    public ScreenCoordinate(double minX, double minY, double maxX,
                            double maxY, double pixelPerMeterX,
                            double pixelPerMeterY) {
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
        this.pixelPerMeterX = pixelPerMeterX;
        this.pixelPerMeterY = pixelPerMeterY;
    }

    public double getMinY() {
        return minY;
    }

    public double getMaxY() {
        return maxY;
    }

    public double getMinX() {
        return minX;
    }

    public double getMaxX() {
        return maxX;
    }

    public double getPixelPerMeterX() {
        return pixelPerMeterX;
    }

    public double getPixelPerMeterY() {
        return pixelPerMeterY;
    }


}
