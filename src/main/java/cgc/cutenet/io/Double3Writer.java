/*
 * Writes a Double3 as a braced block of tagged x, y and z reals, with commas between fields and
 * none after z.
 */
package cgc.cutenet.io;

import cgc.cutenet.graphic.Double3;

public class Double3Writer implements Point3dWriterConstants {
	
	final Asn1Writer asnWriter;

	
	public Double3Writer(WriterHive hive){
		
		//Ҽ񟩄
		asnWriter= hive.getAsn1Writer();
	}
	
	
	public void write(Double3 double3) {

		asnWriter.writeLBraceNl();
		asnWriter.writeTag("x");
		asnWriter.writeReal(double3.x);
		asnWriter.writeCommaNl();
		
		asnWriter.writeTag("y");
		asnWriter.writeReal(double3.y);
		asnWriter.writeCommaNl();
		
		asnWriter.writeTag("z");
		asnWriter.writeReal(double3.z);
		asnWriter.writeNlRBrace();
	}
}
