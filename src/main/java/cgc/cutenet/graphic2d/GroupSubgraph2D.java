/*
 * Draws, hit-tests and moves a group of child subgraphs as one unit, on top of the group's own
 * model and caption handled by Subgraph2D. One child is built per sub-coordinate and kept in a map
 * keyed by that coordinate. The map stays in step with ADDED, REMOVED and CLEARED group events.
 * Children live in their own frame, described by childTransform. Drawing applies that frame to the
 * graphics transform, hit-testing and moving map incoming points back through its inverse, and
 * positions and bounds are mapped out through it. The group's own models are handled by the
 * superclass first, and children are consulted only when it finds nothing.
 */
package cgc.cutenet.graphic2d;

import cgc.cutenet.awt.GraphicsX;
import cgc.cutenet.graphic.Coordinate;
import cgc.cutenet.graphic.GroupCoordinate;
import cgc.cutenet.graphic.VisualElement;
import cgc.cutenet.graphic.event.GroupCoordinateEvent;
import cgc.cutenet.graphic.event.GroupCoordinateListener;
import cgc.cutenet.util.event.Event;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Iterator;

public class GroupSubgraph2D extends Subgraph2D implements GroupCoordinateListener {
	
	/**
	 * The factory is static, so every group instance builds its children with the same factory
	 * object.
	 */
	protected final static Subgraph2DFactory factory = new Subgraph2DFactory();
	/**
	 * Maps each sub-coordinate to its child subgraph; as a HashMap its iteration order, and so the
	 * order children are drawn and hit-tested, is not defined.
	 */
	protected final HashMap subgraphs = new HashMap();
	/**
	 * Maps between the group frame and the children's frame; refreshed when the group's scale or
	 * rotation changes or its own model is moved.
	 */
	protected final ChildTransform childTransform = new ChildTransform();
	/**
	 * Child that answered the last successful isHit; moveTo tries it first.
	 */
	protected Subgraph2D hitSubgraph = null;
	
	public GroupSubgraph2D(GroupCoordinate coord, CutenetCanvas2D canvas) {
		super(coord, canvas);
		// Only sub-coordinates present now are built here; later changes arrive through
		// groupCoordinateUpdated.
		Coordinate[] coords = coord.getSubCoordinates();
		for(int i = 0; i < coords.length; i++)
			addSubgraph(coords[i]);
	}
	
	protected void addSubgraph(Coordinate coord) {
		Subgraph2D subgraph = factory.create(coord, canvas);
		subgraphs.put(coord, subgraph);
	}
	protected void removeSubgraph(Coordinate coord) {
		// A coordinate with no child leaves the map unchanged.
		Subgraph2D subgraph = (Subgraph2D)subgraphs.remove(coord);
	}
	protected void removeAllSubgraphs() {
		subgraphs.clear();
	}
	
	/* (non-Javadoc)
	 * @see cgc.cutenet.graphic.event.GroupCoordinateListener#groupCoordinateUpdated(cgc.cutenet.graphic.event.GroupCoordinateEvent)
	 */
	public void groupCoordinateUpdated(GroupCoordinateEvent e) {
		Coordinate coord = e.getSubCoordinate();
		int action = e.getAction();
		// Actions other than these three are ignored.
		switch(action) {
		case GroupCoordinateEvent.ADDED: // sub-coordinate added
			addSubgraph(coord);
			break;
		case GroupCoordinateEvent.REMOVED: // sub-coordinate removed
			removeSubgraph(coord);
			break;
		case GroupCoordinateEvent.CLEARED: // all sub-coordinates removed
			removeAllSubgraphs();
			break;
		}
	}

	public void eventFired(Event e) {
		// Group events update the child map; every other event goes to the superclass handling.
		if (e instanceof GroupCoordinateEvent)
			groupCoordinateUpdated((GroupCoordinateEvent)e);
		else
			super.eventFired(e);
	}

	
	protected void updatePosition(Coordinate coord) {
		super.updatePosition(coord);
	}
	
	protected void updateScale(Coordinate coord) {
		super.updateScale(coord);
		// childTransform is null only while the superclass constructor runs, since field
		// initializers run after super(); the check keeps an override called then from failing.
		if (childTransform != null)
			childTransform.update();
	}
	
	protected void updateRotation(Coordinate coord) {
		super.updateRotation(coord);
		if (childTransform != null)
			childTransform.update();
	}
	
	/* (non-Javadoc)
	 * @see cgc.cutenet.graphic2d.Subgraph2D#isHit(java.awt.geom.Point2D)
	 */
	public Model2D isHit(Point2D p) {
		// The point is mapped into the child frame once, and the first child that reports a hit
		// wins.
		Model2D m = super.isHit(p);
		if (m == null) {
			Point2D p2 = childTransform.getInverseTransformedPoint(p);
			Iterator i = subgraphs.values().iterator();
			while(m == null && i.hasNext()) {
				Subgraph2D subgraph = (Subgraph2D)i.next();
				m = subgraph.isHit(p2);
				// hitSubgraph keeps its old value on a miss, which is why moveTo confirms it with
				// hasModel before using it.
				if (m != null)
					hitSubgraph = subgraph;
			}
		}
		return m;
	}

	/* (non-Javadoc)
	 * @see cgc.cutenet.graphic2d.Subgraph2D#getController(cgc.cutenet.graphic2d.Model2D)
	 */
	public VisualElement getController(Model2D m) {
		VisualElement o = super.getController(m);
		if (o == null) {
			Subgraph2D subgraph;
			Iterator i = subgraphs.values().iterator();
			while(o == null && i.hasNext()) {
				subgraph = (Subgraph2D)i.next();
				o = subgraph.getController(m);
			}
		}
		return o;
	}
	
