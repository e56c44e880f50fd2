/*
 * Base for the substance writers. It writes the fields they share: names, publications, taxon,
 * NCBI id and actions. Each method writes a field with no trailing comma. Subclasses place commas
 * between fields, and the Asn1Writer and NameListWriter come from the hive.
 */
package cgc.cutenet.io;

import cgc.cutenet.entity.Action;
import cgc.cutenet.entity.ActiveEntity;
import cgc.cutenet.entity.NcbiEntity;
import cgc.cutenet.entity.Publication;
import cgc.cutenet.entity.PublishedEntity;
import cgc.cutenet.entity.Substance;
import cgc.cutenet.entity.Taxon;
import cgc.cutenet.entity.TaxonomicEntity;

import java.util.Iterator;

public abstract class SubstanceWriterBase implements SubstanceWriterBaseConstants {

    Asn1Writer           asnWriter           = null;
    NameListWriter       nameListWriter      = null;
    
    
    public SubstanceWriterBase( WriterHive hive ) {
        asnWriter           = hive.getAsn1Writer();
        nameListWriter      = hive.getNameListWriter();
    }
   

    /**
     * Writes each publication id in iteration order. The count of ids written so far is compared
     * with getNumberOfPublications to decide between a comma and a newline.
     */
    protected void writePublications( PublishedEntity entity ) {
        asnWriter.writeTag( TAG_PUBLICATIONS );
        asnWriter.writeLBraceNl();
        final int size = entity.getNumberOfPublications();
        int count = 0;
        Iterator i = entity.getPublications();
        while( i.hasNext() ) {
            Publication pub = (Publication)i.next();
            asnWriter.writeText( pub.getId() );
            // For 2 publications, a comma follows the first id and a newline follows the second.
            // With none, only the opening brace, its newline and the closing brace are written.
            if( ++count != size ) {
            	asnWriter.writeCommaNl();
            	}
            else
            	asnWriter.writeNewline();
        }
        asnWriter.writeRBrace();
    }


    /**
     * Writes nothing when the entity has no taxon. Callers must therefore make the same null check
     * before writing a separating comma.
     */
    protected void writeTaxon( TaxonomicEntity entity ) {
        Taxon taxon = entity.getTaxon();
        if( taxon != null ) {
            asnWriter.writeTag( TAG_TAXON );
            asnWriter.writeText( taxon.getPreferredName() );
            }
    }


    /**
     * Puts the tag on its own line and writes the id one indent level deeper. Unindenting
     * afterwards leaves the indent level as it was.
     */
    protected void writeNcbiId( NcbiEntity entity ) {
        asnWriter.writeTagNl( TAG_NCBIID );
        asnWriter.indent();
        asnWriter.writeText( entity.getNcbiId() );
        asnWriter.unindent();
    }

    /**
     * Follows the same comma-or-newline counting as writePublications, writing each action's
     * preferred name. For 3 actions, commas follow the first two names and a newline follows the
     * third.
     */
    protected void writeActions( ActiveEntity entity ) {
        asnWriter.writeTag( TAG_ACTIONS );
        asnWriter.writeLBraceNl();
        final int size = entity.getNumberOfActions();
        int count=0;
        Iterator i = entity.getActions();
        while( i.hasNext() ) {
            Action act = (Action)i.next();
            asnWriter.writeText( act.getPreferredName() );
            if( ++count != size ) {
            	asnWriter.writeCommaNl();
            }
            else {
            	asnWriter.writeNewline();
            }
        }
        asnWriter.writeRBrace();
    }


    /**
     * Writes names, then a comma, then publications. No comma is written after the publications,
     * so subclasses write one before their next field.
     */
    protected void writeCommon( Substance substance ) {
        asnWriter.writeTag( TAG_NAMES );
        nameListWriter.write( substance.getNameList() );
		asnWriter.writeCommaNl();
        writePublications( substance );
    }
}
