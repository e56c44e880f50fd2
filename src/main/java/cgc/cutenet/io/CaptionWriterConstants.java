package cgc.cutenet.io;

/*
  Localized constants.
 */
public interface CaptionWriterConstants {
    
    /* localized tag for:
       visible */
    String TAG_VISIBLE = "visible";

    /* localized tag for:
       text */
    String TAG_TEXT = "text";

    /* localized tag for:
       scale */
    String TAG_SCALE = "scale";

    /* localized tag for:
       position */
    String TAG_POSITION = "position";

    /* localized tag for:
       font */
    String TAG_FONT = "font";

    /* localized tag for:
       color */
    String TAG_COLOR = "color";

}
