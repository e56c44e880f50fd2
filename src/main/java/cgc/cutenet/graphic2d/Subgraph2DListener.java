/*
 * Callbacks from Subgraph2D on main-model moves and combined-bounds collection.
 */
package cgc.cutenet.graphic2d;

import java.awt.geom.Rectangle2D;

public interface Subgraph2DListener {
	public void positionChanged(Subgraph2D subGraph);
	public void addBounds2D(Subgraph2D subGraph, Rectangle2D bounds);
}
