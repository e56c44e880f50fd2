/*
 * Writes an instance as a braced block whose body comes entirely from the base class's
 * writeBasicInstanceBody, adding no fields of its own.
 */
package cgc.cutenet.io;

import cgc.cutenet.graphic.Instance;

public class GeneralInstanceWriter extends AbstractInstanceWriter implements GeneralInstanceWriterConstants {

	public GeneralInstanceWriter(WriterHive hive){
		
		super(hive);
	}
	

	public void write(Instance param) {
		
		asnWriter.writeLBraceNl();
		
		writeBasicInstanceBody(param);
		
		asnWriter.writeNlRBrace();
		
	}
}
