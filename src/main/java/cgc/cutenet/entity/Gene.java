/*
 * Models a gene as a Substance that carries a State, a taxon, an NCBI identifier string and a list
 * of sequence strings. The sequence methods all forward to one SequenceList owned by each Gene.
 * dump prints a header, indents, writes the inherited body followed by the state, and then
 * restores the indent.
 */
package cgc.cutenet.entity;

import cgc.cutenet.util.debug.DebugPrint;

import java.util.Collection;
import java.util.Iterator;

public class Gene
            extends Substance
            implements ActiveEntity, StatefulEntity, TaxonomicEntity, NcbiEntity, SitesEntity, SequencesEntity, DiseasesEntity, GenomicEntity {

    public static final String entityName = "Gene";
    public String getEntityName() { return Gene.entityName; }

    /**
     * Starts as a fresh GeneState. setState stores any State it is given, so a caller may swap in
     * a State that is not a GeneState.
     */
    State state = new GeneState();
    public State getState() { return state; }
    public void setState(State newState) { this.state = newState; }


    /**
     * Null until setTaxon is called, so callers of getTaxon must handle null.
     */
    protected Taxon taxon = null;
    public Taxon getTaxon() { return this.taxon; }
    public void setTaxon(Taxon taxon) { this.taxon = taxon; }
    

    // holds the Ncbi ID of the Gene
    protected String ncbi_id = "";
    public String getNcbiId() { return this.ncbi_id; }
    public void setNcbiId(String id) { this.ncbi_id = id; }


    /**
     * Created per instance and never reassigned here, so every sequence method below acts on the
     * same list.
     */
    SequenceList sequences = new SequenceList();
    public Iterator getSequences() { return sequences.getSequences(); }
    public void addSequences(Collection newSequences) { sequences.addSequences(newSequences); }
    public int getNumberOfSequences() { return sequences.getNumberOfSequences(); }
    public String getSequence(int index) { return sequences.getSequence(index); }
    public boolean addSequence(String newSequence) { return sequences.addSequence(newSequence); }
    public boolean addSequence(int index, String newSequence) { return sequences.addSequence(index, newSequence); }
    public boolean removeSequence(String sequence) { return sequences.removeSequence(sequence); }
    public void removeSequence(int index) { sequences.removeSequence(index); }
    public void removeSequences(Collection removedSequences) { sequences.removeSequences(removedSequences); }
    public void removeAllSequences() { sequences.removeAllSequences(); }
    public boolean hasSequenceOf(String sequence) { return sequences.hasSequenceOf(sequence); }
    public void dumpSequences(DebugPrint printer) { sequences.dumpSequences(printer); }


    // protected helper method
    protected void dumpBody(DebugPrint printer) {
        // The inherited details print before the state, so the state lines appear last under the
        // Gene header.
        super.dumpBody(printer);
        dumpState(printer);
    }


    public void dump(DebugPrint printer) {
        printer.println("Gene :");
        // indent and unindent are paired around the body so that later output from the same
        // printer returns to the caller's level.
        printer.indent();
        dumpBody(printer);
        printer.unindent();
    }

}
