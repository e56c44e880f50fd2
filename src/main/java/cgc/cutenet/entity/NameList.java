/*
 * Keeps an ordered list of distinct name strings for a named entity and announces each change as a
 * NamedEntityEvent to the registered listeners. The overridden List methods add, remove and set
 * are rerouted to the name methods, so changes made through them fire events too. Each event
 * carries a source entity, which defaults to the list itself, so a listener such as a name
 * dictionary can map each name back to its owner. The name at index 0 serves as the preferred
 * name.
 */
package cgc.cutenet.entity;

import cgc.cutenet.entity.event.NamedEntityEvent;
import cgc.cutenet.entity.event.NamedEntityListener;
import cgc.cutenet.util.ImmutableList;
import cgc.cutenet.util.debug.DebugPrint;
import cgc.cutenet.util.event.EventSourceImpl;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * this implementation uses the delegation pattern for allowing subclasses to
 * behave as a NameList.
 */
public class NameList extends ImmutableList implements NamedEntity {

    /**
     * the NamedEntityEvent is fired when the contents of this NameList is changed.
    */
    protected EventSourceImpl eventSource = new EventSourceImpl();


    /**
     * the NameList does not know who is the parent it belongs to, so the
     * <tt>source</tt> variable should be initialized. In case it is not
     * initialized by the class who creates this NameList, this object is
     * recognized as the source itself.
     *
     * <p>
     *
     * the source should not be changed during the existence of the
     * NameList.
     */
    protected NamedEntity source;


    /**
     * When no owner is given, the list reports itself as the source of its events.
     */
    public NameList() {
        super(new Vector<String>());
        this.source = this;
    }

    public NameList(NamedEntity source) {
        super(new Vector<String>());
        this.source = source;
    }


    public NameList getNameList() { return this; }
    public Iterator getNames() { return iterator(); }

    /**
     * addName rejects names that are already present, so duplicates inside the given collection
     * are dropped as well. Each accepted name fires one ADDED event.
     */
    public void addNames(Collection newNames) {
        for (Iterator i = newNames.iterator(); i.hasNext(); ) {
            String newName = (String) i.next();
            if (!contains(newName)) addName(newName);
        }
    }

    /**
     * Returns the name at index 0, or null when the list is empty. An insert with addName(0, name)
     * therefore changes the preferred name.
     */
    public String getPreferredName() {
        if (!isEmpty()) return (String) get(0);
        return null;
    }

    public int getNumberOfNames() { return size(); }

    public String getName(int index) { return (String) get(index); }

    /**
     * Returns false for a duplicate and fires no event. Otherwise it appends the name and fires
     * ADDED with the new name and a null old name.
     */
    public boolean addName(String newName) {
        if (isNameOf(newName)) return false;
        list.add(newName);
        fireEvent(new NamedEntityEvent(source,
                                       NamedEntityEvent.ADDED,
                                       newName, 
                                       null));
        return true;
    }

    /**
     * Inserts at the given index and shifts later names along. The event fires only after the
     * insert succeeds, so an insert that throws sends no event.
     */
    public boolean addName(int index, String newName) {
        if (isNameOf(newName)) return false;
        list.add(index, newName);
        fireEvent(new NamedEntityEvent(source,
                                       NamedEntityEvent.ADDED,
                                       newName,
                                       null));
        return true;
    }

    /**
     * Unknown names return false without an event. A present name fires REMOVED, carrying the
     * removed name as the old name and null as the new name.
     */
    public boolean removeName(String name) {
        if (isNameOf(name)) {
            list.remove(name);
            fireEvent(new NamedEntityEvent(source,
                                           NamedEntityEvent.REMOVED,
                                           null,
                                           name));
            return true;
        }
        return false;
    }

    /**
     * Removes by position and reports the removed name in the REMOVED event.
     */
    public String removeName(int index) {
        String name = (String) list.remove(index);
        fireEvent(new NamedEntityEvent(source,
                                       NamedEntityEvent.REMOVED,
                                       null,
                                       name));
        return name;
    }

    public void removeNames(Collection removedNames) {
        for (Iterator i = removedNames.iterator(); i.hasNext(); ) {
            String name = (String) i.next();
            removeName(name);
        }
    }

    /**
     * Walks from the last index down, so each removal leaves the lower indices unchanged. For
     * three names it removes index 2, then 1, then 0, firing three REMOVED events. An empty list
     * fires none.
     */
    public void removeAllNames() {
        for (int i = size() - 1; i >= 0; i--) removeName(i);
    }

    /**
     * Replaces the name at the given index and fires MODIFIED with the new and old names. Unlike
     * addName, it does not test whether the new name is already in the list.
     */
    public String setName(int index, String name) {
        String oldName = getName(index);
        list.set(index, name);
        fireEvent(new NamedEntityEvent(source,
                                       NamedEntityEvent.MODIFIED,
                                       name,
                                       oldName));
        return oldName;
    }

    public boolean isNameOf(String name) {
        return contains(name);
    }

    public void dumpNames(DebugPrint printer) {
        printer.println("Name(s) :");
        printer.indent();
        // Names are numbered from 1 in the output, and each is printed one indent deeper than its
        // label.
        int count = 1;
        for (Iterator it = iterator(); it.hasNext(); count++) {
            String name = (String) it.next();
            printer.println("name [" + count + "] :");
            printer.indent();
            printer.println(name);
            printer.unindent();
        }
        printer.unindent();
    }

    // methods for event handling
    public void addNamedEntityListener(NamedEntityListener l) {
        eventSource.addEventListener(l);
    }

    public void removeNamedEntityListener(NamedEntityListener l) {
        eventSource.removeEventListener(l);
    }

    public void removeAllNamedEntityListeners() {
        eventSource.removeAllEventListeners();
    }

    /**
     * Every change event passes through here to the shared event source, which delivers it to the
     * listeners added above.
     */
    protected void fireEvent(NamedEntityEvent e) {
        eventSource.fireEvent(e);
    }

    // overridden methods
    public boolean add(Object o) {
        // Adds made through the List interface go through addName, so they also refuse duplicates
        // and fire events. A non-String element throws ClassCastException at the cast.
        return addName((String) o);
    }

    public boolean remove(Object o) {
        return removeName((String) o);
    }

    public Object remove(int index) {
        return removeName(index);
    }

    /**
     * Returns the replaced name, as List.set expects.
     */
    public Object set(int index, Object o) {
        return setName(index, (String) o);
    }


}
