/*
 * End-to-end GUI tests of Cutenet Lite. All tests share one running app and its frame. start
 * launches them once through main, with the myProps property pointing at a properties file for a
 * temporary copy of the example. Before each test, openFreshCdc28 points the properties at a new
 * copy and reloads cdc28. Every Swing action goes through onEdt, and results are read from the
 * frame's tables, from the coordinate database (positions, colours, visibility) and from the notes
 * files written on disk.
 */
package cgc.cutenet.lite;

import static org.junit.Assert.*;
import static org.junit.Assume.assumeFalse;

import cgc.cutenet.entity.GlobalEntityDatabase;
import cgc.cutenet.graphic.ActionCoordinate;
import cgc.cutenet.graphic.Coordinate;
import cgc.cutenet.graphic.Double3;
import cgc.cutenet.graphic.GlobalCoordinateDatabase;
import cgc.cutenet.graphic.GlobalInstanceDatabase;
import cgc.cutenet.graphic.Instance;
import cgc.cutenet.graphic.event.RenderingEvent;
import cgc.cutenet.graphic.event.RenderingListener;
import cgc.cutenet.graphic2d.CutenetCanvas2D;
import cgc.cutenet.util.event.Event;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Cutenet Lite started by its main on a copy of the shipped example (examples/lite), each test
 * on a fresh copy with the cdc28 diagram open. The shipped cdc28 notes rate the sic1 action 105
 * importance high, confidence medium.
 */
public class CutenetLiteTest {

	/**
	 * Shared by all tests. start sets both fields once, and stop disposes of the frame.
	 */
	static CutenetLite app;
	static LiteFrame frame;
	/**
	 * This test's own copy of the example, set again before each test.
	 */
	File dir;

	@BeforeClass
	public static void start() throws Exception {
		// The global databases are static singletons, so anything left from an earlier test class
		// is removed before the app loads.
		clearGlobals();
		// main reads the properties file named by myProps. The property is cleared again in
		// finally so that later code does not see it.
		System.setProperty("myProps", props(copyExample()).getPath());
		try {
			CutenetLite.main(new String[0]);
		} finally {
			System.clearProperty("myProps");
		}
		// The last LiteFrame still displayable is taken as the app's window.
		for (Frame f : Frame.getFrames()) {
			if (f instanceof LiteFrame && f.isDisplayable()) {
				frame = (LiteFrame) f;
			}
		}
		app = frame.cutenetLite;
	}

	@AfterClass
	public static void stop() throws Exception {
		onEdt(() -> frame.dispose());
		clearGlobals();
		// Also empties the static pair and action map filled while the notes were read.
		SubstanceActionsMap.INSTANCE.clear();
	}

	static void clearGlobals() {
		GlobalInstanceDatabase.instance.removeAllInstanceDatabaseListeners();
		GlobalCoordinateDatabase.instance.removeAllCoordinateDatabaseListener();
		GlobalInstanceDatabase.instance.removeAllActionInstance();
		GlobalInstanceDatabase.instance.removeAllActionAgentInstance();
		GlobalCoordinateDatabase.instance.removeAllCoordinates();
		GlobalEntityDatabase.instance.clearAll();
	}

	/** Reopens cdc28 from a fresh copy of the example; nothing of the last test is saved. */
	@Before
	public void openFreshCdc28() throws Exception {
		dir = copyExample();
		// From here on, the app reads and writes under the new copy's diagrams, notes and html
		// directories.
		LiteProperties.INSTANCE.overrideDefaultProps(props(dir).getPath());
		onEdt(() -> {
			app.curDiagram = null;
			int i = frame.diagramTabbedPane.indexOfTab("cdc28");
			// Selecting a tab that is already selected fires no change, so in that case the
			// diagram, its genes and the cleared actions table are shown directly.
			if (frame.diagramTabbedPane.getSelectedIndex() != i) {
				frame.diagramTabbedPane.setSelectedIndex(i);
			} else {
				frame.displayDiagram(i);
				frame.displayGenes(i);
				frame.displayActions(null);
			}
		});
	}

