/*
 * TAG_XX tag constant mixed into OtherSubstanceStateWriter.
 */
package cgc.cutenet.io;

public interface OtherSubstanceStateWriterConstants {
	public final static String TAG_XX = "xx";
}
