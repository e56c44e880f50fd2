/*
 * Holds the TAG_NAMES tag string for pass signal output.
 */
package cgc.cutenet.io;

public interface PassSignalWriterConstants {
	public final static String TAG_NAMES = "names";
}
