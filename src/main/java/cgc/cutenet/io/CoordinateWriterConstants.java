package cgc.cutenet.io;

/*
  Localized tag constants for general/group/action coordinates.
*/
public interface CoordinateWriterConstants {

   /* localized tag for:
      group */
    String TAG_GROUP = "group";

   /* localized tag for:
      action */
    String TAG_ACTION = "action";

   /* localized tag for:
      general */
    String TAG_GENERAL = "general";
}
