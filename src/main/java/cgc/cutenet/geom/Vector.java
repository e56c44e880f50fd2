/*
 * Two-component double vector, unrelated to the java.util.Vector that Graph imports.
 */
package cgc.cutenet.geom;

public class Vector {
	double x;
	double y;
}
