/*
 * Writes an action instance as a braced block. The block holds the id and entity fields from the
 * base class, then four tagged lists of agent instances: upstream, downstream, catalyst and side.
 * Each list is written by the hive's SubstanceInstanceArrayWriter. Commas separate the fields, and
 * the last list is followed directly by the newline and closing brace.
 */
package cgc.cutenet.io;

import cgc.cutenet.graphic.ActionInstance;
import cgc.cutenet.graphic.Instance;

public class ActionInstanceWriter 
  extends    AbstractInstanceWriter
  implements ActionInstanceWriterConstants
{
  final SubstanceInstanceArrayWriter substanceInstanceArrayWriter;

  public ActionInstanceWriter(WriterHive hive) {
    super(hive);
    substanceInstanceArrayWriter = 
      hive.getSubstanceInstanceArrayWriter();
  }

  public void write(ActionInstance instance) {
    asnWriter.writeLBraceNl();
    writeBasicInstanceBody(instance);
    // Needed because writeBasicInstanceBody ends without any separator.
    asnWriter.writeCommaNl();

    Instance[] ups = instance.getUpstreamActionAgents();
    asnWriter.writeTag(TAG_UPSTREAMS);
    substanceInstanceArrayWriter.write(ups);
    asnWriter.writeCommaNl();

    Instance[] downs = instance.getDownstreamActionAgents();
    asnWriter.writeTag(TAG_DOWNSTREAMS);
    substanceInstanceArrayWriter.write(downs);
    asnWriter.writeCommaNl();

    Instance[] cats = instance.getCatalystActionAgents();
    asnWriter.writeTag(TAG_CATALYSTS);
    substanceInstanceArrayWriter.write(cats);
    asnWriter.writeCommaNl();

    Instance[] sides = instance.getSideActionAgents();
    asnWriter.writeTag(TAG_SIDES);
    substanceInstanceArrayWriter.write(sides);
    asnWriter.writeNlRBrace();
  }
}
