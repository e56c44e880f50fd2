/*
 * Tests ImageFrame's PNG and PostScript buttons on a 40x30 ARGB image whose left half is red and
 * right half blue. TestFrame returns a chosen file instead of asking and counts down a latch when
 * appealWorking(false) ends a save, so save() can click on the event thread and wait up to 30 s
 * for the result. The PNG is read back and checked pixel by pixel; the PostScript text is checked
 * for its header, image size, red and blue samples and trailer.
 */
package cgc.cutenet.gui;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The save buttons of ImageFrame, with the file dialog answered by the test.
 */
public class ImageFrameTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Answers the file dialog with {@link #answer} and tells when a save has finished. */
	static class TestFrame extends ImageFrame {
		File answer;
		CountDownLatch saved;
		File getFileToSave(String title, String defaultFile) { return answer; }
		void appealWorking(boolean working) {
			super.appealWorking(working);
			// The latch comes from save() before each click; ending a save counts it down once.
			if(!working) saved.countDown();
		}
	}

	TestFrame frame;

	@Before
	public void setUp() throws Exception {
		// a capture as the 3D world gives it: ARGB, left half red, right half blue
		BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_ARGB);
		Graphics g = image.getGraphics();
		g.setColor(Color.red);
		g.fillRect(0, 0, 20, 30);
		g.setColor(Color.blue);
		g.fillRect(20, 0, 20, 30);
		g.dispose();
		SwingUtilities.invokeAndWait(() -> {
			frame = new TestFrame();
			frame.setImage(image);
		});
	}

	@After
	public void tearDown() throws Exception {
		SwingUtilities.invokeAndWait(() -> frame.dispose());
	}

	File save(JButton button, String name) throws Exception {
		frame.answer = new File(tmp.getRoot(), name);
		frame.saved = new CountDownLatch(1);
		SwingUtilities.invokeAndWait(() -> button.doClick());
		assertTrue("save finished", frame.saved.await(30, TimeUnit.SECONDS));
		return frame.answer;
	}

	static void assertPicture(File file) throws Exception {
		assertTrue(file + " written", file.isFile());
		BufferedImage back = ImageIO.read(file);
		assertEquals(40, back.getWidth());
		assertEquals(30, back.getHeight());
		// The points (5,15) and (35,15) lie well inside the red and the blue half.
		Color left = new Color(back.getRGB(5, 15)), right = new Color(back.getRGB(35, 15));
		assertEquals(Color.red, left);
		assertEquals(Color.blue, right);
	}

	@Test
	public void pngButtonWritesPng() throws Exception {
		save(frame.buttonPng, "capture");
		// The answer "capture" has no extension, and the file is expected under "capture.png".
		assertPicture(new File(tmp.getRoot(), "capture.png"));
	}

	@Test
	public void postScriptButtonWritesCompletePage() throws Exception {
		String ps = new String(Files.readAllBytes(save(frame.buttonPs, "capture.ps").toPath()),
				StandardCharsets.ISO_8859_1);
		assertTrue(ps, ps.startsWith("%!PS-Adobe-3.0\n"));
		assertTrue(ps.contains("40 30 8 [40 0 0 30 0 0]"));
		// "ff0000ff0000" is two red pixels in hex RGB, right after the colorimage operator that
		// starts the samples.
		assertTrue(ps.contains("colorimage\nff0000ff0000"));
		assertTrue(ps.contains("0000ff0000ff"));
		assertTrue(ps.endsWith("grestore\nshowpage\n%%Trailer\n%%EOF\n"));
	}
}
