package cgc.cutenet.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Test;

public class OffScreenScaleCaptureTest {

	private OffScreenScaleTest window;

	@After
	public void disposeWindows() {
		for (Frame frame : Frame.getFrames()) {
			frame.dispose();
		}
	}

	/** Picks the scale in the window's choice, presses Capture and waits for its image. */
	private BufferedImage capture(final String scale) throws Exception {
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				window.choice1.select(scale);
				window.capture();
			}
		});
		long end = System.currentTimeMillis() + 30000;
		// The Capture button comes back when the rendering has reached its image frame.
		while (!window.button.isEnabled() && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		for (Frame frame : Frame.getFrames()) {
			if (frame instanceof OffScreenScaleTest.ImageFrame && frame.getTitle().equals("x" + scale)) {
				return (BufferedImage)((OffScreenScaleTest.ImageFrame)frame).panel.getImage();
			}
		}
		return null;
	}

	/** The box around the pixels that are not the black background. */
	private static Rectangle drawn(BufferedImage image) {
		Rectangle box = null;
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				if ((image.getRGB(x, y) & 0xffffff) != 0) {
					Rectangle pixel = new Rectangle(x, y, 1, 1);
					box = (box == null) ? pixel : box.union(pixel);
				}
			}
		}
		return box;
	}

	@Test
	public void captureAtScaleTwoIsTwiceTheSizeOfTheCube() throws Exception {
		window = new OffScreenScaleTest();
		window.start();
		long end = System.currentTimeMillis() + 10000;
		while (!window.onCanvas.isShowing() && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		Dimension canvas = window.onCanvas.getSize();

		BufferedImage one = capture("1.0");
		assertNotNull("no image at scale 1", one);
		assertEquals(canvas.width, one.getWidth());
		assertEquals(canvas.height, one.getHeight());
		Rectangle cube = drawn(one);
		assertNotNull("the cube is not in the picture", cube);

		BufferedImage two = capture("2.0");
		assertNotNull("no image at scale 2", two);
		assertEquals(canvas.width * 2, two.getWidth());
		assertEquals(canvas.height * 2, two.getHeight());
		Rectangle bigCube = drawn(two);
		assertNotNull(bigCube);
		// The same view at twice the resolution: the cube is twice as wide and high, still centred.
		assertTrue(bigCube + " vs " + cube, Math.abs(bigCube.width - 2 * cube.width) <= 3);
		assertTrue(bigCube + " vs " + cube, Math.abs(bigCube.height - 2 * cube.height) <= 3);
		assertTrue(Math.abs(bigCube.getCenterX() - 2 * cube.getCenterX()) <= 3);
	}
}
