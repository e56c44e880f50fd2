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
		System.setOut(new PrintStream(buf, true));
		try {
			GeometryTester.main(new String[0]);
		} finally {
			System.setOut(old);
		}
		String[] lines = buf.toString().split("\\R");
		assertEquals(4, lines.length);
		for (String line : lines) {
			assertEquals("crossed ? : true", line);
		}
		// apart and parallel segments are not crossed
		assertFalse(GeometryTester.areCrossed(new Point2D(-10, 0), new Point2D(10, 0),
				new Point2D(-10, 5), new Point2D(10, 5)));
	}
}
