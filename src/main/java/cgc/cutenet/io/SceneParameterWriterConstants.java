package cgc.cutenet.io;

/** the tags for scene coordinates.
 *
 */
public interface SceneParameterWriterConstants {
    // tags

   static final String TAG_SCALE    = "scale";
   static final String TAG_POSITION = "position";
   static final String TAG_POINT3D  = "point3d";
   /**
    * The value under this tag holds a nested quaternion block.
    */
   static final String TAG_ROTATION = "rotation";
}