	// ---- jobs ----

	@Test
	public void startShowsATabPerDiagramAndDrawsTheOpenOneAroundItsRedCentre() throws Exception {
		assertEquals("Cutenet Lite", frame.getTitle());
		Set<String> tabs = new HashSet<>();
		for (int i = 0; i < frame.diagramTabbedPane.getTabCount(); i++) {
			tabs.add(frame.diagramTabbedPane.getComponentAt(i).getName());
		}
		assertEquals(new HashSet<>(Arrays.asList("cdc28", "fus3")), tabs);
		assertTrue(SwingUtilities.isDescendingFrom(app.getWorld().getCanvas(),
				frame.diagramTabbedPane.getSelectedComponent()));

		Coordinate centre = gene("cdc28");
		// cdc28 is at the origin. Each of its five genes is expected at distance 25 from it in the
		// x-y plane, and every caption is visible.
		assertEquals(new Double3(0, 0, 0), centre.getPosition(new Double3()));
		assertEquals(d3(Color.red), color(centre));
		List<String> genes = Arrays.asList("clb2", "cln1", "cln2", "far1", "sic1");
		assertEquals(genes, app.getGeneNames());
		for (String name : genes) {
			Double3 p = gene(name).getPosition(new Double3());
			assertEquals(name, 25, Math.hypot(p.x, p.y), 1e-9);
			assertTrue(gene(name).getCaption().isVisible());
		}
		// Seven ActionCoordinates in cdc28, one per connector drawn.
		assertEquals(7, Stream.of(app.getCoordDb().getCoordinates())
				.filter(c -> c instanceof ActionCoordinate).count());
		// 101 has no notes and shows mid grey, 0.5 on each channel.
		assertEquals(new Double3(0.5, 0.5, 0.5), color(action("activate (101)")));
		// the shipped notes are read when the diagram opens
		assertEquals(Rating3.HIGH.getColorD3(), color(action("inhibit (105)")));
		// phosphorylate (104) is also expected at HIGH, though the notes rate only 105 among
		// these.
		assertEquals(Rating3.HIGH.getColorD3(), color(action("phosphorylate (104)")));
		assertEquals(5, frame.genesTable.getRowCount());
	}

	@Test
	public void switchingTabsSavesTheNotesOfTheDiagramLeftAndDrawsTheOther() throws Exception {
		// Ticks junk for cln1 without saving, so only the tab switch can write it to the notes.
		onEdt(() -> frame.genesTable.setValueAt(Boolean.TRUE, row("cln1"), SubstanceTableModel.JUNK));
		onEdt(() -> frame.diagramTabbedPane.setSelectedIndex(frame.diagramTabbedPane.indexOfTab("fus3")));

		String notes = read(notes("cdc28"));
		assertTrue(notes, notes.contains("cln1\ttrue\n"));
		// In the notes file, ratings are written as numbers. The action line reads 3 then 2 for
		// importance HIGH and confidence MEDIUM; the save test below gives 2 then 1 for MEDIUM and
		// LOW.
		assertTrue(notes, notes.contains("105\tinhibit\tinhibit (105)\tbackwards\t3\t2\tfalse\n"));
		// The file that was there before the switch is kept as a .bak copy.
		assertTrue(new File(notes("cdc28") + ".bak").exists());

		assertEquals(d3(Color.red), color(gene("fus3")));
		assertEquals(Arrays.asList("dig1", "far1", "ste12", "ste7"), app.getGeneNames());
		assertEquals(4, frame.genesTable.getRowCount());
		// fus3 has four genes plus its centre, and ten coordinates in all.
		assertEquals(10, app.getCoordDb().getCoordinates().length);
	}

