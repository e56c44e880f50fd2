package cgc.cutenet.graphic2d;

import cgc.cutenet.graphic.Double3;

import java.awt.Dimension;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * A class for operations on screen and its drawing coordinate system.
 */
public class Screen2D implements Cloneable {

	/* Since the storage fields are final,
	 * the settings are copied into them explicitly.
	 */
	public Object clone() {
		// Values are copied into the clone's own final fields. The listener and eventPaused are
		// not copied, so the clone notifies nobody until a listener is set.
		Screen2D cloned = new Screen2D();
		cloned.size.setSize(size);
		cloned.vworldToImagePlateScale = vworldToImagePlateScale;
		cloned.calibFactorX = calibFactorX;
		cloned.calibFactorY = calibFactorY;
		cloned.scaling = scaling;
		cloned.translateX = translateX;
		cloned.translateY = translateY;
		cloned.centerInAWT.setLocation(centerInAWT);
		cloned.viewPoint.setLocation(viewPoint);
		cloned.viewDistance = viewDistance;
		cloned.transform.setTransform(transform);
		return cloned;
	}

	/**
	 * Listener of changing the transform of this screen.
	 */
	transient Screen2DListener listener = null;

	/**
	 * The screen size which has been set in AWT operation.
	 */
	final Dimension size = new Dimension();

	double vworldToImagePlateScale = 1.0;

	/**
	 * The screen class provide the method to convert the real size to
	 * the pixel size. calibFactor is the scale for this conversion.
	 * The unit is pixel/m.
	 */
	double
		calibFactorX = 1.0,
		calibFactorY = 1.0;

	/**
	 * This class provides the method to scale the objects on the screen.
	 * It is the scaling factor for that transformation.
	 */
	double scaling = 1.0;

	/**
	 * This class provides the method to translate the objects on the screen.
	 */
	double translateX = 0.0, translateY = 0.0;

	/**
	 * The position of the origin in AWT.
	 */
	final Point2D centerInAWT = new Point2D.Double();

	/**
	 * The coordinate of the point from where you watch the objects located
	 * at the origin.
	 */
	final Point2D viewPoint = new Point2D.Double();

	/**
	 * The distance of the view point.
	 * The value must not be negative.
	 */
	double viewDistance = 1.0;

	/**
	 * Transform matrix from the virtual world to the image coordinate
	 * after the perspective view transformation.
	 */
	final AffineTransform transform = new AffineTransform();
	
	/**
	 * if true, does not fire update events.
	 */
	boolean eventPaused = false;

	/**
	 * Constructor.
	 * Dimension(0, 0) i.e. no screen is set.
	 */
	public Screen2D() {}

	/**
	 * Constructor.
	 * @param size The size must be in awt space.
	 */
	public Screen2D(Dimension size) {
		// Order matters: updateTransform reads centerInAWT, which updateOrigin derives from size.
		this.size.setSize(size);
		updateOrigin();
		updateTransform();
	}

	/**
	 * Updates the origin in AWT coordinate system.
	 */
	void updateOrigin() {
		// Origin at the middle of the screen: 800x600 gives (400,300).
		centerInAWT.setLocation(size.getWidth() / 2, size.getHeight() / 2);
	}

	/**
	 * Updates the transform matrix.
	 */
	void updateTransform() {
		// Points go through these steps last to first: scaling, view point shift, divide by
		// distance, translation, y flip, world and calibration scale, move to centre. With
		// defaults on 800x600, world (10,5) lands at AWT (410,295).
		transform.setToTranslation(centerInAWT.getX(), centerInAWT.getY());
		transform.scale(calibFactorX, calibFactorY);
		transform.scale(vworldToImagePlateScale, vworldToImagePlateScale);
		transform.scale(1, -1);
		transform.translate(translateX, translateY);
		// viewDistance divides here, so it must also be nonzero.
		transform.scale(1 / viewDistance, 1 / viewDistance);
		transform.translate(-viewPoint.getX(), -viewPoint.getY());
		transform.scale(scaling, scaling);
		
		// Changes made while paused are not announced when pausing ends; call fireUpdateEvent for
		// that.
		if (!eventPaused)
			fireEvent();
	}
	
	/**
	 * By using this method you can forcibly update Screen2D.
	 */
	public void fireUpdateEvent() {
		// Fires even while events are paused.
		fireEvent();
	}
	
	/**
	 * Suppresses or resumes update events on transform changes.
	 * @param pause true to suppress update events
	 */
	public void setEventPaused(boolean pause) {
		eventPaused = pause;
	}


	/**
	 * Sets the image-plane size.
	 * @param size
	 */
	public void setSize(Dimension size) {
		setSize(size.width, size.height);
	}
	/**
	 * Sets the image-plane size.
	 * @param width
	 * @param height
	 */
	public void setSize(int width, int height) {
		size.setSize(width, height);
		updateOrigin();
		updateTransform();
	}
	/**
	 * Gets the image-plane size.
	 * @return the image size.
	 */
	public Dimension getSize() {
		// Returns a copy; resizing has to go through setSize so origin and transform follow.
		return new Dimension(size);
	}

