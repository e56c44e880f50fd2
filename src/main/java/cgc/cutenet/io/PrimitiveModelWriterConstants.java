/*
 * Tag names for each primitive shape; the arrow tags are camel-case, while write matches
 * space-separated model names such as "oval arrow".
 */
package cgc.cutenet.io;

public interface PrimitiveModelWriterConstants {
	public final static String TAG_SPHERE = "sphere";
	public final static String TAG_CYLINDER = "cylinder";
	public final static String TAG_BOX = "box";
	public final static String TAG_CONE = "cone";
	public final static String TAG_TEXT = "text";
	public final static String TAG_ELLIPSOID = "ellipsoid";
	public final static String TAG_CONEARROW = "coneArrow";
	public final static String TAG_DISKARROW = "diskArrow";
	public final static String TAG_BLUNTARROW = "bluntArrow";
	public final static String TAG_OVALARROW = "ovalArrow";
}
