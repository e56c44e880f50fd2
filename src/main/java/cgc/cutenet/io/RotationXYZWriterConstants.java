package cgc.cutenet.io;

/** the tags for a rotation given as x, y and z
 *
 */
public interface RotationXYZWriterConstants {
    // tags
   static final String TAG_X    = "x";
   /**
    * These tag values match the quaternion constants for x, y and z.
    */
   static final String TAG_Y    = "y";
   static final String TAG_Z    = "z";
}
