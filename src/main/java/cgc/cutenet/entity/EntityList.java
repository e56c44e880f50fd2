/*
 * A List of entities that adds no members to the raw List type.
 */
package cgc.cutenet.entity;

import java.util.List;

public interface EntityList extends List {

}
