/*
 * Writes sphere model parameters as a brace block holding a single radius field.
 */
package cgc.cutenet.io;

import cgc.cutenet.graphic.ModelParameter;
import cgc.cutenet.graphic.SphereParameter;

public class SphereParameterWriter implements ModelParameterWriter, SphereParameterWriterConstants {

    final Asn1Writer asnWriter;
    
    public SphereParameterWriter( WriterHive hive ) {
       asnWriter = hive.getAsn1Writer();
    }

    public void write( ModelParameter param ) {
        // Any ModelParameter that is not a SphereParameter makes this cast throw
        // ClassCastException. A null parameter passes the cast.
        SphereParameter p = (SphereParameter)param;
    	// A null parameter is written with a radius of 1.
    	float radius = ( p != null ) ? p.getRadius() : 1f;
		asnWriter.writeLBraceNl();
		asnWriter.writeTag( TAG_RADIUS );
	    asnWriter.writeReal( radius );
    	asnWriter.writeNlRBrace();
    }
}
