/*
 * Writes a list of substances inside braces. Each substance is handed to SubstanceWriter, which
 * adds that substance's type tag.
 */
package cgc.cutenet.io;

import cgc.cutenet.entity.BasicNamedEntityList;
import cgc.cutenet.entity.Substance;

import java.util.Iterator;

public class SubstanceListWriter implements SubstanceListWriterConstants {

    Asn1Writer           asnWriter           = null;
    SubstanceWriter substanceWriter = null;
    
    public SubstanceListWriter( WriterHive hive ) {
        asnWriter           = hive.getAsn1Writer();
        substanceWriter = hive.getSubstanceWriter();
    }
    

    public void write( BasicNamedEntityList substances ) {
        asnWriter.writeLBrace();
        asnWriter.writeNewline();
        // Counts down from the list size, so the last element can be told apart from the others.
        int count = substances.size();
        Iterator i = substances.iterator();
        while( i.hasNext() ) {
            Substance substance = (Substance)i.next();
            substanceWriter.write( substance );
            // For 3 substances the count goes 2, 1, 0. Commas follow the first two, and a newline
            // follows the third.
            if( --count > 0 ) {
            	asnWriter.writeCommaNl();
            }
            else {
            	asnWriter.writeNewline();
            	}
        }
        // An empty list skips the loop and gives an opening brace, a newline and a closing brace.
        asnWriter.writeRBrace();
    }
}
