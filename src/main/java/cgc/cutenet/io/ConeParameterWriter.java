/*
 * Writes a cone's radius and height as a braced pair of tagged reals, separated by a
 * comma-newline.
 */
package cgc.cutenet.io;

import cgc.cutenet.graphic.ConeParameter;
import cgc.cutenet.graphic.ModelParameter;

public class ConeParameterWriter 
    implements ModelParameterWriter,
	       ConeParameterWriterConstants {

    final Asn1Writer asnWriter;

    public ConeParameterWriter( WriterHive writerHive) {
	this.asnWriter = writerHive.getAsn1Writer();
    }


    public void write( ModelParameter param) {
	// The cast lets null through, which takes the defaults below, but throws for any parameter
	// that is not a ConeParameter.
	ConeParameter p = (ConeParameter)param;

	// defaults when no parameter is given
	float radius = ( p != null) ? p.getRadius() : 1F;
	float height = ( p != null) ? p.getHeight() : 2F;

	asnWriter.writeLBraceNl();

	asnWriter.writeTag( TAG_RADIUS);
	asnWriter.writeReal( radius);
	asnWriter.writeCommaNl();
	asnWriter.writeTag( TAG_HEIGHT);
	asnWriter.writeReal( height);

	asnWriter.writeNlRBrace();
    }
}
