/*
 * Writes a rotation as a quaternion block under its tag, one indent level deeper. The quaternion
 * writer is fetched from the hive on the first write.
 */
package cgc.cutenet.io;

import cgc.cutenet.graphic.Double4;

public class RotationWriter implements RotationWriterConstants {

	final WriterHive hive;
    final Asn1Writer asnWriter;
    RotationQuaternionWriter quatWriter = null;
    
    public RotationWriter( WriterHive hive ) {
    	this.hive = hive;
    	asnWriter = hive.getAsn1Writer();
    }
    

    public void write( Double4 rotation ) {
   	    // The quaternion writer is requested only on first use, so the hive is not asked for it
   	    // while this writer is being constructed.
   	    if( quatWriter == null )
   	    	quatWriter = hive.getRotationQuaternionWriter();
        // The indent and unindent are paired, so the caller's indent level is the same after the
        // call as before it.
        asnWriter.indent();
        asnWriter.writeTag( TAG_QUATERNION );
        quatWriter.write( rotation );
        asnWriter.unindent();
    }
}
