/*
 * Tag written by PointWriter before the point's Double3 value.
 */
package cgc.cutenet.io;

public interface PointWriterConstants {
	public final static String TAG_POINT3D = "point3d";
}
