package cgc.cutenet.io;

/**
 * These tags must equal the parser's literals "r", "g" and "b" to be read back.
 */
public interface Color3fWriterConstants {


    /* localized tag for:
       r */
    String TAG_R = "r";

    /* localized tag for:
       g */
    String TAG_G = "g";

    /* localized tag for:
       b */
    String TAG_B = "b";


}
