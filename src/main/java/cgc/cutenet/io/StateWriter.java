/*
 * Writes an entity state as a brace block. The public write method calls writeCommon, which in
 * this class writes only the concentration tag and its real value. The other protected methods
 * have empty bodies here and are not called by write.
 */
package cgc.cutenet.io;

import cgc.cutenet.entity.State;

public class StateWriter implements StateWriterConstants {

    Asn1Writer           asnWriter     = null;
    
    public StateWriter( WriterHive hive ) {
    	asnWriter     = hive.getAsn1Writer();
    }

 
    
    protected void writeMicroStructure( State state ) {
        // nothing to do here.
    }

    protected void writeMacroStructure( State state ) {
        // nothing to do here.
    }

    protected void writeDevelopmentStage( State state ) {
        // nothing to do here.
    }

    /**
     * Reads state.getConcentration(), so a null state fails after the opening brace has already
     * been written.
     */
    protected void writeConcentration( State state ) {
        asnWriter.writeTag( TAG_CONCENTRATION );
        asnWriter.writeReal( state.getConcentration() );
    }

    protected void writeModifications( State state ) {

    }

    protected void writeCommon( State state ) {
        writeConcentration( state );
    }

    /**
     * Every field inside the block comes from writeCommon, so changing the block's contents means
     * overriding writeCommon.
     */
    public void write( State state ) {
        asnWriter.writeLBraceNl();
        writeCommon( state );
        asnWriter.writeNlRBrace();
    }
}
