package cgc.cutenet.io;

/*
  Complex constants.
 */
public interface ComplexWriterConstants {
    
    /* localized tag for:
       state */
    String TAG_STATE = "state";

    /* localized tag for:
       substances */
    String TAG_SUBSTANCES = "substances";
}
