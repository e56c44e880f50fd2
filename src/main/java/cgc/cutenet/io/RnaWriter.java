/*
 * Writes an RNA entity as a brace block of comma-separated fields. The fields come in a fixed
 * order: common fields, optional taxon, NCBI id, actions and state.
 */
package cgc.cutenet.io;

import cgc.cutenet.entity.Rna;

public class RnaWriter extends SubstanceWriterBase implements RnaWriterConstants {

    RnaStateWriter     stateWriter     = null;

    public RnaWriter( WriterHive hive ) {
        super(hive);
    	stateWriter = hive.getRnaStateWriter();
    }


    public void write( Rna rna ) {
       // Opening the block first means that every field after writeCommon is preceded by a comma.
       asnWriter.writeLBraceNl();
        writeCommon( rna );
        // The comma is written only when a taxon exists, because writeTaxon writes nothing for a
        // null taxon and would otherwise leave two commas in a row.
        if( rna.getTaxon() != null ) {
            asnWriter.writeCommaNl();
            writeTaxon( rna );
        }
        asnWriter.writeCommaNl();
        writeNcbiId( rna );
        asnWriter.writeCommaNl();
        writeActions( rna );
        asnWriter.writeCommaNl();
        asnWriter.writeTag( TAG_STATE );
        stateWriter.write( rna.getState() );
        asnWriter.writeNlRBrace();
    }
}
