/*
 * Rectangle centred on the origin, sized by width and height. Each setter rebuilds the shape and
 * flags shape and bounds for recomputation.
 */
package cgc.cutenet.graphic2d;

import java.awt.geom.Rectangle2D;

public abstract class Rect2D extends Geom2D {

	protected double width = 1.0;
	protected double height = 1.0;

	public Rect2D() {
		super();
		
		updateShape();
		updateTransform();
	}

	public void setWidth(double w) {
		width = w;
		updateShape();
	}
	public double getWidth() {
		return width;
	}
	
	public void setHeight(double h) {
		height = h;
		updateShape();
	}
	public double getHeight() {
		return height;
	}
	
	protected void setSize(double w, double h) {
		width = w;
		height = h;
		updateShape();
	}
	protected void updateShape() {
		// E.g. width 4, height 2 gives (-2, -1, 4, 2).
		shape = new Rectangle2D.Double(-(width / 2), -(height / 2), width, height);
		shapeNeedUpdate = true;
		boundsNeedUpdate = true;
	}
}
