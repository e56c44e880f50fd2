/*
 * Tags for the three box dimensions written by BoxParameterWriter.
 */
package cgc.cutenet.io;

public interface BoxParameterWriterConstants
{
  public final static String TAG_XDIM = "xdim";
  public final static String TAG_YDIM = "ydim";
  public final static String TAG_ZDIM = "zdim";
}
