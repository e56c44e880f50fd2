/*
 * Drives one shared LayoutTester window through its buttons on the AWT event thread, and checks
 * the layouts it holds, saves, loads, draws and optimizes. A daemon thread started once for the
 * class keeps pressing "Ok" in any showing modal dialog, so handlers that open parameter dialogs
 * can return. File dialogs are replaced by stubs that answer a temporary file without showing.
 * Layouts are compared through the text LayoutWriter makes of them, and small layouts are built
 * from text with LayoutReader. Since the tester outlives each test, every test first creates or
 * sets its own layout.
 */
package cgc.cutenet.graphic.layout;

import static org.junit.Assert.*;

import cgc.cutenet.graphic.layout.annealing.AnnealingEvaluater2;
import cgc.cutenet.graphic.layout.annealing.LayoutServerOnLocalhost;
import cgc.cutenet.graphic.layout.annealing.AnnealingLayouter;
import cgc.cutenet.graphic.layout.annealing.AnnealingParameters;
import cgc.cutenet.graphic.layout.annealing.AnnealingParametersPanel;
import cgc.cutenet.graphic.layout.annealing.AnnealingParametersFactory;
import cgc.cutenet.graphic.layout.layer.FirstEvaluater;
import cgc.cutenet.graphic.layout.layer.FirstOptimizer;
import cgc.cutenet.graphic.layout.layer.FirstParameters;

import java.awt.Button;
import java.awt.Container;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The buttons of LayoutTester, pressed as a user does; its modal parameter dialogs are answered
 * with their own "Ok", and the file dialog with a file of the test.
 */
public class LayoutTesterTest {

	/**
	 * Files made here are deleted after each test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	static LayoutTester tester;
	/**
	 * Volatile so that the presser thread sees the flag that close sets on the main thread and
	 * leaves its loop.
	 */
	static volatile boolean closing = false;

	@BeforeClass
	public static void open() throws Exception {
		// invokeAndWait builds and shows the window on the event thread and returns only once it
		// exists, before any test presses a button.
		EventQueue.invokeAndWait(() -> {
			tester = new LayoutTester();
			tester.setVisible(true);
		});
		// Polls all windows every 150 ms; a dialog still showing on the next poll is pressed
		// again.
		Thread okPresser = new Thread() {
			public void run() {
				while (!closing) {
					for (Window w : Window.getWindows()) {
						if (w instanceof Dialog && ((Dialog)w).isModal() && w.isShowing()) {
							Button ok = find(w, "Ok");
							// The click is queued with invokeLater; a shown modal dialog keeps the
							// event thread dispatching, so the click reaches it while the handler
							// that opened the dialog is still waiting.
							if (ok != null) EventQueue.invokeLater(() -> click(ok));
						}
					}
					try { Thread.sleep(150); } catch (InterruptedException e) { return; }
				}
			}
		};
		// As a daemon the presser cannot keep the JVM running if close is never reached.
		okPresser.setDaemon(true);
		okPresser.start();
	}

