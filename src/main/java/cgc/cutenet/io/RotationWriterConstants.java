/*
 * Holds the tag strings for rotation output formats.
 */
package cgc.cutenet.io;

public interface RotationWriterConstants {
    // tags
    static final String TAG_XYZ        = "xyz";
    static final String TAG_QUATERNION = "quaternion";
}
