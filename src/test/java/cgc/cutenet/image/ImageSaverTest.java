/*
 * Saves one 8×8 image under four names and checks that each file lands under the expected name.
 * "a" becomes a.png and b.png is kept, but c.GIF becomes c.GIF.gif, so upper case does not count
 * as the extension, and the JPEG save of "d" keeps the bare name.
 */
package cgc.cutenet.image;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageSaverTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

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
		// Exactly four entries confirm that no save left an extra file.
		assertEquals(4, dir.list().length);
	}
}