	@Test
	public void aDiagramWithoutItsEntitiesFileOpensEmpty() throws Exception {
		assertTrue(new File(dir, "diagrams/fus3/entities.xml").delete());
		onEdt(() -> frame.diagramTabbedPane.setSelectedIndex(frame.diagramTabbedPane.indexOfTab("fus3")));
		assertTrue(SwingUtilities.isDescendingFrom(app.getWorld().getCanvas(),
				frame.diagramTabbedPane.getSelectedComponent()));
		assertEquals(0, frame.genesTable.getRowCount());
		// With no entities there is nothing to fit, yet the scene scale must stay a finite number,
		// not NaN or Infinity.
		assertTrue(Double.isFinite(app.getWorld().getSceneCoordinate().getScale()));
	}

	@Test
	public void selectingAGeneListsItsInteractionsAndBrightensItsConnectors() throws Exception {
		onEdt(() -> frame.genesTable.changeSelection(row("far1"), 0, false, false));
		// Selecting far1 lists both of its actions with cdc28, shows the gene light grey and shows
		// its connectors in the brighter form of their rating colour.
		assertEquals(new HashSet<>(Arrays.asList("cdc28 phosphorylate far1", "far1 inhibit cdc28")),
				interactions());
		assertEquals(d3(Color.lightGray), color(gene("far1")));
		assertEquals(Rating3.NONE.getBrighterColorD3(), color(action("inhibit (106)")));
		assertEquals(Rating3.NONE.getBrighterColorD3(), color(action("phosphorylate (107)")));

		onEdt(() -> frame.genesTable.changeSelection(row("sic1"), 0, false, false));
		// Selecting another gene puts far1 back to grey and its connectors back to their plain
		// colour, and brightens sic1's connectors instead.
		assertEquals(d3(Color.gray), color(gene("far1")));
		assertEquals(Rating3.NONE.getColorD3(), color(action("inhibit (106)")));
		assertEquals(Rating3.HIGH.getBrighterColorD3(), color(action("inhibit (105)")));
		assertEquals(new HashSet<>(Arrays.asList("sic1 inhibit cdc28", "cdc28 phosphorylate sic1")),
				interactions());
	}

	@Test
	public void textTickOpensThePairsPage() throws Exception {
		// This runs only when no browser can open. The page is then reported on stderr rather than
		// shown.
		assumeNoBrowser();
		String err = stderrOf(() -> frame.genesTable.setValueAt(Boolean.TRUE, row("cln1"),
				SubstanceTableModel.LIT));
		String page = LiteProperties.INSTANCE.getProps().getProperty("htmlDir")
				+ File.separator + "cdc28" + File.separator + "cdc28_cln1.htm";
		// The path checked is htmlDir/cdc28/cdc28_cln1.htm. The file must also exist afterwards,
		// and the tick is expected to be cleared again.
		assertTrue(err, err.contains("cannot open page " + page));
		assertTrue(new File(page).isFile());
		assertEquals(Boolean.FALSE, frame.genesTable.getValueAt(row("cln1"), SubstanceTableModel.LIT));
	}

	@Test
	public void junkTickHidesTheGeneWithItsCaptionAndConnectorsAndUntickShowsThem() throws Exception {
		onEdt(() -> frame.genesTable.setValueAt(Boolean.TRUE, row("cln2"), SubstanceTableModel.JUNK));
		// Junk hides the gene, its caption and its connectors, and marks the pair as junk in the
		// shared map. Other genes stay visible.
		assertFalse(gene("cln2").isVisible());
		assertFalse(gene("cln2").getCaption().isVisible());
		assertFalse(action("activate (102)").isVisible());
		assertTrue(gene("cln1").isVisible());
		assertTrue(SubstanceActionsMap.INSTANCE.getSubstancePair("cln2", "cdc28").isJunk());

		onEdt(() -> frame.genesTable.setValueAt(Boolean.FALSE, row("cln2"), SubstanceTableModel.JUNK));
		assertTrue(gene("cln2").isVisible());
		assertTrue(gene("cln2").getCaption().isVisible());
		assertTrue(action("activate (102)").isVisible());
	}

