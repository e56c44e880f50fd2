/*
 * Concrete coordinate writer that adds nothing to AbstractCoordinateWriter's output.
 */
package cgc.cutenet.io;

public class ActionCoordinateWriter extends AbstractCoordinateWriter 
{

  public ActionCoordinateWriter(WriterHive hive) {
    super(hive);
  }
}
