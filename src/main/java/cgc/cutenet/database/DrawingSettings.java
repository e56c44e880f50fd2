/*
 * Mutable drawing parameters with public fields; the angle range defaults to a full circle, 0 to
 * 2π radians, and the constructor supplies the default node action name.
 */
package cgc.cutenet.database;

public class DrawingSettings
{
    public DrawingSettings(String defaultNodeActionName)
    {
	this.defaultNodeActionName = defaultNodeActionName;
    }

    public double radius = 10.0;
    public double newNodeAreaSize = 20.0;
    public double startAngle = 0.0;
    public double endAngle = 2.0*Math.PI;
    public String defaultNodeActionName;
}
