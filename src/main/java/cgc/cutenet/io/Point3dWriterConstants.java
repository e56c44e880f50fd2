/*
 * Tag names for the three coordinates written by Point3dWriter.
 */
package cgc.cutenet.io;

public interface Point3dWriterConstants {
	public final static String TAG_X = "x";
	public final static String TAG_Y = "y";
	public final static String TAG_Z = "z";
}
