/*
 * Holds the tag written before a small molecule's state block.
 */
package cgc.cutenet.io;

public interface SmallMoleculeWriterConstants {
    // tags
    static final String TAG_STATE       = "state";
}
