/*
 * Tags for background output: the color, image and fit fields, plus the four fit values none,
 * width, height and both.
 */
package cgc.cutenet.io;

public interface BackgroundDataWriterConstants
{
  public final static String TAG_COLOR = "color";
  public final static String TAG_IMAGE = "image";
  public final static String TAG_MODE  = "mode";
  public final static String TAG_FIT   = "fit";
  public final static String TAG_NONE  = "none";
  public final static String TAG_WIDTH = "width";
  public final static String TAG_HEIGHT= "height";
  public final static String TAG_BOTH  = "both";
}
