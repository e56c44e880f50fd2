/*
 * A Result subtype that reports its entity name as "Undirected" and prints that label when dumped
 * for debugging.
 */
package cgc.cutenet.entity;

import cgc.cutenet.util.debug.DebugPrint;

public class Undirected extends Result {
	public static final String entityName = "Undirected";
	public String getEntityName() { return entityName; }

	protected void dumpClassName(DebugPrint out) { out.println("Undirected :"); }
}
