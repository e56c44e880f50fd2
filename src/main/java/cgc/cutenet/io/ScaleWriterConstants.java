/*
 * Holds the tag strings for scale output.
 */
package cgc.cutenet.io;

public interface ScaleWriterConstants {
    // tags
    static final String TAG_UNISCALE  = "uniscale";
    static final String TAG_TRISCALE  = "triscale";
}
