/*
 * Graph vertex whose position is its inherited Point2D x and y. Graph traversal reaches its
 * neighbours through the edges array and each Edge's serialNo.
 */
package cgc.cutenet.graph;

import java.awt.geom.Point2D;
import java.io.Serializable;

/**
 节点类
 */
public class Node extends Point2D.Double implements Serializable, Cloneable {
	/**
	 * 点的ID
	 */
	public int serialNo = 0;
	public boolean fixed = false;
	/**
	 * Nodeに内部の空間を表象する空間。
	 */
	public Space[] endo = null;
	/**
	 * Nodeに外部の空間を表象する空間。
	 */
	public Space[] exo = null;

	/**
	 * 与当前节点有关系的线的数组
	 */
	public Edge[] edges = null;

	public Edge[] hiddenEdges = null;

	public Node() {
		super();
	}

	public Node(double x, double y) {
		super(x, y);
	}

	/**
	 * 将edges[]中的所有线更改location状态
	 */
	public void notifyUpdated() {
		// Each connected Edge clears its cached lengths, so later length() calls use the new
		// position. The edges array must not be null here.
		for (int i = edges.length - 1; i >= 0; i--) edges[i].nodeUpdated();
	}
}