	@AfterClass
	public static void close() throws Exception {
		closing = true;
		// Disposes every window, those that tests opened and left included, on the event thread.
		EventQueue.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) w.dispose();
		});
	}

	/**
	 * Depth-first search through nested containers; returns the first Button whose label equals
	 * label, or null if there is none.
	 */
	static Button find(Container c, String label) {
		for (Component k : c.getComponents()) {
			if (k instanceof Button && label.equals(((Button)k).getLabel())) return (Button)k;
			if (k instanceof Container) {
				Button b = find((Container)k, label);
				if (b != null) return b;
			}
		}
		return null;
	}

	static void click(Button b) {
		// Delivers the ActionEvent straight to the button, which passes it to its action listeners
		// without any mouse input; callers run it on the event thread.
		b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
	}

	static void press(Button b) throws Exception {
		// invokeAndWait returns only after the handler has finished, so a handler that opens a
		// modal dialog returns once the presser has answered it.
		EventQueue.invokeAndWait(() -> click(b));
	}

	static Window showing(String title) {
		for (Window w : Window.getWindows()) {
			// Only frames and dialogs have a title here; any other window gets null and never
			// matches.
			String t = w instanceof Frame ? ((Frame)w).getTitle()
				: w instanceof Dialog ? ((Dialog)w).getTitle() : null;
			if (w.isShowing() && title.equals(t)) return w;
		}
		return null;
	}

	/**
	 * Returns the last showing window of the type in Window.getWindows order, or null if none
	 * shows.
	 */
	static <T extends Window> T lastShowing(Class<T> type) {
		T found = null;
		for (Window w : Window.getWindows()) {
			if (type.isInstance(w) && w.isShowing()) found = type.cast(w);
		}
		return found;
	}

	static void waitFor(String what, java.util.function.BooleanSupplier condition) throws Exception {
		// Up to 300 polls of 50 ms, about 15 seconds; the final check makes a condition that never
		// holds fail with the message what.
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) Thread.sleep(50);
		assertTrue(what, condition.getAsBoolean());
	}

	static void answerFileDialog(File file) {
		// The stub's setVisible does nothing, so nothing blocks, and getFile and getDirectory name
		// the given file for whatever the tester asks after showing it.
		tester.fileDialog = new FileDialog(tester) {
			public void setVisible(boolean b) {}
			public String getFile() { return file.getName(); }
			public String getDirectory() { return file.getParent(); }
		};
	}

	static String text(Layout2D layout) {
		StringWriter s = new StringWriter();
		PrintWriter out = new PrintWriter(s);
		// The text serves as the value of a layout: two layouts are taken as equal when their
		// texts are.
		new LayoutWriter(out).write(layout);
		out.flush();
		return s.toString();
	}

	static Layout2D read(String text) throws Exception {
		return new LayoutReader(new java.io.BufferedReader(new java.io.StringReader(text))).read();
	}

	/**
	 * Continues the controller from its pause at the start until the run has ended; returns its
	 * log. Continue is pressed again should the optimizer not have been waiting yet.
	 */
	static String runToTheEnd(ControllerDialog controller) throws Exception {
		// Up to 300 rounds of 100 ms; Continue is pressed only while the run is stopped and the
		// button enabled, so a press that came too early is simply repeated.
		for (int i = 0; i < 300 && controller.stateMaster.status != controller.stateMaster.FINISHED; i++) {
			if (controller.stateMaster.status == controller.stateMaster.STOPPED
				&& controller.buttonCont.isEnabled()) {
				press(controller.buttonCont);
			}
			Thread.sleep(100);
		}
		// Fails here if the run has not finished within about 30 seconds, before the log is read.
		assertEquals("optimization ended", controller.stateMaster.FINISHED, controller.stateMaster.status);
		return controller.textMessage.getText();
	}

	/**
	 * Runs one of the annealing buttons through its controller: the copy the controller's graph
	 * shows has moved, the held layout has not.
	 */
	static void runUnderController(Button button, String title) throws Exception {
		// A fresh layout, so that the held text is known before the button runs.
		press(tester.buttonCreateData);
		String held = text(tester.layout);
		press(button);
		waitFor(title + " shown", () -> showing(title) != null);
		ControllerDialog controller = (ControllerDialog)showing(title);
		assertFalse(controller.buttonShowEnergy.isEnabled());
		String log = runToTheEnd(controller);
		press(controller.buttonClose);
		assertTrue(log, log.contains("Optimization end"));
		// The held layout must be unchanged and the graph's copy changed: the run works on a copy.
		assertEquals(held, text(tester.layout));
		assertNotEquals(held, text(controller.graphFrame.layout));
	}

	static double energy(AnnealingParameters param, Layout2D layout) throws Exception {
		// The same parameters are used for both calls, so the energies before and after are
		// comparable.
		AnnealingEvaluater2 evaluater = new AnnealingEvaluater2(param, layout);
		evaluater.evaluate();
		return evaluater.getTotalEnergy();
	}

	@Test
	public void textAndBinaryLayoutsReadBackEqualAndDumpListsThem() throws Exception {
		press(tester.buttonCreateData);
		String created = text(tester.layout);
		// Each file is answered through its own stub dialog just before the button that uses it.
		File txt = tmp.newFile("layout.txt"), ser = tmp.newFile("layout.ser");
		answerFileDialog(txt);
		press(tester.buttonSaveText);
		answerFileDialog(ser);
		press(tester.buttonSaveBinary);

		// Disposing clears the layout and disables the buttons that need one.
		press(tester.buttonDisposeData);
		assertNull(tester.layout);
		assertFalse(tester.buttonSaveText.isEnabled());
		assertFalse(tester.buttonTest5.isEnabled());
		answerFileDialog(txt);
		press(tester.buttonLoadText);
		assertEquals(created, text(tester.layout));
		assertTrue(tester.layout.matureActions());

		press(tester.buttonDisposeData);
		answerFileDialog(ser);
		press(tester.buttonLoadBinary);
		assertEquals(created, text(tester.layout));

		// a broken file keeps the layout held before
		Layout2D before = tester.layout;
		File broken = tmp.newFile("broken.txt");
		Files.writeString(broken.toPath(), "Start : Layout 1.00\nOutline\tzero\t0\t500\t500\n");
		answerFileDialog(broken);
		press(tester.buttonLoadText);
		assertSame(before, tester.layout);

		// System.out is captured for the dump and restored in finally, even if the press fails.
		PrintStream out = System.out;
		ByteArrayOutputStream dump = new ByteArrayOutputStream();
		System.setOut(new PrintStream(dump, true));
		try {
			press(tester.buttonDumpList);
		} finally {
			System.setOut(out);
		}
		// The dump must carry one created substance's line in the dump's own layout.
		assertTrue(dump.toString().contains("Mitochondrial protein 2\t28\t75\tfalse\t(valid)"));
	}

	@Test
	public void showGraphDrawsTheLayoutAndSavesItAsText() throws Exception {
		press(tester.buttonCreateData);
		press(tester.buttonShowGraph);
		GraphFrame graph = lastShowing(GraphFrame.class);
		assertNotNull(graph);
		// The graph frame shows the tester's own layout object, not a copy.
		assertSame(tester.layout, graph.layout);
		assertTrue(graph.canvas.getWidth() > 500);
		File file = tmp.newFile("graph.txt");
		graph.fileDialog = new FileDialog(graph) {
			public void setVisible(boolean b) {}
			public String getFile() { return file.getName(); }
			public String getDirectory() { return file.getParent(); }
		};
		// Calls the menu handler directly with a null event; the stubbed dialog makes it save to
		// file.
		EventQueue.invokeAndWait(() -> graph.menuItem1_actionPerformed(null));
		assertEquals(text(tester.layout), Files.readString(file.toPath()));
		EventQueue.invokeAndWait(() -> graph.dispose());
	}

	@Test
	public void annealingButtonRunsUnderItsController() throws Exception {
		runUnderController(tester.buttonTest1, "Annealing Controller");
	}

	/**
	 * A square whose diagonals are edges and whose sides are crossed: the layout annealing must
	 * untangle.
	 */
	@Test
	public void annealingLowersTheEnergyOfATangledLayout() throws Exception {
		// Four corner substances joined by the diagonals ab and cd, plus the path A, E, F, C and
		// the side bd, all drawn so that edges cross.
		Layout2D layout = read("Start : Layout 1.00\nOutline\t0\t0\t400\t400\n\nSubstances\n"
			+ "A\t100\t100\ttrue\nB\t300\t300\ttrue\nC\t300\t100\ttrue\nD\t100\t300\ttrue\n"
			+ "E\t200\t110\ttrue\nF\t200\t290\ttrue\n\n"
			+ "Actions\nab\tA\tB\ncd\tC\tD\nae\tA\tE\nef\tE\tF\nfc\tF\tC\nbd\tB\tD\n\nAvoid\n\nEnd\n");
		assertTrue(layout.matureActions());
		AnnealingParameters param = AnnealingParametersFactory.create(layout);
		// A fixed seed makes the annealing run the same each time.
		param.randomSeed = 1;
		double before = energy(param, layout);
		CountDownLatch done = new CountDownLatch(1);
		// The one-element array lets the anonymous callback, running on the layouter's thread,
		// hand its result back; the latch tells the test it has arrived.
		Layout2D[] result = new Layout2D[1];
		Layouter.Callback callback = new Layouter.Callback() {
			public void finished(Layouter source) throws java.rmi.RemoteException {
				result[0] = source.getLayout();
				done.countDown();
			}
		};
		AnnealingLayouter layouter = (AnnealingLayouter)
			new LocalLayoutGateway().getAnnealingLayouterFactory().createLayouter();
		LayoutTester.doTest(layout, param, layouter, null, callback);
		// Fails if the callback has not arrived within 30 seconds instead of reading a null
		// result.
		assertTrue(done.await(30, TimeUnit.SECONDS));
		double after = energy(param, result[0]);
		// The message shows both energies when the run did not lower them.
		assertTrue(before + " -> " + after, after < before);
	}

	/**
	 * The server binds in a registry on localhost's default port, made here, and
	 * calls the tester's FinishNotifier back.
	 */
	@Test
	public void annealingOverRmiComesBackFromTheServer() throws Exception {
		// try-with-resources closes the server, unbinding it and releasing the lock file, even if
		// an assertion fails.
		try (LayoutServerOnLocalhost server = new LayoutServerOnLocalhost()) {
			press(tester.buttonCreateData);
			Layout2D sent = tester.layout;
			String before = text(sent);
			press(tester.buttonTest2);
			// The callback replaces tester.layout with a new object, so a change of identity marks
			// its arrival.
			waitFor("result called back", () -> tester.layout != sent);
			Layout2D back = tester.layout;
			assertEquals(sent.substances.size(), back.substances.size());
			assertNotEquals(before, text(back));
			GraphFrame graph = lastShowing(GraphFrame.class);
			// The graph frame is updated after the callback, so it is waited for apart.
			waitFor("result shown", () -> graph.layout == back);
			EventQueue.invokeAndWait(() -> graph.dispose());
		}
	}

	/**
	 * The chain A, B, C, D with y falling from 40 to 10 along it, so before Y layers every action
	 * points upward.
	 */
	static final String REVERSED_CHAIN = "Start : Layout 1.00\nOutline\t0\t0\t500\t500\n\nSubstances\n"
		+ "A\t10\t40\ttrue\nB\t20\t30\ttrue\nC\t30\t20\ttrue\nD\t40\t10\ttrue\n\n"
		+ "Actions\nab\tA\tB\nbc\tB\tC\ncd\tC\tD\n\nAvoid\n\nEnd\n";

	@Test
	public void yLayersPutEveryActionDownward() throws Exception {
		Layout2D sent = read(REVERSED_CHAIN);
		tester.setLayout(sent);
		press(tester.buttonTest5);
		waitFor("layers called back", () -> tester.layout != sent);
		for (int i = 0; i < tester.layout.actions.size(); i++) {
			Action2D a = tester.layout.actions.getAction(i);
			// Upstream must end with a smaller y than downstream for each action.
			assertTrue(a.uniqId, a.upstream.point.y < a.downstream.point.y);
		}
	}

	/**
	 * Two layers whose actions cross, as Y layers leave them.
	 */
	static final String CROSSED_LAYERS = "Start : Layout 1.00\nOutline\t0\t0\t500\t500\n\nSubstances\n"
		+ "A\t0\t0\ttrue\nF\t100\t0\ttrue\nB\t0\t1\ttrue\nC\t100\t1\ttrue\n\n"
		+ "Actions\nac\tA\tC\nfb\tF\tB\n\nAvoid\n\nEnd\n";

	@Test
	public void xPositionShowsItsEnergiesInThePeeper() throws Exception {
		tester.setLayout(read(CROSSED_LAYERS));
		press(tester.buttonTest8);
		waitFor("X Controller shown", () -> showing("X Controller") != null);
		ControllerDialog controller = (ControllerDialog)showing("X Controller");
		EnergyPeeperFrame peeper = controller.energyFrame;
		assertTrue(controller.buttonShowEnergy.isEnabled());
		// An empty task on the event thread returns once the events queued before it, the peeper's
		// filling among them, have run.
		EventQueue.invokeAndWait(() -> {});
		assertEquals(5, peeper.listModel.size());
		runToTheEnd(controller);
		press(controller.buttonClose);
		// Refreshes the peeper after the run, so the table is read from the final energies.
		EventQueue.invokeAndWait(() -> peeper.refresh());
		assertEquals(4, peeper.tableModel.getRowCount());
		EventQueue.invokeAndWait(() -> peeper.dispose());
	}

	@Test
	public void xEnergyShowsTheCacheOfEachEnergy() throws Exception {
		tester.setLayout(read(CROSSED_LAYERS));
		press(tester.button2);
		// Without this the list could be read before the refresh has filled it.
		EventQueue.invokeAndWait(() -> {});	// the refresh on being shown
		EnergyPeeperFrame peeper = lastShowing(EnergyPeeperFrame.class);
		assertNotNull(peeper);
		assertEquals(5, peeper.listModel.size());
		// the nodes distance at the constant initial temperature
		Energy nodesDistance = (Energy)peeper.energies.elementAt(0);
		// Expected total: 2 * |50 - 100|^(2/1.01) = 2 * 50^1.9802, about 2 * 2313.6 = 4627.
		assertEquals(2 * Math.pow(Math.abs(50 - 100), 2 / 1.01), nodesDistance.getTotal(), 1e-6);
		// the edge intersection energy: one crossing between the two actions
		EventQueue.invokeAndWait(() -> peeper.energyList.setSelectedIndex(1));
		assertEquals(2, peeper.tableModel.getRowCount());
		// Row 1 is the action fb, with the value 1.0 for its one crossing.
		assertEquals("fb", peeper.tableModel.getValueAt(1, 0));
		assertEquals(1.0, (Double)peeper.tableModel.getValueAt(1, 1), 0.0);
		EventQueue.invokeAndWait(() -> peeper.dispose());
	}

	@Test
	public void labelSwappingUncrossesTheActions() throws Exception {
		Layout2D sent = read(CROSSED_LAYERS);
		tester.setLayout(sent);
		press(tester.button6);
		waitFor("swapping called back", () -> tester.layout != sent);
		Layout2D l = tester.layout;
		Substance2D a = l.substances.getByUniqId("A"), f = l.substances.getByUniqId("F");
		Substance2D b = l.substances.getByUniqId("B"), c = l.substances.getByUniqId("C");
		// ac runs from A to C and fb from F to B; they no longer cross when A is left of F exactly
		// when C is left of B.
		assertEquals(a.point.x < f.point.x, c.point.x < b.point.x);
	}

	/** Defaults made from a layout with an outline and no substances. */
	@Test(timeout = 10000)
	public void annealingDefaultsForAnEmptyLayout() throws Exception {
		AnnealingParametersPanel p = new AnnealingParametersPanel();
		// An outline of 500 by 500 with empty sections; the test has a timeout so a hang fails it
		// instead of blocking the run.
		p.setDefaultByLayout(read("Start : Layout 1.00\nOutline\t0\t0\t500\t500\n\nSubstances\n\nActions\n\nAvoid\n\nEnd\n"));
		assertEquals(250.0, p.getParam().maximumJump, 0.0);
	}

	/** The layer optimizer may try a node above layer 999. */
	@Test
	public void layerOptimizerTriesANodePastLayer999() throws Exception {
		// A sits at y 995 and may jump up to 100 per try, so a try can reach past 999; optimize
		// must simply return without an exception.
		Layout2D l = read("Start : Layout 1.00\nOutline\t0\t0\t500\t500\n\nSubstances\n"
			+ "A\t0\t995\ttrue\nB\t50\t0\ttrue\n\nActions\nab\tA\tB\n\nAvoid\n\nEnd\n");
		l.matureActions();
		l.updateIndexNumbers();
		FirstParameters p = new FirstParameters();
		p.initializer = null;
		p.maximumJump = 100;
		p.maximumCycles = 20;
		new FirstOptimizer(p, new FirstEvaluater(l, p), l, null).optimize();
	}

	@Test
	public void springSpacesTheNodesOfALayer() throws Exception {
		// B, C and D are A's three children on the layer y = 1, only 1 apart in x; the spring must
		// leave them more than 10 apart.
		tester.setLayout(read("Start : Layout 1.00\nOutline\t0\t0\t500\t500\n\nSubstances\n"
			+ "A\t0\t0\ttrue\nB\t1\t1\ttrue\nC\t2\t1\ttrue\nD\t3\t1\ttrue\n\n"
			+ "Actions\nab\tA\tB\nac\tA\tC\nad\tA\tD\n\nAvoid\n\nEnd\n"));
		press(tester.button5);
		Substance2DList s = tester.layout.substances;
		int b = s.getByUniqId("B").point.x, c = s.getByUniqId("C").point.x, d = s.getByUniqId("D").point.x;
		assertTrue(b + " " + c + " " + d, c - b > 10 && d - c > 10);
	}

	@Test
	public void layerToolsSplitCloseUpAndSeparateLayers() throws Exception {
		tester.setLayout(read("Start : Layout 1.00\nOutline\t0\t0\t500\t500\n\nSubstances\n"
			+ "A\t5\t0\ttrue\nB\t5\t2\ttrue\nC\t5\t2\ttrue\nD\t5\t2\ttrue\n\n"
			+ "Actions\nab\tA\tB\n\nAvoid\n\nEnd\n"));
		// The same list object is changed in place, and the held references follow each substance
		// through every move.
		Substance2DList s = tester.layout.substances;
		press(tester.button7);	// Delete empty layers: layer 1 is empty
		assertEquals(1, s.getByUniqId("B").point.y);
		press(tester.buttonShiftCollision);	// Eliminate X Collision: 5, 6, 7 along the layer
		// After the shift, B, C and D differ only in x, so they are found by x on the layer y = 1.
		Substance2D left = null, middle = null, right = null;
		for (int i = 0; i < s.size(); i++) {
			Substance2D sub = s.getSubstance(i);
			if (sub.point.y != 1) continue;
			if (sub.point.x == 5) left = sub;
			if (sub.point.x == 6) middle = sub;
			if (sub.point.x == 7) right = sub;
		}
		assertNotNull(left);
		assertNotNull(middle);
		assertNotNull(right);
		tester.splitLayerDialog.textNodes.setValue(2);
		press(tester.buttonSplitLayer);	// three nodes at most two a row: the middle one moves down
		assertEquals(1, left.point.y);
		assertEquals(2, middle.point.y);
		assertEquals(1, right.point.y);
		press(tester.button4);	// Flip Y
		assertEquals(2, s.getByUniqId("A").point.y);
		assertEquals(0, middle.point.y);
		press(tester.buttonDoubleX);
		// right was at x 7; doubled it is 14.
		assertEquals(14, right.point.x);
		press(tester.buttonTest7);	// X adjustment2: numbered within each layer, in list order
		assertEquals(1, middle.point.x);
		// Numbering starts at 1 in each layer: middle, alone on its layer, gets 1; left and right
		// get 1 and 2, summing 3.
		assertEquals(3, left.point.x + right.point.x);
		// The shift leaves x at -9 or -8 and y from -10 for middle to -8 for A, so the expansions
		// start from negative values.
		for (int i = 0; i < s.size(); i++) {	// all below zero
			s.getSubstance(i).point.x -= 10;
			s.getSubstance(i).point.y -= 10;
		}
		press(tester.buttonTest9);	// Y expansion onto 20..480
		// y -8 for A maps to 480, y -10 for middle to 20; left and right at -9 land between.
		assertEquals(480, s.getByUniqId("A").point.y);
		assertEquals(20, middle.point.y);
		press(tester.buttonTest10);	// X expansion onto 20..480
		assertEquals(20, middle.point.x);
		// x -9 maps to 20 and -8 to 480; left and right are -9 and -8 in some order, so their sum
		// is 500.
		assertEquals(500, left.point.x + right.point.x);
	}

	@Test
	public void transformBoundsMapsTheSubstancesOntoTheTypedBox() throws Exception {
		press(tester.buttonCreateData);
		press(tester.buttonTransformBounds);
		BoundsDialog bounds = lastShowing(BoundsDialog.class);
		// The dialog opens with the current bounds of the created substances.
		assertEquals(5, bounds.textULX.getValue());
		assertEquals(75, bounds.textLRY.getValue());
		EventQueue.invokeAndWait(() -> {
			bounds.textLRX.setValue(235);
			bounds.textLRY.setValue(705);
		});
		press(find(bounds, "Update"));
		Substance2D last = tester.layout.substances.getByUniqId("Mitochondrial protein 2");
		// The substance that sat at the lower-right corner moves onto the new corner at 235, 705.
		assertEquals(235, last.point.x);
		assertEquals(705, last.point.y);
		EventQueue.invokeAndWait(() -> bounds.dispose());
	}
}
