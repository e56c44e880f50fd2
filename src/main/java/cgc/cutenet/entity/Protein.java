/*
 * Models a protein as a Substance with a replaceable State that starts as a ProteinState, plus a
 * taxon, an NCBI identifier and a per-instance list of sequence strings whose methods all forward
 * to that list. A string given to the constructor overrides the inherited preferred name, and
 * otherwise the inherited value is used. dump prints a header and, one indent deeper, the
 * inherited body followed by the state.
 */
package cgc.cutenet.entity;

import cgc.cutenet.util.debug.DebugPrint;

import java.util.Collection;
import java.util.Iterator;

public class Protein
            extends Substance
            implements ActiveEntity, StatefulEntity, TaxonomicEntity, NcbiEntity, GeneticEntity, DomainsEntity, SequencesEntity {

    public static final String entityName = "Protein";

    public Protein() {
    }

    /**
     * The string only sets the preferred-name override; this constructor does nothing else with
     * it.
     */
    public Protein(String s) {
        preferredname = s;
    }

    public String getEntityName() {
        return Protein.entityName;
    }

    private String preferredname = null;
    /**
     * Example: with new Protein("x") this returns x whatever names are added later. With the
     * no-argument constructor, preferredname stays null and the inherited preferred name is
     * returned.
     */
    public String getPreferredName() {
        if (preferredname != null) {
            return preferredname;
        }
        return super.getPreferredName();
    }



    /**
     * setState stores any State it is given, so a caller may replace this with a State that is not
     * a ProteinState.
     */
    State state = new ProteinState();

    public State getState() {
        return state;
    }

    public void setState(State newState) {
        this.state = newState;
    }

    /**
     * Null until setTaxon is called.
     */
    protected Taxon taxon = null;

    public Taxon getTaxon() {
        return this.taxon;
    }

    public void setTaxon(Taxon taxon) {
        this.taxon = taxon;
    }
    // holds the Ncbi ID of the Protein
    protected String ncbi_id = "";

    public String getNcbiId() {
        return this.ncbi_id;
    }

    public void setNcbiId(String id) {
        this.ncbi_id = id;
    }

    /**
     * One list per protein, and every sequence method below forwards to it.
     */
    SequenceList sequences = new SequenceList();

    public Iterator getSequences() {
        return sequences.getSequences();
    }

    public void addSequences(Collection newSequences) {
        sequences.addSequences(newSequences);
    }

    public int getNumberOfSequences() {
        return sequences.getNumberOfSequences();
    }

    public String getSequence(int index) {
        return sequences.getSequence(index);
    }

    public boolean addSequence(String newSequence) {
        return sequences.addSequence(newSequence);
    }

    public boolean addSequence(int index, String newSequence) {
        return sequences.addSequence(index, newSequence);
    }

    public boolean removeSequence(String sequence) {
        return sequences.removeSequence(sequence);
    }

    public void removeSequence(int index) {
        sequences.removeSequence(index);
    }

    public void removeSequences(Collection removedSequences) {
        sequences.removeSequences(removedSequences);
    }

    public void removeAllSequences() {
        sequences.removeAllSequences();
    }

    public boolean hasSequenceOf(String sequence) {
        return sequences.hasSequenceOf(sequence);
    }

    public void dumpSequences(DebugPrint printer) {
        sequences.dumpSequences(printer);
    }

    // protected helper method
    protected void dumpBody(DebugPrint printer) {
        // The state is printed after the inherited details, so it appears last under the Protein
        // header.
        super.dumpBody(printer);
        dumpState(printer);
    }

    public void dump(DebugPrint printer) {
        printer.println("Protein :");
        printer.indent();
        dumpBody(printer);
        printer.unindent();
    }
}
