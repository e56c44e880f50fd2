/*
 * Tags for the four agent lists that ActionInstanceWriter writes for each action instance.
 */
package cgc.cutenet.io;

public interface ActionInstanceWriterConstants
{
  public final static String TAG_UPSTREAMS   = "upstreams";
  public final static String TAG_DOWNSTREAMS = "downstreams";
  public final static String TAG_CATALYSTS   = "catalysts";
  public final static String TAG_SIDES       = "sides";
}
