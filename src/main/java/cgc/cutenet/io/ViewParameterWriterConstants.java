/*
 * Tag names for view coordinate entries; ViewParameterWriter writes the projection, resize,
 * position and rotation tags.
 */
package cgc.cutenet.io;

public interface ViewParameterWriterConstants {
	public static final String TAG_PROJECTION = "projection";
	public static final String TAG_RESIZE = "resize";
	public static final String TAG_POSITION = "position";
	public static final String TAG_POINT3D = "point3d";
	public static final String TAG_ROTATION = "rotation";
}
