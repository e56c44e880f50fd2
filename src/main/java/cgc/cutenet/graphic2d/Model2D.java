package cgc.cutenet.graphic2d;

import cgc.cutenet.awt.GraphicsX;
import cgc.cutenet.graphic.ModelParameter;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * A model drawn on the 2D canvas: position, rotation (radians), uniform scale, color,
 * visibility and highlight. Subclasses give the shape: drawing, hit test, bounds and
 * the model parameter they accept.
 */
public abstract class Model2D {
	/**
	 * The color drawn: the color set, brightened while highlighted.
	 */
	protected Color color = Color.gray;
	/**
	 * The color set, without highlight.
	 */
	protected Color orgColor = Color.gray;
	protected boolean visible = true;
	protected boolean hilight = false;

	/**
	 * Handed out by getPosition; callers only read it.
	 */
	protected final Point2D position = new Point2D.Double();
	protected double rotation = 0;
	protected double scale = 1;

	public void setPosition(double x, double y) {
		position.setLocation(x, y);
	}
	public Point2D getPosition() {
		return position;
	}

	public void setRotation(double rotation) {
		this.rotation = rotation;
	}
	public double getRotation() {
		return rotation;
	}

	public void setScale(double scale) {
		this.scale = scale;
	}
	public double getScale() {
		return scale;
	}

	/**
	 * Sets the color; while highlighted it is drawn brightened.
	 */
	public void setColor(Color c) {
		orgColor = c;
		color = hilight ? brighten(c) : c;
	}
	/**
	 * Returns the color set, not the highlighted one.
	 */
	public Color getColor() {
		return orgColor;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * Highlighting draws the color brightened, each component halfway toward full, as the 3D
	 * models do; turning it off draws the color set again.
	 */
	public void setHilight(boolean value) {
		hilight = value;
		color = value ? brighten(orgColor) : orgColor;
	}

	/**
	 * Moves each component halfway toward 255, so 50 becomes 152.
	 */
	protected static Color brighten(Color c) {
		return new Color(c.getRed() + (255 - c.getRed()) / 2,
						 c.getGreen() + (255 - c.getGreen()) / 2,
						 c.getBlue() + (255 - c.getBlue()) / 2,
						 c.getAlpha());
	}

	public abstract void draw(GraphicsX gx);

	/**
	 * Tests a point in the coordinates the model is placed in.
	 */
	public abstract boolean isHit(Point2D p);

	/**
	 * Writes the bounds, in the coordinates the model is placed in, into r and returns r.
	 */
	public abstract Rectangle2D getBounds2D(Rectangle2D r);

	/**
	 * Applies a model parameter; false if this model does not take that kind of parameter.
	 */
	public abstract boolean setParameter(ModelParameter param);
}
