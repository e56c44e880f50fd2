/*
 * Writes arrow model parameters (length, body radius, head length and head radius) as a braced
 * block of tagged reals.
 */
package cgc.cutenet.io;

import cgc.cutenet.graphic.ArrowParameter;
import cgc.cutenet.graphic.ModelParameter;

public class ArrowParameterWriter 
  implements ModelParameterWriter, ArrowParameterWriterConstants
{
  final Asn1Writer asnWriter;

  public ArrowParameterWriter(WriterHive hive) {
    asnWriter = hive.getAsn1Writer();
  }

  public void write(ModelParameter param) {
    float length;
    float radius;
    float headLength;
    float headRadius;

    // The cast throws ClassCastException unless param is an ArrowParameter or null; for null,
    // nothing at all is written, not even braces.
    ArrowParameter arrowParameter = (ArrowParameter) param;
    if (arrowParameter != null) {
      length = arrowParameter.getLength();
      radius = arrowParameter.getBodyRadius();
      headLength = arrowParameter.getHeadLength();
      headRadius = arrowParameter.getHeadRadius();
      asnWriter.writeLBraceNl();
      asnWriter.writeTag(TAG_LENGTH);
      // Each float widens to double for writeReal, which turns it into an integer mantissa and a
      // base-10 exponent.
      asnWriter.writeReal(length);
      asnWriter.writeCommaNl();
      asnWriter.writeTag(TAG_RADIUS);
      asnWriter.writeReal(radius);
      asnWriter.writeCommaNl();
      asnWriter.writeTag(TAG_HEADLENGTH);
      asnWriter.writeReal(headLength);
      asnWriter.writeCommaNl();
      asnWriter.writeTag(TAG_HEADRADIUS);
      asnWriter.writeReal(headRadius);
      asnWriter.writeNlRBrace();
    }
  }
}
