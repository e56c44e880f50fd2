/*
 * State field tag written by OtherSubstanceWriter before the substance state.
 */
package cgc.cutenet.io;

public interface OtherSubstanceWriterConstants {
	public final static String TAG_STATE = "state";
}
