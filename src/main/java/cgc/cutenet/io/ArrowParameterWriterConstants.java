/*
 * Field tags for arrow parameters; the body radius is written under the name "radius".
 */
package cgc.cutenet.io;

public interface ArrowParameterWriterConstants 
{
  public final static String TAG_LENGTH     = "length";
  public final static String TAG_RADIUS     = "radius";
  public final static String TAG_HEADLENGTH = "headLength";
  public final static String TAG_HEADRADIUS = "headRadius";
}
