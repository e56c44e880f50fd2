/*
 * Holds one diagram's layout, made of an outline, substances, actions between them and avoid
 * polygons, and derives integer index maps from the two lists. The get methods build each map
 * lazily and cache it in a field, and only the matching remap call rebuilds it, so after the
 * substance or action lists change a caller must remap before relying on a map. clone and copyFrom
 * copy the four lists but not the cached maps.
 */
package cgc.cutenet.graphic.layout;

import java.io.Serializable;

/**********************************************************************************************************
 **********************************************************************************************************
 ** class Layout2D
 **********************************************************************************************************
 **********************************************************************************************************/

/**
 * The Layout2D class contains all the information needed to layout a diagram.
 */

public class Layout2D implements Cloneable, Serializable {

	static final long serialVersionUID=1079785888866390819L;

	////////////////////////////////////////////////////////////////
	// member fields
	public final Outline2D outline=new Outline2D();
	public final Substance2DList substances=new Substance2DList();
	public final Action2DList actions=new Action2DList();
	public final Avoid2DList avoids=new Avoid2DList();

	////////////////////////////////////////////////////////////////
	// map for faster access
	protected int[][] samap=(int[][])null;
	protected int[][] asmap=(int[][])null;
	protected int[] indegree=null;
	public int[] substanceLabelWidth=null;

	/**
	 * The copy starts from a fresh Layout2D, so it has no cached maps and builds its own on first
	 * use.
	 */
	public Object clone() { return new Layout2D().copyFrom(this); }

	public Layout2D copyFrom(Layout2D from) {
		outline.copyFrom(from.outline);
		substances.copyFrom(from.substances);
		actions.copyFrom(from.actions);
		avoids.copyFrom(from.avoids);
		return this;
	}

	public boolean isValid() {
		return (outline.isValid()     &&	substances.isValid() &&
						actions.isValid() &&	 avoids.isValid());
	}

	public boolean isMatured() {
		return actions.isMatured();
	}

	public boolean matureActions() {
		return Action2DLinker.link(actions, substances);
	}

	protected int[][] createSubstanceActionMap() {
		// One row per substance holding its action indices, cloned so the map owns its arrays; a
		// substance with no actions gets a null row.
		final var map=new int[substances.size()][];
		for (int i=0;i<map.length;i++) {
			Substance2D substance=substances.getSubstance(i);
			int[] acts=actions.getActionIndicesBySubstance(substance);
			map[i]=acts != null ? acts.clone() : null;
		}
		return map;
	}

	public int[][] remapSubstanceActionMap() {
		samap=createSubstanceActionMap();
		return samap;
	}

	public int[][] getSubstanceActionMap() {
		if (samap == null) remapSubstanceActionMap();
		return samap;
	}

	protected int[][] createActionSubstanceMap() {
		final var map=new int[actions.size()][];
		for (int i=0;i<map.length;i++) {
			Action2D action=actions.getAction(i);
			map[i]=new int[2]; // from, to
			// Row i holds the substance-list positions of action i's upstream and downstream ends,
			// in that order.
			map[i][0]=substances.indexOf(action.upstream);
			map[i][1]=substances.indexOf(action.downstream);
		}
		return map;
	}

	public int[][] remapActionSubstanceMap() {
		asmap=createActionSubstanceMap();
		return asmap;
	}

	public int[][] getActionSubstanceMap() {
		if (asmap == null) remapActionSubstanceMap();
		return asmap;
	}

	protected int[] createIndegreeMap() {
		final var map=new int[substances.size()];
		for (int s=0;s<map.length;s++) {
			Substance2D substance=substances.getSubstance(s);
			int[] acts=actions.getActionIndicesBySubstance(substance);
			if (acts != null) {
				int in=0;
				for (int a=0;a<acts.length;a++) {
					Action2D action = actions.getAction(acts[a]);
					// Counts, by identity, the substance's actions that end at it; a substance
					// with three actions, two pointing to it, gets 2, and one with no actions
					// keeps the default 0.
					if (action.downstream == substance) in++;
				}
				map[s]=in;
			}
		}
		return map;
	}

	public int[] remapIndegreeMap() {
		indegree=createIndegreeMap();
		return indegree;
	}

	public int[] getIndegreeMap() {
		if (indegree == null) remapIndegreeMap();
		return indegree;
	}

	/**
	 * Writes each element's list position into its index field; rerun after reordering either
	 * list.
	 */
	public void updateIndexNumbers() {
		for (int i=0; i < substances.size(); i++)
			substances.getSubstance(i).index=i;

		for (int i=0; i < actions.size(); i++)
			actions.getAction(i).index=i;
	}

}
