/*
 * Tests File menu round trips on one MainWindow shared by the class. Before each test the diagram
 * gets the complex's components as entities of their own, captions, and a separate colour for each
 * coordinate. A test saves through a menu item, clears or changes the diagram, loads the file back
 * and compares snapshots of entities and coordinates. The file dialog is replaced by one that
 * returns a chosen file from a temporary folder without showing, and a confirmation question is
 * answered by finding the visible JOptionPane and setting OK on it. Snapshots round numbers and
 * sort their lines, so stored precision and loading order cannot cause a mismatch.
 */
package cgc.cutenet.gui;

import static cgc.cutenet.gui.MainWindow.coordinate;
import static cgc.cutenet.gui.MainWindow.onEdt;
import static cgc.cutenet.gui.MainWindow.waitFor;
import static cgc.cutenet.gui.MainWindow.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import cgc.cutenet.entity.Action;
import cgc.cutenet.entity.ActionAgent;
import cgc.cutenet.entity.Complex;
import cgc.cutenet.entity.EntityDatabase;
import cgc.cutenet.entity.GlobalEntityDatabase;
import cgc.cutenet.entity.NamedEntity;
import cgc.cutenet.entity.State;
import cgc.cutenet.entity.StatefulEntity;
import cgc.cutenet.graphic.Coordinate;
import cgc.cutenet.graphic.Double3;
import cgc.cutenet.graphic.GlobalCoordinateDatabase;
import cgc.cutenet.graphic.GlobalInstanceDatabase;
import cgc.cutenet.graphic.Instance;

import java.awt.FileDialog;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The File menu's jobs on a diagram: save, clear (Edit > Entities > Clear all), load, and the
 * diagram is back; a file with an error is reported and changes nothing.
 */
public class FileMenuTest {

	static MainWindow app;

	/**
	 * JUnit creates a new temporary folder for each test and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void start() throws Exception {
		app = MainWindow.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		app.stop();
	}

	/**
	 * MainWindow's diagram, with the complex's components in the database too (the files name
	 * them), captions on everything and a colour for each coordinate.
	 */
	@Before
	public void diagram() throws Exception {
		app.newDiagram();
		onEdt(() -> {
			EntityDatabase db = GlobalEntityDatabase.instance;
			Complex ab = (Complex) db.getActionAgentList().getByName("AB");
			// Iterates over a copy of AB's component list and adds each component to the database
			// as an action agent.
			for (Object c : new ArrayList<Object>(ab.getComponentList())) db.addActionAgent((ActionAgent) c);
			return null;
		});
		app.choose("Edit", "Substances...", "Create all");
		app.choose("Edit", "Captions...", "Create all");
		app.choose("Edit", "Actions...", "Create captions");
		onEdt(() -> {
			Coordinate[] coordinates = GlobalCoordinateDatabase.instance.getCoordinates();
			// Red steps by 1/8 per coordinate (0, 0.125, 0.25, ...), so each coordinate has a
			// colour of its own.
			for (int i = 0; i < coordinates.length; i++) coordinates[i].setColor(new Double3(i / 8.0, 0.25, 1));
			return null;
		});
	}

	/**
	 * CutenetRulesTest.state(), sorted, with the numbers to three decimals: the files keep five
	 * digits, and the instances of a file are added agents first.
	 */
	static List<String> state() {
		List<String> all = new ArrayList<>();
		for (String s : CutenetRulesTest.state()) {
			// Matches decimals with an optional exponent: "1.23456" becomes "1.235" and "1.0E-5"
			// becomes "0.000".
			Matcher m = Pattern.compile("-?[0-9]+\\.[0-9]+(E-?[0-9]+)?").matcher(s);
			StringBuffer b = new StringBuffer();
			while (m.find()) m.appendReplacement(b, String.format("%.3f", Double.parseDouble(m.group())));
			all.add(m.appendTail(b).toString());
		}
		// Sorting drops the database order, which after a load can differ from the saved one.
		Collections.sort(all);
		return all;
	}

	/**
	 * The main window's file dialog answers the file from now on.
	 */
	static void answer(File file) throws Exception {
		onEdt(() -> {
			// show() does nothing, so the modal file dialog never blocks; the main window reads
			// the name and folder of the file from the overrides.
			app.frame.fileDialog = new FileDialog(app.frame) {
				@SuppressWarnings("deprecation")
				public void show() {}
				public String getFile() { return file.getName(); }
				public String getDirectory() { return file.getParent(); }
			};
			return null;
		});
	}

