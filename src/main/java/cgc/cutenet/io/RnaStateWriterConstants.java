/*
 * Holds a tag constant for RNA state output.
 */
package cgc.cutenet.io;

public interface RnaStateWriterConstants {
    // tags
    static final String TAG_XX            = "xx";
}
