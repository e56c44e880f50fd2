/*
 * Holds the tag string written before a result's name list.
 */
package cgc.cutenet.io;

public interface ResultWriterBaseConstants {
    // tags
    static final String TAG_NAMES  = "names";
}
