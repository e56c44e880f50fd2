/*
 * Writes an array of instances as a braced, comma-separated list and passes each element to
 * ActionInstanceWriter.
 */
package cgc.cutenet.io;

import cgc.cutenet.graphic.ActionInstance;
import cgc.cutenet.graphic.Instance;

public class ActionInstanceArrayWriter
{
  final WriterHive hive;
  final Asn1Writer asnWriter;
  ActionInstanceWriter actionInstanceWriter = null;

  public ActionInstanceArrayWriter(WriterHive hive) {
    this.hive = hive;
    asnWriter = hive.getAsn1Writer();
  }

  public void write(Instance[] actionInstanceArray) {
    // Fetched from the hive on the first write rather than in the constructor.
    if (actionInstanceWriter == null) {
      actionInstanceWriter = hive.getActionInstanceWriter();
    }
    asnWriter.writeLBraceNl();
    // The comma goes before every element except the first; an empty array writes only the braces
    // and their newlines.
    for (int i = 0; i < actionInstanceArray.length; i++) {
      if (i != 0) {
	asnWriter.writeCommaNl();
      }
      // Every element must be an ActionInstance, or this cast throws ClassCastException.
      actionInstanceWriter.write((ActionInstance) actionInstanceArray[i]);
    }
    asnWriter.writeNlRBrace();
  }
}
