/*
 * Writes an array of substance instances, with each element handed to SubstanceInstanceWriter. The
 * elements are separated by commas, and write wraps the whole list in braces.
 */
package cgc.cutenet.io;

import cgc.cutenet.graphic.Instance;

public class SubstanceInstanceArrayWriter {

	final WriterHive hive;
    final Asn1Writer asnWriter;
    SubstanceInstanceWriter substanceInstanceWriter = null;
    
    
    public SubstanceInstanceArrayWriter( WriterHive hive ) {
		this.hive  = hive;
		asnWriter = hive.getAsn1Writer();
    }
    
    
    public void writeBody( Instance[] substanceInstanceArray ) {
    	// The instance writer is fetched from the hive on the first call rather than in the
    	// constructor.
    	if( substanceInstanceWriter == null )
    		substanceInstanceWriter = hive.getSubstanceInstanceWriter();
        // For an empty array the loop never runs, so nothing is written; with braces this gives an
        // empty block.
        for( int i = 0; i < substanceInstanceArray.length; ++i ) {
            substanceInstanceWriter.write( substanceInstanceArray[i] );
            // A comma goes after every element except the last. For length 3, commas follow
            // indexes 0 and 1 but not index 2.
            if( i != substanceInstanceArray.length-1 )
            	asnWriter.writeCommaNl();
        }
    } 
    
    
    /**
     * Use writeBody instead when the caller supplies its own braces.
     */
    public void write( Instance[] substanceInstanceArray ) {
        asnWriter.writeLBraceNl();
        writeBody( substanceInstanceArray );
        asnWriter.writeNlRBrace();
    }
}
