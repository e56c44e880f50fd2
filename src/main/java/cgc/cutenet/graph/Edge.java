package cgc.cutenet.graph;

import java.io.Serializable;

public class Edge implements Serializable,Cloneable {
	/**
	 * Marks a length that has not been computed yet. A real distance is never negative, so -1
	 * never clashes with a cached value.
	 */
	private static final double NOTYET = -1;

	public int serialNo = 0;
	public boolean directed = false;

	public Node node1 = null;
	public Node node2 = null;

	private double length   = NOTYET;
	private double lengthSq = NOTYET;

	/**
	 * Shallow copy: the clone shares node1 and node2 with this edge and carries over its cached
	 * lengths.
	 */
	public Object clone(){
		try {
			return super.clone();
		} catch(CloneNotSupportedException ex){
			/* Shouldn't happen */
			throw new InternalError();
		}
	}

	/**
	 * Returns node1 for any node other than node1, including a node that is not on this edge.
	 */
	public Node theOtherEnd(Node node){
		return ((node == node1) ? node2 : node1);
	}

	/**
	 * Call this whenever either end moves, or length() keeps returning the stale cached value.
	 */
	public void nodeUpdated(){
		length = lengthSq = NOTYET;
	}

	protected void updateLengthSq() {
		lengthSq = node1.distanceSq(node2);
	}
	protected void updateLength() {
		/* if you use this class with series of
		 calculations of both length() and lengthSq(), call lengthSq() first. */
		if(lengthSq == NOTYET) updateLengthSq();
		// Reuses the cached square, so calling lengthSq() and then length() measures the distance
		// only once.
		length = Math.sqrt(lengthSq);
	}
	public double length() {
		/* value of the length will be cached until nodeUpdated() is called. */
		if(length == NOTYET) updateLength();
		return length;
	}
	public double lengthSq() {
		/* value of the length will be cached until nodeUpdated() is called. */
		if(lengthSq == NOTYET) updateLengthSq();
		return lengthSq;
	}

}
