/*
 * Holds the tag strings for the fields shared by all substance writers.
 */
package cgc.cutenet.io;

/**
 * TAG_NAMES here is the same string as in ResultWriterBaseConstants, so substances and results
 * label their name lists the same way.
 */
public interface SubstanceWriterBaseConstants {
    // tags
    static final String TAG_NAMES  = "names";
   static final String TAG_PUBLICATIONS  = "publications";
   static final String TAG_TAXON         = "taxon";
   static final String TAG_NCBIID        = "ncbi_id";
   static final String TAG_ACTIONS       = "actions";
}
