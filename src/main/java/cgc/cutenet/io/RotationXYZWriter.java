/*
 * Writes a three-component rotation as a brace block with tagged real x, y and z fields. The
 * fields are separated by commas, and z is followed directly by the closing brace.
 */
package cgc.cutenet.io;

import cgc.cutenet.graphic.Double3;

public class RotationXYZWriter implements RotationXYZWriterConstants {

    final Asn1Writer      asnWriter;
    
    public RotationXYZWriter( WriterHive hive ) {
    	asnWriter = hive.getAsn1Writer();
    }
    

    /**
     * Reads the public x, y and z fields of the Double3 directly, so a null rotation fails after
     * the opening brace has already been written.
     */
    public void write( Double3 rotation ) {
        asnWriter.writeLBraceNl();
        asnWriter.writeTag( TAG_X );
        asnWriter.writeReal( rotation.x );
        asnWriter.writeCommaNl();
        asnWriter.writeTag( TAG_Y );
        asnWriter.writeReal( rotation.y );
        asnWriter.writeCommaNl();
        asnWriter.writeTag( TAG_Z );
        asnWriter.writeReal( rotation.z );
        asnWriter.writeNlRBrace();
    }
}
