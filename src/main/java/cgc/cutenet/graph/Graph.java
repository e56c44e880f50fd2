package cgc.cutenet.graph;

import java.io.Serializable;
import java.util.Vector;

/**
 * 包含点、边的图
 */
public class Graph extends Node implements Serializable {
	/**
	 * 部分包含的点的数组。
	 */
	public Node[] subnodes = null;
	/**
	 * 部分包含的边的数组。
	 */
	public Edge[] subedges = null;

	public Graph createEntireCopy() {
		/* 尚未实现，返回null */
		return null;
	}

	/**
	 * 将给定的点全部加入本图。
	 * @param nodes 要加入的点
	 */
	public void addAll(Node[] nodes) {
		// 如果当前没有点
		if (subnodes == null) {
			// 复制数组
			this.subnodes = nodes.clone();
		} else {
			// 新建一个点的数组
			Node[] newsubnodes = new Node[subnodes.length + nodes.length];
			// 拷贝自己的点
			System.arraycopy(subnodes, 0, newsubnodes, 0, subnodes.length);
			// 拷贝别人的点
			System.arraycopy(nodes, 0, newsubnodes, subnodes.length, nodes.length);
			// 新数组
			subnodes = newsubnodes;
		}
	}

	/**
	 * 将图中指定的点置为null
	 * @param nodes 要在图中删除的点
	 * @return 被置为null的点的数量
	 */
	protected int emptyAll(Node[] nodes) {
		// subnodes must not be null here. Each requested node clears at most one slot, the last
		// match, because of the break. For example, subnodes [A,B,A] with nodes [A] becomes
		// [A,B,null] and the count is 1.
		int zlen = 0;
		for (int i = nodes.length - 1; i >= 0; i--) {
			for (int j = subnodes.length - 1; j >= 0; j--) {
				if (subnodes[j] == nodes[i]) {
					subnodes[j] = null;
					zlen++;
					break;
				}
			}
		}
		return zlen;
	}

	/**
	 * 将点数组中的空点(null)删除，重新组成一个新点数组
	 * @param nodes 要处理的点数组
	 * @return 返回一个新的数组（已经没有空点）
	 */
	protected static Node[] removeEmpties(Node[] nodes) {
		int emptylen = 0;
		// 计算有多少个空点
		for (int i = nodes.length - 1; i >= 0; i--) {
			if (nodes[i] == null) emptylen++;
		}
		return removeEmpties(nodes, emptylen);
	}

	/**
	 * 将点数组中指定数量的空点(null)删除，重新组成一个新点数组
	 * @param nodes 要处理的点数组
	 * @param emptylen 空点的数量
	 * @return 返回一个新的数组（已经没有空点）
	 */
	protected static Node[] removeEmpties(Node[] nodes, int emptylen) {
		// 计算去掉之后，图中的点数量
		Node[] newnodes = new Node[nodes.length - emptylen];
		// Fills the result from the back so the remaining nodes keep their order. For example,
		// [A,null,B] with emptylen 1 gives [A,B]. If emptylen is too large, the copy runs past the
		// front of the result. If it is too small, leading slots stay null.
		for (int i = newnodes.length - 1, j = nodes.length - 1; j >= 0; j--) {
			if (nodes[j] != null) newnodes[i--] = nodes[j];
		}
		return newnodes;
	}

	/**
	 * 将图中指定的点删除
	 * @param nodes 要在图中删除的点
	 */
	public void removeAll(Node[] nodes) {
		// Passing the count saves a second scan. The count is exact only if subnodes held no nulls
		// before this call.
		int zlen = emptyAll(nodes);
		Node[] newsubnodes = removeEmpties(subnodes, zlen);
		subnodes = newsubnodes;
	}

	/**
	 * 将给定的线全部加入本图。
	 * @param edges 要加入的线
	 */
	public void addAll(Edge[] edges) {
		// 如果当前没有线
		if (subedges == null) {
			// 复制数组
			this.subedges = edges.clone();
		} else {
			// 新建一个线的数组
			Edge[] newsubedges = new Edge[subedges.length + edges.length];
			// 拷贝自己的线
			System.arraycopy(subedges, 0, newsubedges, 0, subedges.length);
			// 拷贝别人的线
			System.arraycopy(edges, 0, newsubedges, subedges.length, edges.length);
			// 新数组
			subedges = newsubedges;
		}
	}

	/**
	 * 将图中指定的线置为null
	 * @param edges 要在图中删除的线
	 * @return 被置为null的线的数量
	 */
	protected int emptyAll(Edge[] edges) {
		// subedges must not be null here. Each requested edge clears at most one matching slot,
		// the last one found.
		int zlen = 0;
		for (int i = edges.length - 1; i >= 0; i--) {
			for (int j = subedges.length - 1; j >= 0; j--) {
				if (subedges[j] == edges[i]) {
					subedges[j] = null;
					zlen++;
					break;
				}
			}
		}
		return zlen;
	}

