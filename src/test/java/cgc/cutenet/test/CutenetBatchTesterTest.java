/*
 * Starts CutenetBatchTester as a separate JVM whose working folder is a temporary folder, after
 * copying the example entities file to that folder plus DATA. It then checks the child's log for
 * each step in order, parses the coordinate file it leaves against the same entity database, and
 * reads the GIF it writes to check its size. The child runs on this JVM's class path, so it loads
 * the same classes as the test.
 */
package cgc.cutenet.test;

import static org.junit.Assert.*;

import cgc.cutenet.entity.EntityDatabase;
import cgc.cutenet.io.CutenetParser;
import cgc.cutenet.io.EntitiesParser;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The batch tester as a user starts it: a program of its own (it ends with System.exit), in a
 * folder that holds the example entity database under the Windows path its code names.
 */
public class CutenetBatchTesterTest {

	static final String DATA = "C:\\home\\someuser\\cutenet\\cutenet\\data\\simple1\\";

	/**
	 * Each message must appear in the log in this order, matched after " : ", so whatever precedes
	 * the colon on a line is not checked.
	 */
	static final String[] STEPS = {
		"Start batch mode.", "set world type to 3D.", "load entity database.",
		"create instances for all entities.", "set substance color to red.",
		"set caption color to cyan.", "set canvas size 640 x 480.", "create layout data.",
		"optimize layout locally.", "apply layout.", "adjust scene coordinate to show all objects.",
		"save graphic coordinate.", "capture graphic (x2.0).", "exit." };

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test(timeout = 120000)
	public void runLogsEachStepAndLeavesCoordinatesAndPicture() throws Exception {
		File dir = tmp.getRoot();
		File entities = new File(dir, DATA + "entities.txt");
		Files.copy(new File("examples/batch", DATA + "entities.txt").toPath(), entities.toPath());

		// redirectErrorStream merges standard error into the log, so the Exception check below
		// also sees stack traces.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
			"--add-exports", "java.desktop/sun.awt=ALL-UNNAMED",
			"-cp", System.getProperty("java.class.path"), CutenetBatchTester.class.getName())
			.directory(dir).redirectErrorStream(true).start();
		// Reading all output before waitFor keeps the child from blocking on a full pipe.
		String log = new String(p.getInputStream().readAllBytes());
		// The log is the failure message, so a non-zero exit shows what the child printed.
		assertEquals(log, 0, p.waitFor());
		assertFalse(log, log.contains("Exception"));
		// Each step is searched from where the previous one was found, so the steps must occur in
		// STEPS order.
		int at = 0;
		for (String step : STEPS) {
			int found = log.indexOf(" : " + step, at);
			assertTrue(step + " in\n" + log, found >= 0);
			at = found;
		}

		// The coordinates read back: one for each substance and each action of the example.
		EntityDatabase db;
		try (InputStream in = new FileInputStream(entities)) {
			db = new EntitiesParser(in).EntityDatabase();
		}
		CutenetParser.GraphicData graphic;
		try (InputStream in = new FileInputStream(new File(dir, DATA + "test-coordinates.txt"))) {
			graphic = new CutenetParser(in).Graphic(db);
		}
		assertEquals(db.getActionAgentArray().length + db.getActionArray().length,
			graphic.coordinates.size());

		BufferedImage picture = ImageIO.read(new File(dir, DATA + "test.gif"));
		// 1280 x 960 is the 640 x 480 canvas doubled by the x2.0 capture step.
		assertEquals(1280, picture.getWidth());
		assertEquals(960, picture.getHeight());
	}
}
