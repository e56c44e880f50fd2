package cgc.cutenet.io;

/** the tags for a rotation quaternion
 *
 */
public interface RotationQuaternionWriterConstants {
    // tags
   static final String TAG_X    = "x";
   static final String TAG_Y    = "y";
   static final String TAG_Z    = "z";
   /**
    * w is written last, after the three vector components.
    */
   static final String TAG_W    = "w";
}
