/*
 * Feeds keys to ArraySearcherTest.main through a swapped System.in, captures System.out, and
 * restores both streams in finally even if main throws.
 */
package cgc.cutenet.test;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ArraySearcherJobTest {

	@Test
	public void printsALinePerNumberAndStopsAtANonNumber() {
		InputStream oldIn = System.in;
		PrintStream oldOut = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream("11\n5\n80\nx\n2\n".getBytes()));
		System.setOut(new PrintStream(buf, true));
		try {
			ArraySearcherTest.main(new String[0]);
		} finally {
			System.setIn(oldIn);
			System.setOut(oldOut);
		}
		// The key 2 after x never shows, so main stops at the first non-number; splitting on \R
		// accepts any line ending.
		assertArrayEquals(new String[] {
				"start : ",
				"key : 11, index = 3, mes = 11-1",
				"key : 5, index = -3, mes = null",
				"key : 80, index = 13, mes = 80",
				"finished.",
			}, buf.toString().split("\\R"));
	}
}
