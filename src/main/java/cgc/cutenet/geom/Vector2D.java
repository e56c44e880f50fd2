package cgc.cutenet.geom;

/**
 * Displacement in the plane, as used to move drawings; both components start at zero.
 */
public class Vector2D {
	double x;
	double y;

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public void setVector(double x, double y) {
		this.x = x;
		this.y = y;
	}
}
