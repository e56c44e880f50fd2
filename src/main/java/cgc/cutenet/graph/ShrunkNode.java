/*
 * A Graph that also keeps an array of original Node objects, which starts as null.
 */
package cgc.cutenet.graph;

public class ShrunkNode extends Graph {
	public Node[] originalNodes = null;
}