	@Test
	public void interactionRatingsRecolourThePairsConnectorsByItsHighestImportance() throws Exception {
		onEdt(() -> frame.genesTable.changeSelection(row("far1"), 0, false, false));
		// Both connectors of far1's pair take the pair's highest importance. 106 at LOW makes both
		// LOW; 107 at MEDIUM then makes both MEDIUM.
		rate("106", ActionTableModel.IMPORTANCE, Rating3.LOW);
		assertEquals(Rating3.LOW.getColorD3(), color(action("inhibit (106)")));
		assertEquals(Rating3.LOW.getColorD3(), color(action("phosphorylate (107)")));

		rate("107", ActionTableModel.IMPORTANCE, Rating3.MEDIUM);
		assertEquals(Rating3.MEDIUM.getColorD3(), color(action("inhibit (106)")));
		assertEquals(Rating3.MEDIUM.getColorD3(), color(action("phosphorylate (107)")));

		rate("107", ActionTableModel.CONFIDENCE, Rating3.HIGH);
		// Confidence is stored but does not change the colour.
		assertEquals(Rating3.HIGH, annotation("far1", "107").getConfidence());
		assertEquals(Rating3.MEDIUM.getColorD3(), color(action("inhibit (106)")));

		// junk drops both ratings of the action, so the pair falls back to the other's LOW
		rate("107", ActionTableModel.JUNK, Boolean.TRUE);
		ActionAnnotation junk = annotation("far1", "107");
		assertEquals(Rating3.NONE, junk.getImportance());
		assertEquals(Rating3.NONE, junk.getConfidence());
		assertEquals(Rating3.NONE, frame.actionsTable.getValueAt(actionRow("107"), ActionTableModel.IMPORTANCE));
		assertEquals(Rating3.LOW.getColorD3(), color(action("phosphorylate (107)")));
	}

	@Test
	public void saveWritesTheNotesAndReopeningTheDiagramReadsThemBack() throws Exception {
		// Rates 106 MEDIUM and LOW, ticks cln2 as junk, then saves with the File Save menu action.
		onEdt(() -> frame.genesTable.changeSelection(row("far1"), 0, false, false));
		rate("106", ActionTableModel.IMPORTANCE, Rating3.MEDIUM);
		rate("106", ActionTableModel.CONFIDENCE, Rating3.LOW);
		onEdt(() -> frame.genesTable.setValueAt(Boolean.TRUE, row("cln2"), SubstanceTableModel.JUNK));
		onEdt(() -> frame.menuFile_Save_actionPerformed(null));

		// Splitting on the block opener leaves an empty string before the first block. A set is
		// used, so the order of the blocks is not checked. Only pairs with notes are written, and
		// only the actions that have ratings: 107 was never rated here, so it does not appear.
		Set<String> blocks = new HashSet<>(Arrays.asList(read(notes("cdc28")).split("<substance>\n")));
		assertEquals(new HashSet<>(Arrays.asList("",
				"cdc28\tsic1\n<actions>\n105\tinhibit\tinhibit (105)\tbackwards\t3\t2\tfalse\n</actions>\n</substance>\n",
				"cdc28\tfar1\n<actions>\n106\tinhibit\tinhibit (106)\tbackwards\t2\t1\tfalse\n</actions>\n</substance>\n",
				"cdc28\tcln2\ncln2\ttrue\n<actions>\n</actions>\n</substance>\n")), blocks);

		// Switching away and back reloads cdc28 from the saved notes, and the ratings and the junk
		// tick are expected to come back from the file.
		onEdt(() -> frame.diagramTabbedPane.setSelectedIndex(frame.diagramTabbedPane.indexOfTab("fus3")));
		onEdt(() -> frame.diagramTabbedPane.setSelectedIndex(frame.diagramTabbedPane.indexOfTab("cdc28")));
		ActionAnnotation back = annotation("far1", "106");
		assertEquals(Rating3.MEDIUM, back.getImportance());
		assertEquals(Rating3.LOW, back.getConfidence());
		assertEquals(Rating3.MEDIUM.getColorD3(), color(action("phosphorylate (107)")));
		assertFalse(gene("cln2").isVisible());
		assertFalse(action("activate (102)").isVisible());
		assertEquals(Boolean.TRUE, frame.genesTable.getValueAt(row("cln2"), SubstanceTableModel.JUNK));
	}

