/*
 * Holds TAG_PARAM, which ModelOfXxxWriter writes before a non-null model parameter.
 */
package cgc.cutenet.io;

public interface ModelOfXxxWriterConstants {
	public final static String TAG_PARAM = "param";
}
