/*
 * Writes a scale as the uniscale tag followed by one real value.
 */
package cgc.cutenet.io;

import cgc.cutenet.graphic.Double1;

public class ScaleWriter implements ScaleWriterConstants{

    final Asn1Writer      asnWriter;
    
    public ScaleWriter( WriterHive hive ) {
    	asnWriter = hive.getAsn1Writer();
    }
    

    /**
     * Only the x component of the Double1 is written, through the double overload.
     */
    public void write( Double1 scale ) {
        write( scale.x );
    }

    public void write( double scale ) {
       	// No braces are written, so the caller supplies any surrounding structure.
       	asnWriter.writeTag( TAG_UNISCALE );
        asnWriter.writeReal( scale );
    }
}
