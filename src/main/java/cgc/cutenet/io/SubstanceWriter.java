/*
 * Writes any substance as its type tag followed by its body. It checks the substance's runtime
 * type against seven kinds in turn. All seven writers are fetched from the hive when this object
 * is built, and the shared Asn1Writer writes the tag.
 */
package cgc.cutenet.io;

import cgc.cutenet.entity.Complex;
import cgc.cutenet.entity.Gene;
import cgc.cutenet.entity.Lipid;
import cgc.cutenet.entity.OtherSubstance;
import cgc.cutenet.entity.Protein;
import cgc.cutenet.entity.Rna;
import cgc.cutenet.entity.SmallMolecule;
import cgc.cutenet.entity.Substance;

public class SubstanceWriter implements SubstanceWriterConstants {

    Asn1Writer           asnWriter           = null;
    ProteinWriter        proteinWriter       = null;
    GeneWriter           geneWriter          = null;
    RnaWriter            rnaWriter           = null;
    SmallMoleculeWriter  smallMoleculeWriter = null;
    LipidWriter          lipidWriter         = null;
    OtherSubstanceWriter otherSubstanceWriter = null;
    ComplexWriter        complexWriter       = null;
    
    public SubstanceWriter( WriterHive hive ) {
    	asnWriter           = hive.getAsn1Writer();
        proteinWriter       = hive.getProteinWriter();
        geneWriter          = hive.getGeneWriter();
        rnaWriter           = hive.getRnaWriter();
        smallMoleculeWriter = hive.getSmallMoleculeWriter();
        lipidWriter         = hive.getLipidWriter();
        otherSubstanceWriter = hive.getOtherSubstanceWriter();
        complexWriter       = hive.getComplexWriter();
    }
    

    /** writes a general substance.
     * 
     *  @param substance the substance.
     */
    public void write( Substance substance ) {
        // Checks run in the order shown, and the first match wins. If one of these types extends
        // another, the earlier check decides which tag is written.
        if( substance instanceof Protein ) {
            asnWriter.writeTag( TAG_PROTEIN );
            proteinWriter.write( (Protein)substance );
        }
        else if( substance instanceof Gene ) {
            asnWriter.writeTag( TAG_GENE );
            geneWriter.write( (Gene)substance );
        }
        else if( substance instanceof Rna ) {
            asnWriter.writeTag( TAG_RNA );
            rnaWriter.write( (Rna)substance );
        }
        else if( substance instanceof SmallMolecule ) {
            asnWriter.writeTag( TAG_SMALLMOLECULE );
            smallMoleculeWriter.write( (SmallMolecule)substance );
        }
        else if( substance instanceof Lipid ) {
            asnWriter.writeTag( TAG_LIPID );
            lipidWriter.write( (Lipid)substance );
        }
        else if( substance instanceof OtherSubstance ) {
            asnWriter.writeTag( TAG_OTHER );
            otherSubstanceWriter.write( (OtherSubstance)substance );
        }
        else if( substance instanceof Complex ) {
            asnWriter.writeTag( TAG_COMPLEX );
            complexWriter.write( (Complex)substance );
        }
        else {
            // A null or unrecognised substance reaches this branch before any tag has been
            // written.
            throw new IllegalArgumentException( "unknown substance." );
        }
    }
}
