/*
 * TAG_XX tag constant mixed into LipidStateWriter through its implements clause.
 */
package cgc.cutenet.io;

public interface LipidStateWriterConstants {
	public final static String TAG_XX = "xx";
}
