package cgc.cutenet.image;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageSaverTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	static BufferedImage noise() {
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		Random random = new Random(1);
		for(int y = 0; y < 64; y++)
			for(int x = 0; x < 64; x++) image.setRGB(x, y, random.nextInt(0x1000000));
		return image;
	}

	@Test
	public void extensionIsAddedOrKeptAsTheSaverSays() throws Exception {
		ImageSaver saver = new ImageSaver();
		BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
		File dir = tmp.getRoot();

		saver.save(image, new File(dir, "a"), ImageSaver.PNG);
		saver.save(image, new File(dir, "b.png"), ImageSaver.PNG);
		saver.save(image, new File(dir, "c.GIF"), ImageSaver.GIF);
		saver.save(image, new File(dir, "d"), ImageSaver.JPEG);
		assertTrue(new File(dir, "a.png").isFile());
		assertTrue(new File(dir, "b.png").isFile());
		assertTrue(new File(dir, "c.GIF.gif").isFile());
		assertTrue(new File(dir, "d").isFile());
		assertEquals(4, dir.list().length);
	}

	@Test
	public void jpegQualityChangesTheSize() throws Exception {
		File low = tmp.newFile("low.jpg"), high = tmp.newFile("high.jpg");
		new JpegEncoder(JpegEncoder.QUALITY_LOW).encode(low, noise());
		new JpegEncoder(JpegEncoder.QUALITY_SUPER).encode(high, noise());
		assertTrue(low.length() + " < " + high.length(), low.length() * 2 < high.length());
	}
}
