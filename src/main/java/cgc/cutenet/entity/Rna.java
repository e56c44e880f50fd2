/*
 * Represents an RNA substance that carries a state, a taxon, an NCBI identifier and a list of
 * sequences. Sequence operations delegate unchanged to an owned SequenceList, so their results and
 * index rules are that list's. Dumping prints an "Rna :" header, then the sections
 * Substance.dumpBody chooses through its interface checks, then the state.
 */
package cgc.cutenet.entity;

import cgc.cutenet.util.debug.DebugPrint;

import java.util.Collection;
import java.util.Iterator;

//
// [クラス]
// Rna
//
// [機能]
// RNA を表すクラス。
//
// [要約]
//  Entity - ActionAgent -> Substance -> Rna
//                       -> StatefulEntity
//                       -> TaxonomicEntity
//                       -> NcbiEntity
//                       -> DomainsEntity
//                       -> GeneticEntity
//                       -> SequencesEntity
//
public class Rna extends Substance implements ActiveEntity, StatefulEntity, TaxonomicEntity, NcbiEntity, DomainsEntity, GeneticEntity, SequencesEntity {


	////////////////////////////////////////////////////////////////
	///
	///                              Properties
	///

	// エンティティ名定数
	public static final String entityName = "RNA";
	
	// getEntityName
	public String getEntityName() {
		return entityName;
	}
	



	////////////////////////////////////////////////////////////////
	///
	///                        StatefulEntity
	///

	// [プロパティ]
	// State
	//
	// [機能]
	// RNA 状態を表す。.
	State state = new RnaState();

	// getState
	public State getState() {
		// The state starts as a fresh RnaState per instance. setState replaces it without a null
		// check, and dumpState dereferences it, so a null state makes a later dump throw
		// NullPointerException.
		return this.state;
	}

	// setState
	public void setState(State newState) {
		this.state = newState;
	}




	////////////////////////////////////////////////////////////////
	///
	///                        TaxonomicEntity
	///

	// [プロパティ]
	// taxon
	//
	// [機能]
	// このエンティティの種.
	//
	protected Taxon taxon = null;

	// getTaxon
	public Taxon getTaxon() {
		// Null until setTaxon is called.
		return this.taxon;
	}

	// setTaxon
	public void setTaxon(Taxon taxon) {
		this.taxon = taxon;
	}




	////////////////////////////////////////////////////////////////
	///
	///                             NcbiEntity
	///

	// [プロパティ]
	// ncbi_id
	//
	// [機能]
	// このエンティティのNCBI上でのID.
	//
	protected String ncbi_id = "";

	// getNcbiId
	public String getNcbiId() {
		// Starts as an empty string rather than null, and setNcbiId stores whatever it receives.
		return this.ncbi_id;
	}

	// setNcbiId
	public void setNcbiId(String id) {
		this.ncbi_id = id;
	}




	////////////////////////////////////////////////////////////////
	///
	///                        SequencesEntity
	///

	// [プロパティ]
	// sequences
	//
	// [機能]
	// 配列集合.
	//
	SequenceList sequences = new SequenceList();

	// getSequences
	public Iterator getSequences() {
		// The sequences list is created per instance and no method here replaces it, so every
		// sequence method acts on the same list.
		return sequences.getSequences();
	}

	// addSequences
	public void addSequences(Collection newSequences) {
		sequences.addSequences(newSequences);
	}

	// getNumberOfSequences
	public int getNumberOfSequences() {
		return sequences.getNumberOfSequences();
	}

	// getSequence
	public String getSequence(int index) {
		return sequences.getSequence(index);
	}

	// addSequence
	public boolean addSequence(String newSequence) {
		return sequences.addSequence(newSequence);
	}

	// addSequence(int ...)
	public boolean addSequence(int index, String newSequence) {
		// SequenceList always reports true for an indexed insert.
		return sequences.addSequence(index, newSequence);
	}

	// removeSequence
	public boolean removeSequence(String sequence) {
		return sequences.removeSequence(sequence);
	}

	// removeSequence(int)
	public void removeSequence(int index) {
		sequences.removeSequence(index);
	}

	// removeSequences
	public void removeSequences(Collection removedSequences) {
		sequences.removeSequences(removedSequences);
	}

	// removeAllSequences
	public void removeAllSequences() {
		sequences.removeAllSequences();
	}

	// hasSequenceOf
	public boolean hasSequenceOf(String sequence) {
		return sequences.hasSequenceOf(sequence);
	}

	// dumpSequences
	public void dumpSequences(DebugPrint printer) {
		sequences.dumpSequences(printer);
	}

    // dumpBody
    protected void dumpBody(DebugPrint printer){
        // Substance.dumpBody prints names, actions, publications and sequences according to which
        // interfaces the object implements. Because Rna implements ActiveEntity and
        // SequencesEntity, at least its actions and sequences are printed, followed here by the
        // state.
        super.dumpBody(printer);        
        this.dumpState(printer);
    }
    
	// dump
	public void dump(DebugPrint printer) {
		printer.println("Rna :");
		// Indenting around dumpBody places every section one level under the "Rna :" header.
		printer.indent();
		this.dumpBody(printer);
		printer.unindent();
	}

	
}
