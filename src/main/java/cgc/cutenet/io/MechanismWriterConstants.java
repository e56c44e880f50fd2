/*
 * TAG_XX tag constant inherited by MechanismWriter through its implements clause.
 */
package cgc.cutenet.io;

public interface MechanismWriterConstants {
	public final static String TAG_XX = "xx";
}
