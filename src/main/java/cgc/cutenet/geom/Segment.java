/*
 * Subtype of Line that adds nothing and reuses its two Points.
 */
package cgc.cutenet.geom;

public class Segment extends Line {
}
