/*
 * Writes one simulation result as a tag followed by its body. The tag is chosen by the result's
 * runtime type. All writers are fetched once from the WriterHive in the constructor. The write
 * method then hands the cast result to the writer for that type, after putting that type's tag on
 * the shared Asn1Writer.
 */
package cgc.cutenet.io;

import cgc.cutenet.entity.Activate;
import cgc.cutenet.entity.Inactivate;
import cgc.cutenet.entity.PassSignal;
import cgc.cutenet.entity.Result;
import cgc.cutenet.entity.Undirected;

public class ResultWriter implements ResultWriterConstants {

    /**
     * Used to write the tag that comes before each result's body.
     */
    Asn1Writer           asnWriter           = null;
    PassSignalWriter     passsignalWriter    = null;
    ActivateWriter       activateWriter      = null;
    InactivateWriter     inactivateWriter    = null;
    UndirectedWriter     undirectedWriter    = null;
    
    
    /**
     * Takes every sub-writer from the hive up front, so the hive must already be able to supply
     * all of them.
     */
    public ResultWriter( WriterHive hive ) {
    	asnWriter           = hive.getAsn1Writer();
        passsignalWriter    = hive.getPassSignalWriter();
        activateWriter      = hive.getActivateWriter();
        inactivateWriter    = hive.getInactivateWriter();
        undirectedWriter    = hive.getUndirectedWriter();
    }
    

    /**
     * Tests the four result kinds in a fixed order. The tag always comes just before the body, so
     * each tag labels the block written after it. A null result fails every instanceof test and so
     * reaches the exception.
     */
    public void write( Result result ) {
        if( result instanceof Activate ) {
            asnWriter.writeTag( TAG_ACTIVATE );
            activateWriter.write( (Activate)result );
        }
        else if( result instanceof Inactivate ) {
            asnWriter.writeTag( TAG_INACTIVATE );
            inactivateWriter.write( (Inactivate)result );
        }
        else if( result instanceof PassSignal ) {
            asnWriter.writeTag( TAG_PASSSIGNAL );
            passsignalWriter.write( (PassSignal)result );
        }
        else if( result instanceof Undirected ) {
            asnWriter.writeTag( TAG_UNDIRECTED );
            undirectedWriter.write( (Undirected)result );
        }
        else {
            // No tag has been written when this is thrown, so a rejected result leaves the output
            // unchanged.
            throw new IllegalArgumentException( "unknown result." );
        }
    }
}
