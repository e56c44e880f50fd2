/*
 * Holds the tag written before an RNA's state block.
 */
package cgc.cutenet.io;

public interface RnaWriterConstants {
    // tags
    static final String TAG_STATE       = "state";
}
