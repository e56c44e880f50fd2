package cgc.cutenet.graphic2d;

import static org.junit.Assert.*;

import cgc.cutenet.awt.GraphicsXWrap;
import cgc.cutenet.graphic.BoxParameter;
import cgc.cutenet.graphic.SphereParameter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class Model2DTest {

	/** draws the model on black and returns the pixel at (x, y). */
	static Color drawnAt(Model2D m, int x, int y) {
		BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		m.draw(new GraphicsXWrap(g));
		g.dispose();
		return new Color(image.getRGB(x, y));
	}

	@Test
	public void highlightBrightensTheDrawnColorAndIsUndoneExactly() {
		Sphere2D s = new Sphere2D();
		s.setPosition(20, 20);
		s.setScale(10);
		Color c = new Color(50, 100, 200);
		s.setColor(c);
		assertEquals(c, drawnAt(s, 20, 20));

		s.setHilight(true);
		s.setHilight(true);
		assertEquals(new Color(152, 177, 227), drawnAt(s, 20, 20));
		// a color set while highlighted stays highlighted; getColor gives the color set
		s.setColor(Color.black);
		assertEquals(Color.black, s.getColor());
		assertEquals(new Color(127, 127, 127), drawnAt(s, 20, 20));

		s.setHilight(false);
		s.setHilight(false);
		assertEquals(Color.black, drawnAt(s, 20, 20));
		s.setColor(c);
		assertEquals(c, drawnAt(s, 20, 20));
	}

	@Test
	public void hiddenModelDrawsNothing() {
		Sphere2D s = new Sphere2D();
		s.setPosition(20, 20);
		s.setScale(10);
		s.setColor(Color.white);
		s.setVisible(false);
		assertEquals(Color.black, drawnAt(s, 20, 20));
		s.setVisible(true);
		assertEquals(Color.white, drawnAt(s, 20, 20));
	}

	@Test
	public void hitAndBoundsFollowPositionScaleRotationAndParameter() {
		Sphere2D s = new Sphere2D();
		assertTrue(s.setParameter(new SphereParameter()));
		assertFalse(s.setParameter(new BoxParameter()));
		s.setRadius(1);
		s.setPosition(10, 5);
		s.setScale(2);
		assertEquals(new Point2D.Double(10, 5), s.getPosition());
		assertTrue(s.isHit(new Point2D.Double(11.5, 5)));
		assertFalse(s.isHit(new Point2D.Double(12.5, 5)));
		assertFalse(s.isHit(new Point2D.Double(0, 0)));
		Rectangle2D r = s.getBounds2D(new Rectangle2D.Double());
		assertEquals(8, r.getX(), 1e-9);
		assertEquals(3, r.getY(), 1e-9);
		assertEquals(4, r.getWidth(), 1e-9);

		Ellipsoid2D e = new Ellipsoid2D();
		e.setRadius(2, 0.5);
		e.setRotation(Math.PI / 2);
		assertTrue(e.isHit(new Point2D.Double(0, 1.5)));
		assertFalse(e.isHit(new Point2D.Double(1.5, 0)));
	}
}
