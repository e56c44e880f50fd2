package cgc.cutenet.graphic.layout;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class Point2DTest {

	@Test
	public void arithmeticChangesThisPointAndReturnsIt() {
		Point2D v = new Point2D();
		assertSame(v, v.copyFrom(new Point2D(7, 9)).sub(new Point2D(4, 5)));
		assertEquals(new Point2D(3, 4), v);
		assertEquals(5.0, v.distance(new Point2D()), 0.0);
		// far apart ints: the square does not overflow
		Point2D far = new Point2D(Integer.MAX_VALUE, 0);
		assertEquals((double) Integer.MAX_VALUE * Integer.MAX_VALUE, far.distanceSq(new Point2D()), 1.0);
	}

	@Test
	public void equalityIsByValueAndClonesAreIndependent() {
		Point2D p = new Point2D(1, 2);
		Point2D c = (Point2D) p.clone();
		assertEquals(p, c);
		assertEquals(p.hashCode(), c.hashCode());
		c.set(1, 3);
		assertNotEquals(p, c);
		assertEquals(new Point2D(1, 2), p);
	}

	@Test
	public void pointListSurvivesSerialization() throws Exception {
		Point2DList list = new Point2DList();
		list.addPoint(new Point2D(-5, 70));
		list.addPoint(new Point2D(40, 60));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(list);
		out.close();
		Point2DList back = (Point2DList) new ObjectInputStream(
				new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals(2, back.size());
		assertEquals(new Point2D(-5, 70), back.getFirstPoint());
		assertEquals(new Point2D(40, 60), back.getLastPoint());
		assertTrue(back.removePoint(new Point2D(-5, 70)));
		assertEquals(1, back.size());
	}
}
