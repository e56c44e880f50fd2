/*
 * Keeps an ordered, Vector-backed collection of Publication entities that refuses duplicates on
 * insertion, and serves as its own PublishedEntity implementation. Each add path first checks
 * contains, which compares with equals, so a publication equal to one already held is skipped and
 * reported with false. Removal and lookup map directly onto inherited Vector operations.
 * dumpPublications writes every entry through a DebugPrint with numbered, nested indentation.
 */
package cgc.cutenet.entity;

import cgc.cutenet.util.debug.DebugPrint;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

//
// 【クラス】
// PublicationList
// 
// 【機能】
// 文献エンティティの集合を表す.
// 同一の Publication エンティティを複数含まない点で JAVA の集合を表すクラス群に近い性質を持つ.
// 
public class PublicationList extends Vector implements PublishedEntity, EntityList {

	////////////////////////////////////////////////////////////////
    ///
    ///                         PublishedEntity
    ///

	// getPublicationList
	public PublicationList getPublicationList() {
		return this;
	}

	// getPublications
	public Iterator getPublications() {
		return iterator();
	}

	// addPublications
	public void addPublications(Collection newPublications) {
		Iterator i = newPublications.iterator();
		while (i.hasNext()) {
			// Each element is cast to Publication, so a non-Publication in the collection throws
			// ClassCastException; entries already present are silently skipped.
			addPublication((Publication)i.next());
		}
	}

	// getNumberOfPublications
	public int getNumberOfPublications() {
		return size();
	}

	// getPublication
	public Publication getPublication(int index) {
		return (Publication)elementAt(index);
	}

	// addPublication
	public boolean addPublication(Publication newPublication) {
		// Only the addPublication methods enforce uniqueness; inherited Vector methods such as add
		// or addElement store without this check.
		if (! contains(newPublication)) {
			addElement(newPublication);
			return true;
		}
		else {
			return false;
		}
	}

	// addPublication(int, ...)
	public boolean addPublication(int index, Publication newPublication) {
		if (! contains(newPublication)) {
			// insertElementAt accepts indexes 0 to size: an index equal to size appends, and
			// anything beyond throws ArrayIndexOutOfBoundsException.
			insertElementAt(newPublication, index);
			return true;
		}
		else {
			return false;
		}
	}

	// removePublication
	public boolean removePublication(Publication publication) {
		if (contains(publication)) {
			remove(publication);
			return true;
		}
		else {
			return false;
		}
	}

	// removePublication(int)
	public void removePublication(int index) {
		remove(index);
	}

	// removePublications
	public void removePublications(Collection removedPublications) {
		removeAll(removedPublications);
	}

	// removeAllPublications
	public void removeAllPublications() {
		removeAllElements();
	}

	// hasPublication
	public boolean hasPublication(Publication publication) {
		return contains(publication);
	}

	// dumpPublications
	public void dumpPublications(DebugPrint printer) {

		printer.println("Publication(s) :");

		printer.indent();

		int count = 1;

		for (Iterator it = iterator(); it.hasNext();) {

			Publication publication = (Publication)it.next();

			printer.println("publication [" + count + "] :");

			printer.indent();

			publication.dump(printer);

			printer.unindent();

			++count;
		}

		printer.unindent();
	}
}
