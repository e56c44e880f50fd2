/*
 * A line given by two Point fields that are visible within this package.
 */
package cgc.cutenet.geom;

public class Line {
	Point point1;
	Point point2;
}
