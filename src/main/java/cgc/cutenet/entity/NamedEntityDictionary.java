/*
 * Indexes named entities by every name they carry, mapping each name to a Vector of the entities
 * that use it. It stays current by listening to each entity's name events. Adding an entity
 * registers all its names and subscribes the dictionary, and removing it unregisters the names and
 * unsubscribes. While noDuplicate is true, a name already present makes registration throw
 * DuplicatedNameException. Otherwise the entity joins that name's Vector and the name is recorded
 * once in duplNames.
 */
package cgc.cutenet.entity;

import cgc.cutenet.entity.event.NamedEntityEvent;
import cgc.cutenet.entity.event.NamedEntityListener;
import cgc.cutenet.util.event.Event;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class NamedEntityDictionary implements NamedEntityListener {
    
    /**
     * Maps each name to a Vector of the entities that carry it. A key exists only while its Vector
     * is non-empty.
     */
    protected final Map nameDict = new HashMap();
    /**
     * Holds the names currently shared by two or more entities, each listed once.
     */
    protected final Vector duplNames = new Vector();
    /**
     * Starts true, which makes a second owner of any name throw instead of being recorded.
     */
    protected boolean noDuplicate = true;


    /**
     * Stops at the first duplicated name and throws out of the constructor.
     */
    public NamedEntityDictionary(Collection entities) throws DuplicatedNameException {
        addAll(entities);
    }

    public NamedEntityDictionary() {}


    /**
     * Returns the first entity registered under the name, or null for an unknown name.
     */
    public NamedEntity get(String name) {
        Vector v = (Vector) nameDict.get(name);
        if (v != null) return (NamedEntity) v.firstElement();
        return null;
    }

    /**
     * Returns the stored Vector itself, or null for an unknown name, so changes to the result
     * alter the dictionary.
     */
    public Vector getAll(String name) {
        return (Vector) nameDict.get(name);
    }

    /**
     * Removes the first entity listed under that name, together with all of its other names.
     */
    public NamedEntity remove(String name) {
        NamedEntity entity = get(name);
        return entity == null ? null : remove(entity);
    }

    /**
     * Removes every entity listed under the name and returns them in that order. An unknown name
     * gives an empty Vector.
     */
    public Vector removeAll(String name) {
        Vector removed = new Vector();
        if (getAll(name) == null) return removed;
        // iterate over a copy, since removing shrinks the stored vector
        for (Iterator i = new Vector(getAll(name)).iterator(); i.hasNext();) {
            removed.add(remove((NamedEntity) i.next()));
        }
        return removed;
    }

    public boolean contains(String name) {
        return nameDict.containsKey(name);
    }

    /**
     * Passing a typed array makes toArray return a String[]. A non-String element would throw
     * ArrayStoreException.
     */
    protected String[] toStringArray(Collection c) {
        return (String[]) c.toArray(new String[c.size()]);
    }

    public String[] getAllNames() {
        return toStringArray(nameDict.keySet());
    }

    /**
     * Collects the preferred name of each registered entity, keeping each string once. An entity
     * reached through several names is visited once per name but adds nothing new, and a null
     * preferred name is kept as a single null entry.
     */
    public String[] getPreferredNames() {
        Vector v = new Vector();
        for (Iterator it = nameDict.values().iterator(); it.hasNext();) {
            Vector name = (Vector) it.next();
            for (Iterator jt = name.iterator(); jt.hasNext();) {
                NamedEntity entity = (NamedEntity) jt.next();
                String pref = entity.getPreferredName();
                if (!v.contains(pref)) v.add(pref);
            }
        }
        return toStringArray(v);
    }

    public String[] getDuplicatedNames() {
        return toStringArray(duplNames);
    }


    // methods after this will affect all names in this Namelist.
    public void add(NamedEntity entity) throws DuplicatedNameException {
        // If a later name of the entity is a duplicate, the names registered before it stay in the
        // map, and the exception skips the next line, so the listener is not attached.
        registerName(entity);
        entity.addNamedEntityListener(this);
    }

    public void addAll(Collection entities) throws DuplicatedNameException {
        for (Iterator i = entities.iterator(); i.hasNext();) {
            add((NamedEntity) i.next());
        }
    }

    /**
     * Unsubscribes every entity before emptying both collections, so events from those entities no
     * longer reach this dictionary.
     */
    public void clear() {
        for (Iterator it = nameDict.values().iterator(); it.hasNext();) {
            for (Iterator jt = ((Vector) it.next()).iterator(); jt.hasNext();) {
                ((NamedEntity) jt.next()).removeNamedEntityListener(this);
            }
        }
        clearNames();
    }

    public boolean contains(NamedEntity entity) {
        // Checks only the Vector under the entity's first name, which is enough because add
        // registers every name of the entity.
        String name = entity.getName(0);
        Vector v = (Vector) nameDict.get(name);
        if (v != null) {
            return v.contains(entity);
        } else {
            return false;
        }
    }

    public boolean containsAll(Collection entities) {
        for (Iterator i = entities.iterator(); i.hasNext();) {
            if (!contains((NamedEntity) i.next())) return false;
        }
        return true;
    }

    /**
     * True when no names are registered, which also means no entities are.
     */
    public boolean isEmpty() {
        return nameDict.isEmpty();
    }

    /**
     * Touches only an entity that contains finds. Otherwise nothing changes and null is returned.
     */
    public NamedEntity remove(NamedEntity entity) {
        if (contains(entity)) {
            removeName(entity);
            entity.removeNamedEntityListener(this);
            return entity;
        } else {
            return null;
        }
    }

    public void removeAll(Collection entities) {
        for (Iterator i = entities.iterator(); i.hasNext();) {
            remove((NamedEntity) i.next());
        }
    }

    /**
     * Entities are tested with the given collection's contains, and each one not found there is
     * removed along with all its names.
     */
    public void retainAll(Collection entities) {
        // collect the registered entities first, then drop those not retained
        Vector registered = new Vector();
        for (Iterator it = nameDict.values().iterator(); it.hasNext();) {
            for (Iterator jt = ((Vector) it.next()).iterator(); jt.hasNext();) {
                Object entity = jt.next();
                if (!registered.contains(entity)) registered.add(entity);
            }
        }
        for (Iterator i = registered.iterator(); i.hasNext();) {
            Object entity = i.next();
            if (!entities.contains(entity)) remove((NamedEntity) entity);
        }
    }

    /**
     * Counts distinct names, not entities, so one entity with three unique names adds three.
     */
    public int size() {
        return nameDict.size();
    }


    /**
     * Example with duplicates allowed: the first owner creates a one-element Vector, the second
     * makes the size 2 and records the name in duplNames, and a third joins the Vector without a
     * second record.
     */
    protected void registerName(String name, NamedEntity named) 
              throws DuplicatedNameException {
        Vector v = (Vector) nameDict.get(name);
        if (v == null) {
            // new name
            v = new Vector();
            v.add(named);
            nameDict.put(name, v);
        } else if (noDuplicate) {
            // duplicated name => exception
            throw new DuplicatedNameException("duplicated : " + name);
        } else {
            // duplicated name; record it once, on its second entity
            if (v.size() == 1) duplNames.add(name);
            v.add(named);
            nameDict.put(name, v);
        }
    }

    /**
     * Names are registered in the entity's own order, and a duplicate stops the loop, leaving the
     * earlier names registered.
     */
    protected void registerName(NamedEntity named) throws DuplicatedNameException {
        for (Iterator i = named.getNames(); i.hasNext();) {
            String name = (String) i.next();
            registerName(name, named);
        }
    }

    /**
     * clear all names contained in this dictionary.
     */
    protected void clearNames() {
        nameDict.clear();
        duplNames.clear();
    }

    /**
     * remove information of the given name for the given entity, but does not
     * remove the name.
     *
     */
    protected void removeName(String name, NamedEntity named) {
        // Example: a name held by two entities drops to one, so it leaves duplNames. A name held
        // by one entity drops to zero, so its key is removed.
        Vector v = (Vector) nameDict.get(name);
        if (v != null) {
            v.remove(named);
            nameDict.put(name, v);
            int count = v.size();
            if (count == 1) {
                // now not duplicate
                duplNames.remove(name);
            } else if (count == 0) {
                // no correspond entity
                nameDict.remove(name);
            }
        }
    }

    /**
     * Unregisters each name that the entity reports at the time of the call.
     */
    protected void removeName(NamedEntity named) {
        for (Iterator i = named.getNames(); i.hasNext();) {
            String name = (String) i.next();
            removeName(name, named);
        }
    }

    /**
     * called when a name of an entity tracked by this dictionary changes.
     */
    public void nameChanged(NamedEntityEvent e) {
        NamedEntity entity = e.getNamedEntity();
        String newName = e.getNewName();
        String oldName = e.getOldName();
        // A DuplicatedNameException is reported to standard error and then swallowed, so the
        // entity's own names and this dictionary can disagree afterwards.
        try {
            switch (e.getAction()) {
                case NamedEntityEvent.ADDED:
                    registerName(newName, entity);
                    break;
                case NamedEntityEvent.REMOVED:
                    removeName(oldName, entity);
                    break;
                // The new name is registered before the old one is removed. If registration
                // throws, the old name also stays registered.
                case NamedEntityEvent.MODIFIED:
                    registerName(newName, entity);
                    removeName(oldName, entity);
                    break;
            }
        } catch (DuplicatedNameException ex) {
            System.err.println("Error: New name '" + newName + "' already exists.");
        }

    }


    /**
     * Every delivered event is cast to NamedEntityEvent, so an event of any other type throws
     * ClassCastException.
     */
    public void eventFired(Event e) {
        nameChanged((NamedEntityEvent) e);
    }


}
