/*
 * Supplies the state field tag that LipidWriter writes before the lipid's state.
 */
package cgc.cutenet.io;

public interface LipidWriterConstants {
	public final static String TAG_STATE = "state";
}