	/**
	 * 将线数组中的空线(null)删除，重新组成一个新线数组
	 * @param edges 要处理的线数组
	 * @return 返回一个新的数组（已经没有空线）
	 */
	protected static Edge[] removeEmpties(Edge[] edges) {
		int emptylen = 0;
		// 计算有多少个空线
		for (int i = edges.length - 1; i >= 0; i--) {
			if (edges[i] == null) emptylen++;
		}
		return removeEmpties(edges, emptylen);
	}

	/**
	 * 将线数组中指定数量的空线(null)删除，重新组成一个新线数组
	 * @param edges 要处理的线数组
	 * @param emptylen 空线的数量
	 * @return 返回一个新的数组（已经没有空线）
	 */
	protected static Edge[] removeEmpties(Edge[] edges, int emptylen) {
		// Copies from the back so the remaining edges keep their order. emptylen must equal the
		// real number of nulls.
		Edge[] newedges = new Edge[edges.length - emptylen];
		for (int i = newedges.length - 1, j = edges.length - 1; j >= 0; j--) {
			if (edges[j] != null) newedges[i--] = edges[j];
		}
		return newedges;
	}

	/**
	 * 将图中指定的线删除
	 * @param edges 要在图中删除的线
	 */
	public void removeAll(Edge[] edges) {
		// The count covers only the slots emptied now. Any nulls already in subedges would be left
		// in the result.
		int zlen = emptyAll(edges);
		Edge[] newsubedges = removeEmpties(subedges, zlen);
		subedges = newsubedges;
	}

	/**
	 * 从编号nodeNumber的点开始，将连通的所有点放入nodeBuffer，
	 * 并将连线也放入edgeBuffer，同时，将所用到的点和边删除
	 * @param nodes 所有点数组
	 * @param edges 所有线数组
	 * @param nodeBuffer 临时存放访问到的点
	 * @param edgeBuffer 临时存放访问到的边
	 * @param nodeNumber 初始的点
	 */
	static void traceAndRemove(Node[] nodes, Edge[] edges,
							   Vector nodeBuffer, Vector edgeBuffer, int nodeNumber) {
		// Both arrays are indexed by serialNo, so every node and edge must sit at the index equal
		// to its serialNo. Clearing a slot marks it as taken. The recursion goes one level deeper
		// for each step along a path, so a very long chain can overflow the stack.
		Node node = nodes[nodeNumber];
		if (node == null) return;

		nodeBuffer.addElement(node);
		nodes[nodeNumber] = null;

		Edge[] connections = node.edges;
		if (connections == null) return;

		for (int i = connections.length - 1; i >= 0; i--) {
			Edge nextEdge = connections[i];
			// Skips an edge already taken from its other end. Without this check the edge would be
			// buffered twice.
			if (edges[nextEdge.serialNo] == null) continue;

			edgeBuffer.addElement(nextEdge);
			edges[nextEdge.serialNo] = null;
			Node nextNode = nextEdge.theOtherEnd(node);
			int nextNumber = nextNode.serialNo;
			traceAndRemove(nodes, edges, nodeBuffer, edgeBuffer, nextNumber);
		}
	}

	/**
	 * 将图分割成独立的子图
	 * @return 子图，或没有边的点
	 */
	public Vector isolateSubgraphs() {
		// Tracing clears slots as it goes, so it runs on copies and subnodes and subedges stay.
		Node[] nodes = subnodes.clone();
		Edge[] edges = subedges.clone();
		Vector subgraphs = new Vector();
		// 从最后一个点开始迭代
		for (int i = nodes.length - 1; i >= 0; i--) {
			Node node = nodes[i];
			// A node taken by an earlier trace is null by now and is skipped.
			if (node == null) continue;

			// Only nodes with at least one edge are traced. A bare node is added on its own, and
			// its slot is not cleared.
			if (node.edges != null && node.edges.length > 0) {//有边缘的
				Vector nodeBuffer = new Vector();
				Vector edgeBuffer = new Vector();
				traceAndRemove(nodes, edges, nodeBuffer, edgeBuffer, i);

				Graph graph = new Graph();
				graph.addAll((Node[]) nodeBuffer.toArray(new Node[nodeBuffer.size()]));
				graph.addAll((Edge[]) edgeBuffer.toArray(new Edge[edgeBuffer.size()]));
				subgraphs.addElement(graph);
			} else {
				subgraphs.addElement(node);
			}
		}
		return subgraphs;
	}

	public void shrinkTreeSubgraphs() {
		// 尚未实现
	}

	public void expandTreeSubgraphs() {
		// 尚未实现
	}
}