	@Test
	public void exitSavesTheNotesBeforeEnding() throws Exception {
		int[] status = {-1};
		LiteFrame[] exiting = new LiteFrame[1];
		try {
			// A second frame on the same app, whose systemExit only records the status, so Exit
			// can run without ending the test JVM.
			onEdt(() -> exiting[0] = new LiteFrame(app) {
				@Override
				protected void systemExit(int s) {
					status[0] = s;
				}
			});
			String tab = exiting[0].diagramTabbedPane.getSelectedComponent().getName();
			// Assumes table row 0 is the first name of getGeneNames.
			String gene = (String) app.getGeneNames().get(0);
			onEdt(() -> exiting[0].genesTable.setValueAt(Boolean.TRUE, 0, SubstanceTableModel.JUNK));
			onEdt(() -> exiting[0].menuFile_Exit_actionPerformed(null));
			assertEquals(0, status[0]);
			assertTrue(read(notes(tab)).contains(gene + "\ttrue\n"));
		} finally {
			onEdt(() -> {
				exiting[0].dispose();
				// Puts back a click handler bound to the shared frame, so that canvas clicks in
				// later tests reach it.
				app.setMouseClickHandler(frame.new MouseClickHandlerInst());
			});
		}
	}

	@Test
	public void saveGraphicWritesTheGraphicTextFile() throws Exception {
		onEdt(() -> frame.menuFile_SaveGraphic_actionPerformed(null));
		File file = new File(dir, "diagrams/cdc28/cdc28_graphics.txt");
		String text = read(file.getPath());
		assertTrue(text, text.startsWith("Graphic ::= {"));
		for (String entity : new String[] {"cdc28", "sic1", "activate (101)", "inhibit (106)"}) {
			assertTrue(entity, text.contains("entity \"" + entity + "\""));
		}
		onEdt(() -> frame.menuFile_SaveGraphic_actionPerformed(null));
		// A second save moves the first file to .bak, so the .bak must hold the same text as the
		// first save.
		assertEquals(text, read(file.getPath() + ".bak"));
	}

	@Test
	public void clicksOnTheCanvasOpenAnActionsPageAndSelectTheGeneClicked() throws Exception {
		assumeNoBrowser();
		// the only yellow is sic1's pair, rated high in the shipped notes
		Point connector = pixelOf(new Color(255, 255, 0), 0);
		// Button 1 on a connector tries to open the pair's page. With no browser, the page name
		// appears on stderr.
		String err = stderrOf(() -> click(connector, InputEvent.BUTTON1_MASK));
		assertTrue(err, err.contains("cdc28_sic1.htm"));

		// Button 3 on the same pixel selects the pair's gene in the genes table and lists its
		// actions.
		onEdt(() -> click(connector, InputEvent.BUTTON3_MASK));
		assertEquals(row("sic1"), frame.genesTable.getSelectedRow());
		assertEquals(new HashSet<>(Arrays.asList("sic1 inhibit cdc28", "cdc28 phosphorylate sic1")),
				interactions());

		// cln1 is made green so that its pixels can be found. The click lands two pixels in from
		// the left edge of that green row.
		onEdt(() -> gene("cln1").setColor(new Double3(0, 1, 0)));
		Point cln1 = pixelOf(Color.green, 2);
		onEdt(() -> click(cln1, InputEvent.BUTTON3_MASK));
		assertEquals(row("cln1"), frame.genesTable.getSelectedRow());
	}

