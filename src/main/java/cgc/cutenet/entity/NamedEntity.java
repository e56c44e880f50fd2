/*
 * Declares the operations of an entity that owns an ordered list of names and reports changes to
 * them through listener registration inherited from the event source interface. NameList
 * implements it directly, so a NameList is also a NamedEntity.
 */
package cgc.cutenet.entity;

import cgc.cutenet.entity.event.NamedEntityEventSource;
import cgc.cutenet.util.debug.DebugPrint;

import java.util.Collection;
import java.util.Iterator;

public interface NamedEntity
                 extends NamedEntityEventSource {

    NameList getNameList();
    Iterator getNames();
    void addNames(Collection newNames);
    String getPreferredName();

    int getNumberOfNames();

    String getName(int index);

    boolean addName(String newName);

    boolean addName(int index, String newName);

    boolean removeName(String name);

    String removeName(int index);

    void removeNames(Collection removedNames);

    void removeAllNames();

    boolean isNameOf(String name);

    void dumpNames(DebugPrint printer);
}