	/**
	 * Sets the view point.
	 * @param x
	 * @param y
	 * @param z
	 */
	public void setViewPoint(double x, double y, double z) {
		// z is stored as the view distance, not a position; a larger z shrinks the picture.
		viewPoint.setLocation(x, y);
		viewDistance = z;
		updateTransform();
	}
	/**
	 * Sets the view point.
	 * @param d3
	 */
	public void setViewPoint(Double3 d3) {
		setViewPoint(d3.x, d3.y, d3.z);
	}
	/**
	 * Gets the view point. The returned variable will have the
	 * same object.
	 * @param d3
	 * @return d3
	 */
	public Double3 getViewPoint(Double3 d3) {
		return d3.set(viewPoint.getX(), viewPoint.getY(), viewDistance);
	}
	/**
	 * This operation changes the view point in the AWT coordinate.
	 * The y-axis is flipped relative to the AWT coordinate.
	 * @param mx x-variation of mouse in the AWT coordinate (pixel)
	 * @param my y-variation of mouse in the AWT coordinate (pixel)
	 */
	public void moveViewAWT(double mx, double my) {
		// Pixels are divided by pixel/m, and the -1 undoes the y flip. With calibration 100, image
		// scale 1 and distance 1, a 50 px drag right moves the view point 0.5 left, so the content
		// follows the mouse.
		setViewPoint(
			viewPoint.getX() - (mx /
				(calibFactorX * vworldToImagePlateScale * 1)),
			viewPoint.getY() - (my /
				(calibFactorY * vworldToImagePlateScale * -1)),
			viewDistance);
	}

	/**
	 * Sets the global scale of the virtual object.
	 * @param scale
	*/
	public void setScale(double scale) {
		scaling = scale;
		updateTransform();
	}

	/**
	 * Gets the global scale of the virtual object.
	 */
	public double getScale() {
		return scaling;
	}
	
	/**
	 * Sets the global translation of the virtual object.
	 * @param x
	 * @param y
	 */
	public void setTranslation(double x, double y) {
		translateX = x;
		translateY = y;
		updateTransform();
	}
	
	/**
	 * Gets the global translation of the virtual object.
	 */
	public Double3 getTranslation(Double3 d3) {
		// Only x and y are written; d3.z is left as it was.
		d3.x = translateX;
		d3.y = translateY;
		return d3;
	}

	/**
	 * Sets the pixel/meter scale of this screen.
	 * @param x
	 * @param y
	*/
	public void setCalibrationFactor(double x, double y) {
		calibFactorX = x;
		calibFactorY = y;
		updateTransform();
	}

	/**
	 * Sets the listener to the update event of this screen.
	 * Replaces any previously set listener.
	 * @param l
	 */
	public void setScreen2DListener(Screen2DListener l) {
		// Holds a single listener; null turns notification off.
		listener = l;
	}

	/**
	 * Sets the scale between the virtual world and the image plate.
	 * The unit is pixel/m.
	 * @param s Scale to image plate.
	 */
	public void setVWorldToImagePlateScale(double s) {
		vworldToImagePlateScale = s;
		updateTransform();
	}

	/**
	 * Gets the scale between the virtual world and the image plate.
	 * The unit is pixel/m.
	 * @return scale to image plate.
	 */
	public double getVWorldToImagePlateScale() {
		return vworldToImagePlateScale;
	}

	/**
	 * Fires an event when the transform of this screen changes.
	 */
	void fireEvent() {
		if (listener != null)
			listener.screenChanged(this);
	}

	/**
	 * Gets the transform matrix from the virtual world to the
	 * image coordinate.
	 */
	public AffineTransform getTransform() {
		return transform;
	}

	/**
	 * Gets the rectangle of the clip area in the virtual world.
	 * @return rect Clip area.
	 */
	public Rectangle2D getClipRectangle() {
		// Maps the AWT corners (0,0) and (w,h) back into the world; the y flip makes the first the
		// top-left. With defaults on 800x600 the result is (-400,-300,800,600). If the transform
		// is not invertible, a stack trace is printed and an all-zero rectangle is returned.
		double rectLeft = 0, rectRight = 0, rectBottom = 0, rectTop = 0;
		try {
			Point2D p = new Point2D.Double(0, 0);
			transform.inverseTransform(p, p);
			rectLeft = p.getX();
			rectTop = p.getY();
			p.setLocation(0 + size.width, 0 + size.height);
			transform.inverseTransform(p, p);
			rectRight = p.getX();
			rectBottom = p.getY();
		}
		catch(NoninvertibleTransformException ex) {
			ex.printStackTrace();
		}
		return new Rectangle2D.Double(
			rectLeft, rectBottom, (rectRight - rectLeft), (rectTop - rectBottom));
	}
	
	/**
	 * Gets the pixel density.
	 * @return p Pixel density (pixel per m).
	 */
	public Point2D getPixelPerMeter() {
		// The y density is negative because of the flip. Calibration 100, scaling 2, distance 4
		// and image scale 1 give (50,-50).
		return new Point2D.Double(
			calibFactorX * scaling / viewDistance * vworldToImagePlateScale,
			calibFactorY * -scaling / viewDistance * vworldToImagePlateScale);
	}
}
