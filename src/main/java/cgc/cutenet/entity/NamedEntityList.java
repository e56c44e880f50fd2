/*
 * Declares lookup and removal by name for a list of named entities, in single-match and all-match
 * forms, plus arrays of all names, preferred names and duplicated names.
 */
package cgc.cutenet.entity;

import java.util.Vector;

public interface NamedEntityList {

    // convenience method
    NamedEntity getByName(String name);
    Vector getByNameAll(String name);

    void removeByName(String name);
    void removeByNameAll(String name);
    int indexOfName(String name);
    boolean containsName(String name);

    String[] getAllNames();
    String[] getPreferredNames();
    String[] getDuplicatedNames();

}
