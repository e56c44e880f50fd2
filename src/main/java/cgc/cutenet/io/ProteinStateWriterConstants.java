/*
 * TAG_XX tag constant mixed into ProteinStateWriter.
 */
package cgc.cutenet.io;

public interface ProteinStateWriterConstants {
	public final static String TAG_XX = "xx";
}
