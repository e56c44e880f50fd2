/*
 * Writes a cylinder's radius and height as a braced block of tagged reals through the Asn1Writer
 * from the WriterHive, with a comma between the two fields and none after the last.
 */
package cgc.cutenet.io;

import cgc.cutenet.graphic.CylinderParameter;
import cgc.cutenet.graphic.ModelParameter;

public class CylinderParameterWriter implements ModelParameterWriter, CylinderParameterWriterConstants {
	
	//ȥǰҪ͡΂ꤦ˽񤹤
		final Asn1Writer asnWriter;
	
	public CylinderParameterWriter(WriterHive hive){
		
		//Ҽ񟩄
		asnWriter = hive.getAsn1Writer();
		
	}
	
	

	public void write(ModelParameter param) {
		// The cast throws ClassCastException for any other non-null ModelParameter subtype, while
		// null passes through and selects the fallbacks below.
		CylinderParameter p = (CylinderParameter) param;

		//IJƤ
		float radius = p != null ? p.getRadius() : 1.0f;
		float height = p != null ? p.getHeight() : 2.0f;
			
		asnWriter.writeLBraceNl();

		asnWriter.writeTag(TAG_RADIUS);
		asnWriter.writeReal(radius);
		asnWriter.writeCommaNl();
		
		asnWriter.writeTag(TAG_HEIGHT);
		asnWriter.writeReal(height);
		asnWriter.writeNlRBrace();
		
	}

}
