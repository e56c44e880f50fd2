/*
 * Runs GeometryTester's main with System.out redirected into a buffer and checks every printed
 * crossing answer, then calls areCrossed on two parallel segments and isInside on points of a
 * square's sides.
 */
package cgc.cutenet.graphic.layout;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class GeometryTesterTest {

	@Test
	public void mainPrintsItsCrossingAnswers() {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		PrintStream old = System.out;
		// The old stream is restored in finally, so a main that throws does not leave later tests
		// printing into the buffer.
		System.setOut(new PrintStream(buf, true));
		try {
			GeometryTester.main(new String[0]);
		} finally {
			System.setOut(old);
		}
		// "\\R" matches any line break, so the count of four lines holds whatever separator
		// println uses.
		String[] lines = buf.toString().split("\\R");
		assertEquals(4, lines.length);
		for (String line : lines) {
			assertEquals("crossed ? : true", line);
		}
		// apart and parallel segments are not crossed
		assertFalse(GeometryTester.areCrossed(new Point2D(-10, 0), new Point2D(10, 0),
				new Point2D(-10, 5), new Point2D(10, 5)));
	}

	/** A point on any edge of a square, the vertical ones included, counts as inside. */
	@Test
	public void pointsOnTheEdgesAreInside() {
		Avoid2D square = new Avoid2D("square");
		square.points.addPoint(new Point2D(0, 0));
		square.points.addPoint(new Point2D(10, 0));
		square.points.addPoint(new Point2D(10, 10));
		square.points.addPoint(new Point2D(0, 10));
		GeometryTester g = new GeometryTester();
		assertTrue(g.isInside(square, new Point2D(10, 5)));
		assertTrue(g.isInside(square, new Point2D(0, 5)));
		assertTrue(g.isInside(square, new Point2D(5, 0)));
		assertFalse(g.isInside(square, new Point2D(11, 5)));
	}
}
