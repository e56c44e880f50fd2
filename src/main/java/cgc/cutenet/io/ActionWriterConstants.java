/*
 * Tag names for the fields ActionWriter writes for each action, listed in the order they are
 * written. TAG_CATALYSTS has the same value as in ActionInstanceWriterConstants.
 */
package cgc.cutenet.io;

public interface ActionWriterConstants 
{
  public final static String TAG_NAMES = "names";
  public final static String TAG_INITIALOBJECTS = "initial_objects";
  public final static String TAG_RESULTINGOBJECTS = "resulting_objects";
  public final static String TAG_CATALYSTS = "catalysts";
  public final static String TAG_SIDEOBJECTS = "side_objects";
  public final static String TAG_KINETICCONSTANTS = "kinetic_constants";
  public final static String TAG_PUBLICATIONS = "publications";
  public final static String TAG_RESULTS = "results";
  public final static String TAG_MECHANISM = "mechanism";
}
