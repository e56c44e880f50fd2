/*
 * Field tag names used by ModelWriter; TAG_PRIMITIVE introduces the primitive shape.
 */
package cgc.cutenet.io;

public interface ModelWriterConstants {
	public final static String TAG_PRIMITIVE = "primitive";
	public final static String TAG_FILE = "file";
}
