/*
 * Writes a small molecule as a brace block of comma-separated fields. The fields are names and
 * publications, then actions, then state.
 */
package cgc.cutenet.io;

import cgc.cutenet.entity.SmallMolecule;

public class SmallMoleculeWriter extends SubstanceWriterBase implements SmallMoleculeWriterConstants {

    SmallMoleculeStateWriter     stateWriter     = null;

    public SmallMoleculeWriter( WriterHive hive ) {
    	super( hive );
        stateWriter = hive.getSmallMoleculeStateWriter();
    }


    public void write( SmallMolecule smallmolecule ) {
        // Unlike RnaWriter, this writer writes no taxon and no NCBI id field.
        asnWriter.writeLBraceNl();
        writeCommon( smallmolecule );
        asnWriter.writeCommaNl();
        writeActions( smallmolecule );
        asnWriter.writeCommaNl();
        asnWriter.writeTag( TAG_STATE );
        stateWriter.write( smallmolecule.getState() );
        asnWriter.writeNlRBrace();
    }
}
