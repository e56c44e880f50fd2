/*
 * Taxon is a named entity that owns one NameList and forwards every name operation to it. These
 * include adding, indexed lookup, the preferred name, removal, membership tests, debug dumps and
 * listener registration. The taxon itself holds no name state, so any change to how names behave
 * belongs in NameList.
 */
package cgc.cutenet.entity;

import cgc.cutenet.entity.event.NamedEntityListener;
import cgc.cutenet.util.debug.DebugPrint;

import java.util.Collection;
import java.util.Iterator;

public class Taxon extends Entity implements NamedEntity {
	public static final String entityName = "Taxon";
	public String getEntityName() { return entityName; }

	/**
	 * The list is built with this taxon as its constructor argument, and it is the only store that
	 * every name method below reads and writes.
	 */
	NameList names = new NameList(this);

	public NameList getNameList() { return names.getNameList(); }
	public Iterator getNames() { return names.getNames(); }
	public void addNames(Collection newNames) { names.addNames(newNames); }

	public String getPreferredName() { return names.getPreferredName(); }
	public int getNumberOfNames() { return names.getNumberOfNames(); }
	public String getName(int index) { return names.getName(index); }
	
	public boolean addName(String newName) { return names.addName(newName); }
	public boolean addName(int index, String newName) { return names.addName(index, newName); }
	public boolean removeName(String removingName) { return names.removeName(removingName); }
	public String removeName(int index) { return names.removeName(index); }
	public void removeNames(Collection removedNames) { names.remove(removedNames); }
	public void removeAllNames() { names.removeAllNames(); }
	public boolean isNameOf(String testingString) { return names.isNameOf(testingString); }

	public void dumpNames(DebugPrint out) { names.dumpNames(out); }

	/**
	 * Listener registration goes to the same NameList that holds the names, not to the taxon.
	 */
	public void addNamedEntityListener(NamedEntityListener l) { names.addNamedEntityListener(l); }
	public void removeNamedEntityListener(NamedEntityListener l) { names.removeNamedEntityListener(l); }
	public void removeAllNamedEntityListeners(){ names.removeAllNamedEntityListeners(); }
}