	@Test
	public void resizingTheWindowRefitsTheCanvas() throws Exception {
		double scale = app.getWorld().getSceneCoordinate().getScale();
		Dimension before = new Dimension(app.getWorld().getCanvasCoordinate().getSize());
		// the window system resizes and lays out the frame, then tells it of its new size
		onEdt(() -> {
			frame.setSize(frame.getWidth() + 300, frame.getHeight() + 200);
			frame.validate();
		});
		// The resize is handled later on the event thread. Each empty onEdt call lets pending
		// events run, and the loop polls for a changed scale for up to 10 seconds before checking
		// the sizes.
		long end = System.currentTimeMillis() + 10000;
		while (app.getWorld().getSceneCoordinate().getScale() == scale
				&& System.currentTimeMillis() < end) {
			onEdt(() -> { });
		}
		Dimension after = app.getWorld().getCanvasCoordinate().getSize();
		assertTrue(before + " " + after, after.width > before.width && after.height > before.height);
		assertTrue(app.getWorld().getSceneCoordinate().getScale() > scale);
	}

	// ---- helpers ----

	interface Job {
		void run() throws Exception;
	}

	/**
	 * Runs the job on the event thread and waits for it. Checked exceptions are caught there and
	 * rethrown here. Errors such as a failed assertion make invokeAndWait throw
	 * InvocationTargetException instead.
	 */
	static void onEdt(Job job) throws Exception {
		Exception[] failed = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				job.run();
			} catch (Exception e) {
				failed[0] = e;
			}
		});
		if (failed[0] != null) {
			throw failed[0];
		}
	}

	static File copyExample() throws IOException {
		// Files.walk lists the example root first, and relativize turns it into the empty path, so
		// it resolves to the new directory itself; REPLACE_EXISTING lets that copy succeed.
		// Directories come before their contents, so every parent directory is created before its
		// files are copied.
		Path to = Files.createTempDirectory("lite");
		Path from = new File("examples/lite").toPath();
		try (Stream<Path> files = Files.walk(from)) {
			for (Path p : (Iterable<Path>) files::iterator) {
				Files.copy(p, to.resolve(from.relativize(p).toString()),
						java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			}
		}
		return to.toFile();
	}

	static File props(File dir) throws IOException {
		File file = new File(dir, "my.properties");
		try (FileWriter out = new FileWriter(file)) {
			// The app takes these three directories from the properties: diagrams to read, notes
			// to write and html pages.
			out.write("diagramDir=" + new File(dir, "diagrams") + "\n");
			out.write("notesDir=" + new File(dir, "notes") + "\n");
			out.write("htmlDir=" + new File(dir, "html") + "\n");
		}
		return file;
	}

	String notes(String diagram) {
		return new File(dir, "notes/" + diagram + "/" + diagram + "_notes.txt").getPath();
	}

	static String read(String file) throws IOException {
		return new String(Files.readAllBytes(new File(file).toPath()));
	}

	static Coordinate gene(String name) {
		// Instances are looked up by name plus ".01", as in "sic1.01".
		Instance i = app.getInstanceDb().getActionAgentInstance(name + ".01");
		return app.getCoordDb().getCoordinate(i);
	}

	static Coordinate action(String name) {
		Instance i = app.getInstanceDb().getActionInstance(name + ".01");
		return app.getCoordDb().getCoordinate(i);
	}

	static Double3 color(Coordinate c) {
		return c.getColor(new Double3());
	}

	static Double3 d3(Color c) {
		// Color components from 0 to 1, the same scale as the coordinate colours. For example,
		// Color.red gives (1, 0, 0).
		float[] rgb = c.getRGBColorComponents(null);
		return new Double3(rgb[0], rgb[1], rgb[2]);
	}

	static int row(String gene) {
		// Assumes the genes table rows follow the order of getGeneNames. Returns -1 for an unknown
		// gene.
		return app.getGeneNames().indexOf(gene);
	}

	static ActionAnnotation annotation(String gene, String id) {
		// Searches the actions of the pair (gene, cdc28) for the given action id, and returns null
		// if none matches.
		Set actions = SubstanceActionsMap.INSTANCE.getActions(
				SubstanceActionsMap.INSTANCE.getSubstancePair(gene, "cdc28"));
		for (Iterator it = actions.iterator(); it.hasNext(); ) {
			ActionAnnotation aa = (ActionAnnotation) it.next();
			if (aa.getId().equals(id)) {
				return aa;
			}
		}
		return null;
	}

	static int actionRow(String id) {
		// The row index is the id's position in the model's actionIds, or -1 when it is absent.
		return Arrays.asList(((ActionTableModel) frame.actionsTable.getModel()).actionIds).indexOf(id);
	}

	static void rate(String id, int column, Object value) throws Exception {
		// Sets a cell of the actions table the way an edit would, so it goes through the table
		// model.
		onEdt(() -> frame.actionsTable.setValueAt(value, actionRow(id), column));
	}

	/** The rows of the interactions table as "upstream action downstream". */
	static Set<String> interactions() {
		Set<String> rows = new HashSet<>();
		JTable t = frame.actionsTable;
		for (int r = 0; r < t.getRowCount(); r++) {
			// Joins columns 0, 1 and 2 of each row. Putting the rows in a set ignores their order.
			rows.add(t.getValueAt(r, 0) + " " + t.getValueAt(r, 1) + " " + t.getValueAt(r, 2));
		}
		return rows;
	}

	/** Where a browser would really open, the page named is not seen; those checks are skipped. */
	static void assumeNoBrowser() {
		// The test is skipped, not failed, when the desktop can browse.
		assumeFalse("a desktop browser would open the page", Desktop.isDesktopSupported()
				&& Desktop.getDesktop().isSupported(Desktop.Action.BROWSE));
	}

	static String stderrOf(Job job) throws Exception {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		PrintStream err = System.err;
		// Output written during the job goes to buf. The old stream is restored in finally, even
		// when the job throws.
		System.setErr(new PrintStream(buf, true));
		try {
			onEdt(job);
		} finally {
			System.setErr(err);
		}
		return buf.toString();
	}

	/**
	 * Where the canvas, as drawn now, shows the colour: the middle of its pixels from left to
	 * right, or with inset > 0 the one that many pixels in from the left end of that row.
	 */
	static Point pixelOf(Color color, int inset) throws Exception {
		BufferedImage[] image = new BufferedImage[1];
		// Renders the canvas off screen on the event thread. The image is read only after onEdt
		// returns, so the listener must have been called by then.
		onEdt(() -> ((CutenetCanvas2D) app.getWorld().getCanvas())
				.createOffScreenImage(1, new RenderingListener() {
					public void renderingCompleted(RenderingEvent e) {
						image[0] = (BufferedImage) e.getImage();
					}

					public void eventFired(Event e) {
						renderingCompleted((RenderingEvent) e);
					}
				}));
		List<Point> found = new java.util.ArrayList<>();
		// Pixels are collected column by column, so found is ordered by x and then by y. Alpha is
		// masked off in the comparison.
		for (int x = 0; x < image[0].getWidth(); x++) {
			for (int y = 0; y < image[0].getHeight(); y++) {
				if ((image[0].getRGB(x, y) & 0xffffff) == (color.getRGB() & 0xffffff)) {
					found.add(new Point(x, y));
				}
			}
		}
		assertFalse("no pixel of " + color, found.isEmpty());
		Point middle = found.get(found.size() / 2);
		if (inset == 0) {
			return middle;
		}
		// The smallest x among the found pixels in the middle pixel's row is the left edge. The
		// returned point is inset pixels to the right of it.
		int left = found.stream().filter(p -> p.y == middle.y).mapToInt(p -> p.x).min().getAsInt();
		return new Point(left + inset, middle.y);
	}

	static void click(Point p, int button) {
		Canvas canvas = app.getWorld().getCanvas();
		// A single MOUSE_CLICKED with the button mask as modifiers, dispatched at once to the
		// canvas's listeners.
		canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_CLICKED,
				System.currentTimeMillis(), button, p.x, p.y, 1, false));
	}
}
