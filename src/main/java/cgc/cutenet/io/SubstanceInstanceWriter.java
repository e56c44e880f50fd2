/*
 * Writes one graphic instance, choosing between the complex and general forms. The choice is made
 * by checking whether the instance is a ComplexInstance. Each form writes its tag and then
 * delegates to a writer fetched from the hive on first use. The fetched writers are kept in fields
 * for later calls.
 */
package cgc.cutenet.io;

import cgc.cutenet.graphic.ComplexInstance;
import cgc.cutenet.graphic.Instance;

/** writes a substance instance  ( complex or general instance )
 *
 */
public class SubstanceInstanceWriter implements SubstanceInstanceWriterConstants {

	final WriterHive hive;
	final Asn1Writer asnWriter;
    ComplexInstanceWriter complexInstanceWriter = null;
    GeneralInstanceWriter generalInstanceWriter = null;
    
    
    public SubstanceInstanceWriter( WriterHive hive ) {
		this.hive  = hive;
		asnWriter = hive.getAsn1Writer();
    }

    
    /**
     * Fetches the complex writer on first use, then writes the complex tag followed by the
     * instance.
     */
    public void writeComplexInstance( ComplexInstance instance )  {
    	if( complexInstanceWriter == null )
    		complexInstanceWriter = hive.getComplexInstanceWriter();
        asnWriter.writeTag( TAG_COMPLEX );
        complexInstanceWriter.write( instance );
    }
    
    /**
     * Fetches the general writer on first use, then writes the general tag followed by the
     * instance.
     */
    public void writeGeneralInstance( Instance instance )  {
    	if( generalInstanceWriter == null )
    		generalInstanceWriter = hive.getGeneralInstanceWriter();
        asnWriter.writeTag( TAG_GENERAL );
        generalInstanceWriter.write( instance );
    }


    /**
     * A ComplexInstance gets the complex tag. Every other instance, including null, goes to the
     * general branch.
     */
    public void write( Instance inst ) {
        if( inst instanceof ComplexInstance )
            writeComplexInstance( (ComplexInstance)inst );
        else
            writeGeneralInstance( inst );
    }
}
