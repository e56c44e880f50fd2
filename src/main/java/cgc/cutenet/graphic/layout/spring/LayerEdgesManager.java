/*
 * Groups edges by the layers they pass through strictly between their endpoints' y values, and
 * keeps each layer's edges sorted by the x at which they cross that layer. The constructor sizes
 * and fills one array per y layer in two passes. updateAll then sorts every layer with a merge
 * sorter and records each edge's position. getLayer and getIndexInALayer reflect positions only as
 * of the last updateAll.
 */
package cgc.cutenet.graphic.layout.spring;

import cgc.cutenet.graphic.layout.Action2D;
import cgc.cutenet.graphic.layout.Action2DList;
import cgc.cutenet.graphic.layout.Layout2D;

import jp.gr.java_conf.aao.util.sort.ArraySorter;
import jp.gr.java_conf.aao.util.sort.Comparator;
import jp.gr.java_conf.aao.util.sort.MergeArraySorterX;

public class LayerEdgesManager {
	private class XComparator implements Comparator {
		int y = 0;
		public void setY(int y){
			this.y = y;
		}

		/**
		 * Orders edges by their interpolated x at the y last passed to setY, which updateAll sets
		 * before sorting each layer.
		 */
		public int compare(Object a1,Object a2){
			double x1 = getCrossingPoint(y,(Action2D)a1);
			double x2 = getCrossingPoint(y,(Action2D)a2);
			// Crossings are compared exactly, so only equal x values compare as equal.
			return x1 < x2 ? -1 : (x1 > x2 ? 1 : 0);
		}
	}

	public static class UpdateResult {
		public final int ERROR = -1;
		public final int SAME = 0;
		public final int LEFT = 1;
		public final int RIGHT = 2;

		public int direction = 0;
		public int oldP;
		public int newP;

		public UpdateResult(){
		}
	}

	ArraySorter sorter = new MergeArraySorterX();
	Comparator xComparator = new XComparator();
	UpdateResult updateResult = new UpdateResult();

	Layout2D layout;
	Action2D[][] data = null;
	int[] indicesInALayer = null;

	public LayerEdgesManager(Layout2D l) {
		layout = l;

		// With no substances, max stays -1 and no layers are allocated.
		// Layers are indexed by y, so spanned y values must be non-negative.
		int max = -1;
		int min = Integer.MAX_VALUE;
		for (int i=l.substances.size()-1; i>=0; i--) {
			int y = l.substances.getSubstance(i).point.y;
			max = y > max ? y : max;
			min = y < min ? y : min;
		}

		Action2DList acts = l.actions;
		// First pass counts edges per layer: an edge from y=1 to y=4 adds one to layers 2 and 3,
		// while an edge between adjacent layers adds none.
		int[] counterForEachLayer = new int[max+1];
		for (int i=acts.size()-1; i>=0; i--) {
			Action2D act = acts.getAction(i);
			int up = act.upstream.point.y;
			int down = act.downstream.point.y;
			int y1 = Math.min(up, down);
			int y2 = Math.max(up, down);
			for (int y=y1+1; y<y2; y++)
				counterForEachLayer[y]++;
		}

		data = new Action2D[max+1][];
		for (int i=0; i<counterForEachLayer.length; i++){
			data[i] = new Action2D[counterForEachLayer[i]];
		}

		// Counters are reset and reused as fill cursors, so the second pass puts each edge into
		// the next free slot of every layer it spans.
		for(int i=0;i<counterForEachLayer.length;i++) counterForEachLayer[i] = 0;
		for(int i=acts.size()-1;i>=0;i--){
			Action2D act = acts.getAction(i);
			int up = act.upstream.point.y;
			int down = act.downstream.point.y;
			int y1 = Math.min(up, down);
			int y2 = Math.max(up, down);
			for(int y=y1+1;y<y2;y++){
				data[y][counterForEachLayer[y]] = act;
				counterForEachLayer[y]++;
			}
		}

		// Indexed by each action's index, so action indices must be lower than the action count.
		indicesInALayer = new int[acts.size()];
		updateAll();
	}

	public Action2D[][] getData(){
		return data;
	}

	public Action2D[] getLayer(int l){
		return data[l];
	}

	public void updateAll(){
		for(int i=0;i<data.length;i++){
			((XComparator)xComparator).setY(i);
			sorter.sort(data[i],xComparator);
		}
		// A position is written for every layer an edge sits in; because this loop runs downward,
		// an edge spanning several layers keeps its position from the lowest layer index.
		for(int i=data.length-1;i>=0;i--){
			Action2D[] layer = data[i];
			for(int j=layer.length-1;j>=0;j--){
				Action2D act = layer[j];
				indicesInALayer[act.index] = j;
			}
		}
	}

	public UpdateResult getUpdateResult(){
		return updateResult;
	}

	public int getIndexInALayer(Action2D a,int y){
		return indicesInALayer[a.index];
	}

	public void update(int s){
		update(layout.actions.getAction(s));
	}

	public void update(Action2D s){}
	public void update(int l,int i){}
	public void update(Action2D l,int u,int d){}

	/**
	 * Edges reached through the comparator lie strictly between their endpoints' layers, so y2-y1
	 * is not zero for them. Example: upstream (0,0), downstream (10,4) and y=1 give ratio 0.75 and
	 * x=2.5.
	 */
	protected double getCrossingPoint(int y,Action2D a){
		double x1 = a.upstream.point.x;
		double x2 = a.downstream.point.x;
		double y1 = a.upstream.point.y;
		double y2 = a.downstream.point.y;

		// x where the edge crosses layer y: x = x2 - (y2-y)/(y2-y1) * (x2-x1)
		double ratio = (y2-y) / (y2-y1);
		double x = x2 - ratio*(x2-x1);
		return x;
	}
}
