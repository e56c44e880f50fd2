/*
 * Mutable two-dimensional point with public double x and y coordinates.
 */
package cgc.cutenet.geom;

public class Point {
	public double x;
	public double y;
}
