/*
 * Holds the tag for a sphere's radius.
 */
package cgc.cutenet.io;

public interface SphereParameterWriterConstants {
    // tags
    static final String TAG_RADIUS  = "radius";
}
