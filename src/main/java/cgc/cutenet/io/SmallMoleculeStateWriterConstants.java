/*
 * Holds a tag constant for small-molecule state output.
 */
package cgc.cutenet.io;

public interface SmallMoleculeStateWriterConstants {
    // tags

    static final String TAG_XX     = "xx";
}