	static void choose(File file, String... path) throws Exception {
		answer(file);
		app.choose(path);
	}

	void old(File file, String item) throws Exception {
		choose(file, "File", "Old Input/Output", item);
	}

	/**
	 * Edit > Entities > Clear all, answered OK.
	 */
	static void clearAll() throws Exception {
		confirm("Edit", "Entities", "Clear all");
		// Clearing runs after the question is answered, so waitFor polls until no action agents
		// remain.
		waitFor(() -> GlobalEntityDatabase.instance.getActionAgentArray().length == 0);
		assertEquals(0, GlobalCoordinateDatabase.instance.getCoordinates().length);
	}

	/**
	 * Chooses the item and answers OK to the question it asks.
	 */
	static void confirm(String... path) throws Exception {
		// chooseLater returns while the question is still open, so this thread can answer it.
		app.chooseLater(path);
		JOptionPane pane = waitFor(() -> {
			for (Window w : Window.getWindows()) {
				// The question dialog is the first visible JDialog whose content pane holds a
				// JOptionPane first; waitFor keeps polling while this returns null.
				if (w instanceof JDialog && w.isVisible()
						&& ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane)
					return (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
			}
			return null;
		});
		onEdt(() -> {
			// A dialog built by JOptionPane closes when its pane's value is set, so this stands in
			// for pressing OK.
			pane.setValue(JOptionPane.OK_OPTION);
			return null;
		});
	}

	/**
	 * Each entity's names, kind, and the names it links to (components, agents of actions),
	 * sorted.
	 */
	static List<String> entities() {
		List<String> all = new ArrayList<>();
		EntityDatabase db = GlobalEntityDatabase.instance;
		for (Object o : db.getActionAgentArray()) {
			String s = o.getClass().getSimpleName() + " " + ((NamedEntity) o).getNameList();
			if (o instanceof Complex) s += " of " + names(((Complex) o).getComponentList());
			all.add(s);
		}
		for (Object o : db.getActionArray()) {
			Action a = (Action) o;
			// An action's line shows its names, the first names of its upstream and downstream
			// agents, and the class of its first result.
			all.add(a.getNameList() + " " + names(a.getUpstreamList()) + " -> " + names(a.getDownstreamList())
					+ " " + a.getResultList().get(0).getClass().getSimpleName());
		}
		Collections.sort(all);
		return all;
	}

	static List<String> names(List<?> entities) {
		List<String> names = new ArrayList<>();
		// Only the first name of each entity is listed.
		for (Object e : entities) names.add(((NamedEntity) e).getName(0));
		return names;
	}

	void entitiesComeBack(String save, String load, String name) throws Exception {
		List<String> before = entities();
		// Eight lines: the action agents, AB's components included, plus the actions.
		assertEquals(8, before.size());
		File file = new File(folder.getRoot(), name);
		old(file, save);
		clearAll();
		old(file, load);
		assertEquals(before, entities());
	}

	@Test
	public void entityDatabase() throws Exception {
		entitiesComeBack("Save Entity database...", "Load Entity database...", "entities.txt");
	}

	/**
	 * A substance that lists its action (action, agent, the agent's actions) saves too.
	 */
	@Test
	public void entityDatabaseXml() throws Exception {
		onEdt(() -> {
			EntityDatabase db = GlobalEntityDatabase.instance;
			((ActionAgent) db.getActionAgentList().getByName("A")).addAction((Action) db.getActionArray()[0]);
			return null;
		});
		entitiesComeBack("Save Entity database(XML)...", "Load Entity database(XML)...", "entities.xml");
	}

	@Test
	public void graphicData() throws Exception {
		List<String> before = state();
		onEdt(() -> {
			// The dark blue background is saved with the graphic data; reset to white below, it
			// can come back only from the file.
			app.cutenet.getBackgroundCoordinate().setColor(new Double3(0, 0, 0.5));
			return null;
		});
		File entities = new File(folder.getRoot(), "entities.txt");
		File graphic = new File(folder.getRoot(), "graphic.txt");
		old(entities, "Save Entity database...");
		old(graphic, "Save Graphic Data...");
		clearAll();
		onEdt(() -> {
			app.cutenet.getBackgroundCoordinate().setColor(new Double3(1, 1, 1));
			return null;
		});
		old(entities, "Load Entity database...");
		old(graphic, "Load Graphic Data...");
		assertEquals(before, state());
		assertEquals(new Double3(0, 0, 0.5), app.cutenet.getBackgroundCoordinate().getColor(new Double3()));
	}

	@Test
	public void diagramFile() throws Exception {
		onEdt(() -> {
			// Quotes in a caption check that text is escaped when written and read back in the
			// diagram file.
			GlobalCoordinateDatabase.instance.getCoordinates()[0].getCaption().setText("the \"A\" form");
			return null;
		});
		List<String> entities = entities();
		List<String> before = state();
		File file = new File(folder.getRoot(), "diagram.cdg");
		choose(file, "File", "Save Diagram...");
		clearAll();
		choose(file, "File", "Open Diagram...");
		assertEquals(entities, entities());
		assertEquals(before, state());
		// each instance read has a state of its own, a copy of its entity's
		for (Instance i : GlobalInstanceDatabase.instance.getActionAgentInstances()) {
			State state = ((StatefulEntity) i.getEntity()).getState();
			// The read state must be a separate object that holds the same concentration as the
			// entity's state.
			assertNotSame(state, i.getState());
			assertEquals(state.getConcentration(), i.getState().getConcentration(), 0);
		}
		// opening it again replaces the diagram
		choose(file, "File", "Open Diagram...");
		assertEquals(before, state());
	}

	@Test
	public void layout() throws Exception {
		List<String> before = state();
		File file = new File(folder.getRoot(), "layout.txt");
		old(file, "Save Layout...");
		onEdt(() -> {
			// Moving A.01 and updating the actions changes its position and the geometry of the
			// actions, so only Load Layout can bring the old state back.
			coordinate("A.01").setPosition(3, 4, 0);
			app.cutenet.updateActions();
			return null;
		});
		assertNotEquals(before, state());
		old(file, "Load Layout...");
		assertEquals(before, state());
	}

	@Test
	public void postScriptAndVrml() throws Exception {
		app.chooseLater("File", "Old Input/Output", "Save PostScript...");
		window(ZoomJDialog.class).setVisible(false);
		assertFalse(coordinate("A.01").getCaption().isVisible());

		File file = new File(folder.getRoot(), "scene.wrl");
		app.choose("Graphic", "Dimension", "3D");
		old(file, "Save VRML...");
		// The saved file must contain the VRML 2.0 header.
		assertTrue(new String(Files.readAllBytes(file.toPath())).contains("#VRML V2.0"));
		// Switching back to 2D leaves the shared window in 2D for the tests that follow.
		app.choose("Graphic", "Dimension", "2D");
	}

	/**
	 * Entities whose names are there already, and a diagram with a syntax error in its graphic:
	 * each is reported on the console (with its line), and nothing of the file is added.
	 */
	@Test
	public void aFileWithAnErrorChangesNothing() throws Exception {
		File entities = new File(folder.getRoot(), "entities.txt");
		old(entities, "Save Entity database...");
		onEdt(() -> {
			NamedEntity a = GlobalEntityDatabase.instance.getActionAgentList().getByName("A");
			// Renames A to A2 in the database, so the file's A is new there while B is not; the
			// load then reports B and adds nothing, leaving no A and 6 agents.
			a.addName("A2");
			a.removeName("A");
			return null;
		});
		old(entities, "Load Entity database...");
		assertTrue(app.frame.consoleFrame.isVisible());
		assertTrue(app.frame.consoleFrame.getMessage().contains("\"B\" is already in the entity database."));
		assertEquals(null, GlobalEntityDatabase.instance.getActionAgentList().getByName("A"));
		assertEquals(6, GlobalEntityDatabase.instance.getActionAgentArray().length);

		File diagram = new File(folder.getRoot(), "diagram.cdg");
		choose(diagram, "File", "Save Diagram...");
		String text = new String(Files.readAllBytes(diagram.toPath()));
		// split with limit -1 keeps empty pieces, so the count of pieces before "visible TRUE" is
		// its 1-based line number: two newlines before it give 3.
		int at = text.lastIndexOf("visible TRUE");
		int line = text.substring(0, at).split("\n", -1).length;
		// at + 12 skips "visible TRUE", which is 12 characters long, so only that value is
		// replaced with "maybe".
		Files.write(diagram.toPath(), (text.substring(0, at) + "visible maybe" + text.substring(at + 12)).getBytes());
		clearAll();
		choose(diagram, "File", "Open Diagram...");
		assertTrue(app.frame.consoleFrame.getMessage().contains("ParseException: Encountered \"maybe\" at line " + line));
		// After the parse error, both databases stay empty as clearAll left them.
		assertEquals(0, GlobalEntityDatabase.instance.getActionAgentArray().length);
		assertEquals(0, GlobalCoordinateDatabase.instance.getCoordinates().length);
	}
}
