package cgc.cutenet.io;

/*
  Localized constants.
*/
public interface ConeParameterWriterConstants {

    /* localized tag for:
       height */
    String TAG_HEIGHT = "height";

 /* localized tag for:
      radius */
    String TAG_RADIUS = "radius";
}
