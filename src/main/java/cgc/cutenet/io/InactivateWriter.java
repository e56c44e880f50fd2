/*
 * Writes an Inactivate result as a braced block holding only the common fields that
 * ResultWriterBase writes.
 */
package cgc.cutenet.io;

import cgc.cutenet.entity.Inactivate;

public class InactivateWriter extends ResultWriterBase {
	
	//(ASN.1ե¾ĤΤȹ碌づդɬ)
	public InactivateWriter(WriterHive hive){
		
		super(hive);
	}
	
	
	public void write(Inactivate result) {
	asnWriter.writeLBraceNl();
		
		writeCommon(result);

		asnWriter.writeNlRBrace();
	}

}
