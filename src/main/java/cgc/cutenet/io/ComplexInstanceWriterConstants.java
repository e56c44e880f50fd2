package cgc.cutenet.io;

/*
  Localized constants.
 */
public interface ComplexInstanceWriterConstants {

    /* localized tag for:
       components */
    String TAG_COMPONENTS = "components";
}
