/*
 * Holds the TAG_XX tag name that KineticConstantWriter inherits through its implements clause.
 */
package cgc.cutenet.io;

public interface KineticConstantWriterConstants {
	public final static String TAG_XX = "xx";
}
