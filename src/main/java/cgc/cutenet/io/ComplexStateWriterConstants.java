package cgc.cutenet.io;

/*
  ComplexState Constants.
 */
public interface ComplexStateWriterConstants {


    /* localized tag for:
       xx */
    String TAG_XX = "xx";
}
