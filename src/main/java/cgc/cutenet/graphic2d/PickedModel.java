/*
 * Pairs a picked model with the subgraph that owns it and forwards controller, bounds, position
 * and move requests to that subgraph. Each forward returns null or does nothing unless both are
 * set. set assigns both together and clear resets both.
 */
package cgc.cutenet.graphic2d;

import cgc.cutenet.graphic.VisualElement;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Manages the picked object in the picking operation.
 */
public class PickedModel {
	
	/**
	 * The picked model.
	 */
	private Model2D model;

	/**
	 * The subgraph that has the picked model.
	 */
	private Subgraph2D subgraph;
	
	public VisualElement getController() {
		if (model != null && subgraph != null)
			return subgraph.getController(model);
		return null;
	}
	public Rectangle2D getCombindedBounds2D(Rectangle2D before) {
		if (model != null && subgraph != null)
			return subgraph.getCombindedBounds2D(before);
		return null;
	}
	public Point2D getPosition() {
		if (model != null && subgraph != null)
			return subgraph.getPosition(model);
		return null;
	}
	public void moveTo(double x, double y) {
		if (model != null && subgraph != null)
			subgraph.moveTo(model, x, y);
	}

	public Model2D getModel() {
		return model;
	}
	public void setModel(Model2D m) {
		model = m;
	}
	
	public Subgraph2D getSubgraph() {
		return subgraph;
	}
	public void setSubgraph(Subgraph2D s) {
		subgraph = s;
	}
	
	public void set(Subgraph2D s, Model2D m) {
		subgraph = s;
		model = m;
	}
	public void clear() {
		model = null;
		subgraph = null;
	}
	public boolean isPicked() {
		return subgraph != null && model != null;
	}

}