	/* (non-Javadoc)
	 * @see cgc.cutenet.graphic2d.Subgraph2D#hasModel(cgc.cutenet.graphic2d.Model2D)
	 */
	public boolean hasModel(Model2D m) {
		boolean result = super.hasModel(m);
		if (!result) {
			Subgraph2D subgraph;
			Iterator i = subgraphs.values().iterator();
			while(!result && i.hasNext()) {
				subgraph = (Subgraph2D)i.next();
				result = subgraph.hasModel(m);
			}
		}
		return result;
	}
	
	/* (non-Javadoc)
	 * @see cgc.cutenet.graphic2d.Subgraph2D#moveTo(cgc.cutenet.graphic2d.Model2D, double, double)
	 */
	public void moveTo(Model2D m, double x, double y) {
		if (m == model || m == captionModel) {
			super.moveTo(m, x, y);
			// Moving the group's own model refreshes childTransform so the children follow it;
			// moving the caption does not.
			if (m == model && childTransform != null)
				childTransform.update();
		}
		else {
			Subgraph2D found = null;
			if (hitSubgraph != null && hitSubgraph.hasModel(m))
				found = hitSubgraph;
			else {
				Subgraph2D subgraph;
				Iterator i = subgraphs.values().iterator();
				while(found == null && i.hasNext()) {
					subgraph = (Subgraph2D)i.next();
					if (subgraph.hasModel(m))
						found = subgraph;
				}
			}
			if (found != null) {
				// x and y are in the group frame and are mapped back into the child frame the
				// child works in; if no child owns m, nothing moves.
				Point2D p2 = childTransform.getInverseTransformedPoint(x, y);
				found.moveTo(m, p2.getX(), p2.getY());
			}
		}
	}

	/* (non-Javadoc)
	 * @see cgc.cutenet.graphic2d.Subgraph2D#draw(cgc.cutenet.awt.GraphicsX)
	 */
	public void draw(GraphicsX gx) {
		AffineTransform orgTransform = gx.getTransform();
		// Children are drawn under the transform childTransform derives from the current one;
		// restoring the original before super.draw keeps the group's own model out of the child
		// frame.
		AffineTransform transform = childTransform.getTransform(orgTransform);
		gx.setTransform(transform);
		Subgraph2D subgraph;
		Iterator i = subgraphs.values().iterator();
		while(i.hasNext()) {
			subgraph = (Subgraph2D)i.next();
			subgraph.draw(gx);
		}
		gx.setTransform(orgTransform);
		super.draw(gx);
	}

	/* (non-Javadoc)
	 * @see cgc.cutenet.graphic2d.Subgraph2D#drawCaption(cgc.cutenet.awt.GraphicsX)
	 */
	public void drawCaption(GraphicsX gx) {
		AffineTransform orgTransform = gx.getTransform();
		// Same save, child pass and restore order as draw, applied to captions.
		AffineTransform transform = childTransform.getTransform(orgTransform);
		gx.setTransform(transform);
		Subgraph2D subgraph;
		Iterator i = subgraphs.values().iterator();
		while(i.hasNext()) {
			subgraph = (Subgraph2D)i.next();
			subgraph.drawCaption(gx);
		}
		gx.setTransform(orgTransform);
		super.drawCaption(gx);
	}
	
	public void setCanvas(CutenetCanvas2D canvas) {
		// Pushes the new canvas to every child as well.
		this.canvas = canvas;
		Subgraph2D subgraph;
		Iterator i = subgraphs.values().iterator();
		while(i.hasNext()) {
			subgraph = (Subgraph2D)i.next();
			subgraph.setCanvas(canvas);
		}
	}
	
	public Point2D getPosition(Model2D m) {
		if (m == model || m == captionModel)
			return super.getPosition(m);
		else {
			// A child's model position is read in the child frame and mapped out into the group
			// frame.
			Point2D p = m.getPosition();
			return childTransform.getTransformedPoint(p);
		}
	}
	
	/**
	 * Scratch rectangle for child bounds, created on first use and reused across calls.
	 */
	protected Rectangle2D rectBuffer = null;
	public Rectangle2D getBounds2D(Model2D m, Rectangle2D r) {
		if (m == model) {
			if (rectBuffer == null)
				rectBuffer = new Rectangle2D.Double();
			// Group bounds are its own bounds united with each child's main-model bounds, mapped out
			// of the child frame, written into r.
			super.getBounds2D(m, r);
			Subgraph2D subgraph;
			Iterator i = subgraphs.values().iterator();
			while(i.hasNext()) {
				subgraph = (Subgraph2D)i.next();
				// Each child's main-model bounds go into the scratch rectangle, are mapped in
				// place, then united; e.g. r = (0,0,2,2) plus a mapped child (3,1,1,1) gives
				// (0,0,4,2).
				subgraph.getBounds2D(subgraph.model, rectBuffer);
				childTransform.transformRectangle(rectBuffer);
				r.add(rectBuffer);
			}
			return r;
		}
		else if (m == captionModel)
			return super.getBounds2D(m, r);
		else {
			// For any other model, the owning child's bounds are mapped out into the group frame;
			// the method returns null when no child owns m.
			Subgraph2D found = null;
			Subgraph2D subgraph;
			Iterator i = subgraphs.values().iterator();
			while(found == null && i.hasNext()) {
				subgraph = (Subgraph2D)i.next();
				if (subgraph.hasModel(m))
					found = subgraph;
			}
			if (found != null) {
				found.getBounds2D(m, r);
				childTransform.transformRectangle(r);
				return r;
			}
		}
		return null;
	}
}
