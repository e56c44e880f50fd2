/*
 * Tag names for a cylinder's radius and height fields.
 */
package cgc.cutenet.io;

public interface ModelOfCylinderWriterConstants {
	public final static String TAG_RADIUS = "radius";
	public final static String TAG_HEIGHT = "height";
}
