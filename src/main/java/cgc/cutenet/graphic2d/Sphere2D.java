package cgc.cutenet.graphic2d;

import cgc.cutenet.graphic.ModelParameter;
import cgc.cutenet.graphic.SphereParameter;

import java.awt.geom.Ellipse2D;

/**
 * Circle of the given radius centred on the origin. setParameter accepts only SphereParameter and
 * otherwise returns false, leaving the radius unchanged.
 */
public class Sphere2D extends Geom2D {
	protected double radius = 1.0;

	public Sphere2D() {
		super();
		
		updateShape();
		updateTransform();
	}
	
	public void setRadius(double r) {
		radius = r;
		updateShape();
	}
	public double getRadius() {
		return radius;
	}

	public boolean setParameter(ModelParameter param) {
		if (!(param instanceof SphereParameter))
			return false;
		setRadius(((SphereParameter)param).getRadius());
		return true;
	}
	
	protected void updateShape() {
		// E.g. radius 1.5 gives the square (-1.5, -1.5, 3, 3) for the ellipse.
		shape = new Ellipse2D.Double(-radius, -radius, radius * 2, radius * 2);
		shapeNeedUpdate = true;
		boundsNeedUpdate = true;
	}
}
