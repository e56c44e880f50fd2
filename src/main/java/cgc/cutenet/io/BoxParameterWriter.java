/*
 * Writes box model parameters as a braced block of three tagged reals, one for each of the x, y
 * and z dimensions.
 */
package cgc.cutenet.io;

import cgc.cutenet.graphic.BoxParameter;
import cgc.cutenet.graphic.ModelParameter;

public class BoxParameterWriter 
  implements ModelParameterWriter, BoxParameterWriterConstants
{
  final Asn1Writer asnWriter;

  protected BoxParameterWriter(WriterHive hive) {
    asnWriter = hive.getAsn1Writer();
  }

  public void write(ModelParameter param) {
    float xdim;
    float ydim;
    float zdim;

    BoxParameter boxParameter = (BoxParameter) param;
    // A parameter that is not a box makes the cast above throw ClassCastException. A null
    // parameter still produces a full block, with each dimension set to 1.0.
    xdim = (boxParameter != null) ? boxParameter.getXdim() : 1.0f;
    ydim = (boxParameter != null) ? boxParameter.getYdim() : 1.0f;
    zdim = (boxParameter != null) ? boxParameter.getZdim() : 1.0f;

    asnWriter.writeLBraceNl();
    asnWriter.writeTag(TAG_XDIM);
    asnWriter.writeReal(xdim);
    asnWriter.writeCommaNl();
    asnWriter.writeTag(TAG_YDIM);
    asnWriter.writeReal(ydim);
    asnWriter.writeCommaNl();
    asnWriter.writeTag(TAG_ZDIM);
    asnWriter.writeReal(zdim);
    asnWriter.writeNlRBrace();
  }
}
