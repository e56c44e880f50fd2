/*
 * Holds the tags that mark the two forms of substance instance.
 */
package cgc.cutenet.io;

public interface SubstanceInstanceWriterConstants {
    // tags
    static final String TAG_GENERAL = "general";
    static final String TAG_COMPLEX  = "complex";
}
