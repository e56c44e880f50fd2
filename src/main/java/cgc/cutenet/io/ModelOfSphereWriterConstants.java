/*
 * Tag name for a sphere's radius field.
 */
package cgc.cutenet.io;

public interface ModelOfSphereWriterConstants {
	public final static String TAG_RADIUS = "radius";
}
