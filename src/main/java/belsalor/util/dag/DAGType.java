/*
 * Declares read-only access to a directed acyclic graph of named values keyed by int ids: the
 * roots, the direct parents and children, and the transitive relatives.
 */
package belsalor.util.dag;

import java.io.Serializable;

public interface DAGType extends Serializable
{
	public String   getValueName(int valueId);
	public int[]    getAllValueIds();
	public String[] getAllValueNames();
	public int[]    getRootValuesIds();
	public int[]    getValueParents(int valueId);            // direct identified
	public int[]    getValueChildren(int valueId);          // direct identified
	public int[]    getValueTrcParents(int valueId);        // transitive identified
	public int[]    getValueTrcChildren(int valueId);       // transitive identified
}
