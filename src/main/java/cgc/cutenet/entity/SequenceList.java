/*
 * Holds sequence strings in an inherited entity list and implements SequencesEntity by forwarding
 * each call to the matching list operation. Unlike PublicationList, no method here checks for an
 * existing equal string before adding. dumpSequences prints each string under a numbered heading.
 */
package cgc.cutenet.entity;

import cgc.cutenet.util.debug.DebugPrint;

import java.util.Collection;
import java.util.Iterator;

////////////////////////////////////////////////////////////////
///
///SequenceList
///
///配列エンティティの集合
///
////////////////////////////////////////////////////////////////
public class SequenceList extends BasicEntityList implements SequencesEntity {

	////////////////////////////////////////////////////////////////
	///
	///                        SequencesEntity
	///

	// getSequences
	public Iterator getSequences() {
		return super.iterator();
	}

	// addSequences
	public void addSequences(Collection newSequences) {
		super.addAll(newSequences);
	}

	// getNumberOfSequences
	public int getNumberOfSequences() {
		return super.size();
	}

	// getSequence
	public String getSequence(int index) {
		// Elements are cast to String, so a non-String stored through the inherited list throws
		// ClassCastException here.
		return (String)super.get(index);
	}

	// addSequence
	public boolean addSequence(String newSequence) {
		return super.add(newSequence);
	}

	// addSequence(int ...)
	public boolean addSequence(int index, String newSequence) {
		super.add(index, newSequence);
		// Always reports true; a failing insert surfaces only as an exception from the list.
		return true;
	}

	// removeSequence
	public boolean removeSequence(String sequence) {
		return super.remove(sequence);
	}

	// removeSequence(int)
	public void removeSequence(int index) {
		super.remove(index);
	}

	// removeSequences
	public void removeSequences(Collection removedSequences) {
		super.removeAll(removedSequences);
	}

	// removeAllSequences
	public void removeAllSequences() {
		super.clear();
	}

	// hasSequenceOf
	public boolean hasSequenceOf(String sequence) {
		return super.contains(sequence);
	}

	// dumpSequences
	public void dumpSequences(DebugPrint printer) {

		printer.println("Sequence(s) :");

		printer.indent();

		int count = 1;

		for (Iterator it = iterator(); it.hasNext();) {

			String seq = (String)it.next();

			// Counting starts at 1, so two sequences print as sequence [1] and sequence [2], each
			// string indented one level below its heading.
			printer.println("sequence [" + count + "] :");

			printer.indent();

			printer.println(seq);

			printer.unindent();

			++count;
		}

		printer.unindent();
	}
	

}
