/*
 * Holds the tag written before a state's concentration value.
 */
package cgc.cutenet.io;

public interface StateWriterConstants {
    // tags
    static final String TAG_CONCENTRATION  = "concentration";

}
