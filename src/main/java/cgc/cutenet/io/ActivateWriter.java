/*
 * Writes an Activate result as a braced block holding only the fields written by
 * ResultWriterBase.writeCommon.
 */
package cgc.cutenet.io;

import cgc.cutenet.entity.Activate;

public class ActivateWriter extends ResultWriterBase
{
  public ActivateWriter(WriterHive hive) {
    super(hive);
  }

  public void write(Activate result) {
    asnWriter.writeLBraceNl();
    writeCommon(result);
    asnWriter.writeNlRBrace();
  }
}
