/*
 * State field tag written by ProteinWriter before the protein state.
 */
package cgc.cutenet.io;

public interface ProteinWriterConstants {
	public final static String TAG_STATE = "state";
}
