/*
 * Tag names written ahead of the entries of a text parameter block.
 */
package cgc.cutenet.io;

public interface TextParameterWriterConstants {
	public static final String TAG_TEXT = "text";
	public static final String TAG_SIZE = "size";
	public static final String TAG_FONT = "font";
	public static final String TAG_COLOR = "color";
}
