/*
 * Writes a rotation quaternion as a brace block with four tagged real fields in the order x, y, z,
 * w. The fields are separated by commas, and no comma follows w.
 */
package cgc.cutenet.io;

import cgc.cutenet.graphic.Double4;

public class RotationQuaternionWriter implements RotationQuaternionWriterConstants {

    final Asn1Writer      asnWriter;
    
    public RotationQuaternionWriter( WriterHive hive ) {
    	asnWriter = hive.getAsn1Writer();
    }
    

    public void write( Double4 rotation ) {
        asnWriter.writeLBraceNl();
        asnWriter.writeTag( TAG_X );
        asnWriter.writeReal( rotation.x );
        asnWriter.writeCommaNl();
        asnWriter.writeTag( TAG_Y );
        asnWriter.writeReal( rotation.y );
        asnWriter.writeCommaNl();
        asnWriter.writeTag( TAG_Z );
        asnWriter.writeReal( rotation.z );
        asnWriter.writeCommaNl();
        asnWriter.writeTag( TAG_W );
        asnWriter.writeReal( rotation.w );
        asnWriter.writeNlRBrace();
    }
}
