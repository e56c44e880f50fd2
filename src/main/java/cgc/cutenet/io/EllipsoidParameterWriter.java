/*
 * Writes an ellipsoid's three scale factors as a braced block of tagged reals, with commas between
 * fields and none after the last.
 */
package cgc.cutenet.io;

import cgc.cutenet.graphic.EllipsoidParameter;
import cgc.cutenet.graphic.ModelParameter;

public class EllipsoidParameterWriter implements ModelParameterWriter, EllipsoidParameterWriterConstants {

	//ȥǰҪ͡΂ꤦ˽񤹤
	final Asn1Writer asnWriter;
	
	public EllipsoidParameterWriter(WriterHive hive){
		
		asnWriter= hive.getAsn1Writer();
		
	}
	

	public void write(ModelParameter param) {
		// The cast throws ClassCastException for any other non-null ModelParameter subtype, while
		// null passes and selects the fallbacks.
		EllipsoidParameter p= (EllipsoidParameter)param;
		
		//IJƤ
		double scaleX= p!=null ? p.getScaleX() : 1.0;
		double scaleY= p!=null ? p.getScaleY() : 0.8f;
		double scaleZ= p!=null ? p.getScaleZ() : 0.8f;
		
		asnWriter.writeLBraceNl();
		
		asnWriter.writeTag(TAG_SCALEX);
		asnWriter.writeReal(scaleX);
		asnWriter.writeCommaNl();
		
		asnWriter.writeTag(TAG_SCALEY);
		asnWriter.writeReal(scaleY);
		asnWriter.writeCommaNl();
		
		asnWriter.writeTag(TAG_SCALEZ);
		asnWriter.writeReal(scaleZ);
		asnWriter.writeNlRBrace();
		
	}

}
