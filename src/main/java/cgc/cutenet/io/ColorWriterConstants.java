package cgc.cutenet.io;

/*
  Localized constants.
 */
public interface ColorWriterConstants {

    /* localized tag for:
       color3f */
    String TAG_COLOR3F = "color3f";

    /* localized tag for:
       color3i */
    String TAG_COLOR3I = "color3i";

}
