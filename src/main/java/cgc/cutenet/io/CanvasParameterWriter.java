/*
 * Writes a canvas coordinate's width and height as a braced block of two tagged integers,
 * separated by a comma and newline.
 */
package cgc.cutenet.io;

import cgc.cutenet.graphic.CanvasCoordinate;

public class CanvasParameterWriter implements CanvasParameterWriterConstants
{
  final Asn1Writer asnWriter;

  public CanvasParameterWriter(WriterHive hive) {
    asnWriter = hive.getAsn1Writer();
  }

  public void write(CanvasCoordinate param) {
    asnWriter.writeLBraceNl();
    asnWriter.writeTag(TAG_WIDTH);
    asnWriter.writeInteger(param.getWidth());
    asnWriter.writeCommaNl();
    asnWriter.writeTag(TAG_HEIGHT);
    asnWriter.writeInteger(param.getHeight());
    asnWriter.writeNlRBrace();
  }
}
