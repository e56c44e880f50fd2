/*
 * Holds the tag strings that SubstanceWriter writes before each kind of substance body. There is
 * one tag for each of the seven kinds.
 */
package cgc.cutenet.io;

public interface SubstanceWriterConstants {
    // tags
    static final String TAG_PROTEIN  = "protein";
    static final String TAG_GENE  = "gene";
    static final String TAG_RNA  = "rna";
    static final String TAG_SMALLMOLECULE  = "smallmolecule";
    static final String TAG_LIPID  = "lipid";
    static final String TAG_OTHER  = "other";
    /**
     * Has the same value as the complex tag in SubstanceInstanceWriterConstants, but that tag
     * labels an instance rather than a substance.
     */
    static final String TAG_COMPLEX  = "complex";
}
