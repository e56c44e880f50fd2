/*
 * Drives the Database menu end to end on a live Cutenet frame. The plug-in properties are set and
 * the program is built once on the event thread. Each test connects afresh, adds nodes from the
 * plug-in's list, works the control dialog buttons and canvas popups, and compares the DBIds on
 * the diagram. Program state is static and shared, so @Before empties the global databases and
 * @After disconnects. Every Swing action runs through onEdt, which waits, so assertions after it
 * see the finished result.
 */
package cgc.cutenet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cgc.cutenet.database.DatabaseBrowser;
import cgc.cutenet.database.gui.ViewEdgeDialog;
import cgc.cutenet.database.gui.ViewNodeDialog;
import cgc.cutenet.database.view.DBId;
import cgc.cutenet.database.view.ViewEdge;
import cgc.cutenet.database.view.ViewNode;
import cgc.cutenet.database.view.ViewWrapper;
import cgc.cutenet.entity.GlobalEntityDatabase;
import cgc.cutenet.entity.SmallMolecule;
import cgc.cutenet.graphic.Coordinate;
import cgc.cutenet.graphic.CutenetWorld;
import cgc.cutenet.graphic.GlobalInstanceDatabase;
import cgc.cutenet.gui.CutenetFrame;
import cgc.cutenet.gui.DatabaseBrowserControllDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Database menu's jobs through the browser of a Cutenet and its main window, with the file
 * plug-in serving examples/database/network.txt.
 */
public class CutenetDatabaseTest {

	/**
	 * These are system property keys set for the run and cleared afterwards; NS is the namespace
	 * given to each DBId built here.
	 */
	static final String CLASS_LIST = "cgc.cutenet.database.plugin.classList";
	static final String DATA_FILE = "cgc.cutenet.database.plugin.file.dataFile";
	static final String NS = "example-network";

	static Cutenet cutenet;
	static CutenetFrame frame;
	static DatabaseBrowser browser;
	static ViewWrapper viewWrapper;

	@BeforeClass
	public static void startProgram() throws Exception {
		System.setProperty(CLASS_LIST, "cgc.cutenet.database.plugin.file.FilePlugin");
		System.setProperty(DATA_FILE, "examples/database/network.txt");
		// Building on the event thread with invokeAndWait means cutenet and frame are set before
		// the lines below read them.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				cutenet = new Cutenet(CutenetWorld.WORLD2D);
				frame = new CutenetFrame(cutenet);
				frame.setVisible(true);
			}
		});
		browser = cutenet.getDatabaseBrowser();
		viewWrapper = cutenet.getViewWrapper();
	}

	@AfterClass
	public static void endProgram() throws Exception {
		// Clearing the properties keeps them from leaking into other test classes in the same JVM.
		System.clearProperty(CLASS_LIST);
		System.clearProperty(DATA_FILE);
		onEdt(new Runnable() {
			public void run() {
				// Disposing every window, not just the frame, also closes dialogs the tests
				// opened.
				for (Window w : Window.getWindows()) w.dispose();
			}
		});
	}

	@Before
	public void connect() throws Exception {
		onEdt(new Runnable() {
			public void run() {
				// Emptying the global databases first means each test starts with a bare diagram.
				GlobalEntityDatabase.instance.clearAll();
				GlobalInstanceDatabase.instance.removeAllActionInstance();
				GlobalInstanceDatabase.instance.removeAllActionAgentInstance();
				// The menu item's first listener is called directly with a synthetic event rather
				// than by clicking the AWT menu.
				menuItem("Database", "Connect").getActionListeners()[0].actionPerformed(
					new ActionEvent(frame, ActionEvent.ACTION_PERFORMED, "Connect"));
			}
		});
	}

	@After
	public void disconnect() throws Exception {
		onEdt(new Runnable() {
			public void run() {
				// Closes any popup a failed test left open before disconnecting.
				MenuSelectionManager.defaultManager().clearSelectedPath();
				browser.disconnect();
			}
		});
	}

	@Test
	public void connectOpensTheControlDialog() throws Exception {
		assertTrue(browser.isConnected());
		DatabaseBrowserControllDialog dialog = controlDialog();
		assertTrue(dialog.isVisible());
		JTabbedPane tabs = find(dialog, JTabbedPane.class, null);
		assertEquals(2, tabs.getTabCount());
		assertEquals("network.txt", tabs.getTitleAt(1));

		// With no text, find returns the first JSlider met depth-first.
		final JSlider newNodesArea = find(dialog, JSlider.class, null);
		onEdt(new Runnable() {
			public void run() {
				newNodesArea.setValue(30);
				find(controlDialog(), AbstractButton.class, "Expand All Actions").doClick();
				find(controlDialog(), AbstractButton.class, "None").doClick();
			}
		});
		assertEquals(30.0, browser.getDrawingSettings().newNodeAreaSize, 0);
		// The assertions show that clicking None afterwards leaves the chosen action in place.
		assertEquals("Expand All Actions", browser.getDrawingSettings().defaultNodeActionName);
		// browser is static, so the default action is set back for later tests such as the
		// double-click one.
		browser.getDrawingSettings().defaultNodeActionName = "Expand New Substances";
	}

	@Test
	public void thePluginTabPutsTheFirstNodesOnTheDiagram() throws Exception {
		addNodes(1, 2);
		assertEquals("EGF receptor", node("EGFR").getName());
		assertEquals("GRB2", node("GRB2").getName());
		assertEquals(2, viewWrapper.getViewNodes().length);
	}

	@Test
	public void forAllAndTheRemoveButtonsOfTheControlDialog() throws Exception {
		addNodes(1, 2, 4);                                   // EGFR, GRB2, H-Ras
		clickInControlDialog("For All (no new Nodes)");
		// Only the edges between EGFR and GRB2 are added, and no new node appears.
		assertEquals(edgeIds("a2", "a16"), edgesOnDiagram());
		clickInControlDialog("remove Disconnected Nodes");
		assertNull(node("HRAS"));
		clickInControlDialog("Remove Singleton Edges");     // a2 and a16 join the same pair
		assertEquals(edgeIds("a2", "a16"), edgesOnDiagram());
		clickInControlDialog("For All");
		assertNotNull(node("EGF"));
		assertNotNull(node("SOS1"));
		// The label is matched exactly as the button shows it.
		clickInControlDialog("Remove Singleto Nodes");
		assertNull(node("EGF"));
		assertNotNull(node("GRB2"));
	}

	/** A substance on the diagram that is not a protein is no node of the browser. */
	@Test
	public void aSmallMoleculeIsNoNode() throws Exception {
		addNodes(1);
		SmallMolecule atp = new SmallMolecule();
		atp.addName("ATP");
		GlobalEntityDatabase.instance.getActionAgentList().add(atp);
		clickInControlDialog("remove Disconnected Nodes");
		// EGFR, which has no edge, is removed even though ATP sits in the entity database.
		assertNull(node("EGFR"));
	}

	@Test
	public void rightClickOnANodeOffersTheNodeActions() throws Exception {
		addNodes(1);
		rightClick(coordinate(node("EGFR")), "Expand All Actions");
		assertNotNull(node("PI3K"));
		rightClick(coordinate(node("EGFR")), "View Node Info");
		ViewNodeDialog dialog = window(ViewNodeDialog.class);
		assertEquals("Node: EGF receptor", dialog.getTitle());
		assertEquals("network.txt", find(dialog, JTabbedPane.class, null).getTitleAt(0));
	}

	@Test
	public void rightClickOnAnEdgeOpensTheEdgeDialog() throws Exception {
		addNodes(1);
		browser.defaultNodeAction(node("EGFR"));
		rightClick(coordinate(viewWrapper.getEdgeByDBId(new DBId(NS, "a2"))), "Show");
		ViewEdgeDialog dialog = window(ViewEdgeDialog.class);
		JTabbedPane tabs = find(dialog, JTabbedPane.class, null);
		assertEquals("network.txt", tabs.getTitleAt(0));
		assertEquals(2, find(tabs.getComponentAt(1), javax.swing.JTable.class, null).getRowCount());
	}

	@Test
	public void doubleClickRunsTheDefaultAction() throws Exception {
		addNodes(1);
		final Coordinate c = coordinate(node("EGFR"));
		onEdt(new Runnable() {
			public void run() {
				cutenet.mouseClickHandler.doubleClicked(click(MouseEvent.BUTTON1, 2), c);
			}
		});
		// The double click runs the default node action, which here adds EGFR's three neighbours.
		assertEquals(nodeIds("EGFR", "EGF", "GRB2", "PI3K"), nodesOnDiagram());
	}

	@Test
	public void disconnectClosesTheDialogs() throws Exception {
		addNodes(1);
		rightClick(coordinate(node("EGFR")), "View Node Info");
		final ViewNodeDialog nodeDialog = window(ViewNodeDialog.class);
		clickInControlDialog("Disconnect");
		assertFalse(browser.isConnected());
		assertFalse(controlDialog().isVisible());
		// A disposed dialog is no longer displayable, so this shows the node dialog was closed.
		assertFalse(nodeDialog.isDisplayable());
	}

	@Test
	public void expandingANodeAddsExactlyItsNeighboursOnce() throws Exception {
		addNodes(1);
		// Running the expansion twice shows that a second run adds no node or edge.
		for (int i = 0; i < 2; i++) {
			rightClick(coordinate(node("EGFR")), "Expand All Actions");
			assertEquals(nodeIds("EGFR", "EGF", "GRB2", "PI3K"), nodesOnDiagram());
			assertEquals(edgeIds("a1", "a2", "a12", "a16"), edgesOnDiagram());
		}
		// Old substances only: the edge GRB2 -> SOS1 needs SOS1, which is not on the diagram.
		addNodes(4);                                         // H-Ras
		rightClick(coordinate(node("HRAS")), "Expand Actions to Old Substances");
		assertEquals(edgeIds("a1", "a2", "a12", "a16", "a13"), edgesOnDiagram());
	}

	@Test
	public void expandingToTheMarkedNodeAddsOnlyEdgesToIt() throws Exception {
		addNodes(1, 4, 11);                                  // EGFR, H-Ras, PI3 kinase
		rightClick(coordinate(node("EGFR")), "Mark Node");
		rightClick(coordinate(node("PI3K")), "Expand to Node: EGF receptor");
		// Only the edge between PI3K and the marked EGFR is added; H-Ras gets none.
		assertEquals(edgeIds("a12"), edgesOnDiagram());
		rightClick(coordinate(node("EGFR")), "Mark Node");    // marking it again clears the mark
		// With the mark cleared, the item label carries no node name and the run adds nothing.
		rightClick(coordinate(node("PI3K")), "Expand to Node");
		assertEquals(edgeIds("a12"), edgesOnDiagram());
	}

	@Test
	public void removingNodesRemovesTheirEdges() throws Exception {
		addNodes(1, 5);                                      // EGFR, Raf-1
		clickInControlDialog("For All");
		rightClick(coordinate(node("RAF1")), "Remove Substance");
		assertNull(node("RAF1"));
		assertNull(node("MEK1"));                            // left with no edge
		assertNull(node("HRAS"));
		assertNotNull(node("EGFR"));
		assertEquals(edgeIds("a1", "a2", "a12", "a16"), edgesOnDiagram());
		// Shrinking takes away every edge of EGFR together with the nodes they reached.
		rightClick(coordinate(node("EGFR")), "Shrink Substance");
		assertEquals(nodeIds("EGFR"), nodesOnDiagram());
		assertEquals(edgeIds(), edgesOnDiagram());
	}

	//
	// Helpers
	//

	static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	static MenuItem menuItem(String menuName, String itemName) {
		MenuBar bar = frame.getMenuBar();
		for (int i = 0; i < bar.getMenuCount(); i++) {
			Menu menu = bar.getMenu(i);
			if (!menu.getLabel().equals(menuName)) continue;
			for (int j = 0; j < menu.getItemCount(); j++) {
				if (menu.getItem(j).getLabel().equals(itemName)) return menu.getItem(j);
			}
		}
		throw new AssertionError("no menu item " + menuName + " > " + itemName);
	}

	static DatabaseBrowserControllDialog controlDialog() {
		return window(DatabaseBrowserControllDialog.class);
	}

	static <T extends Window> T window(Class<T> type) {
		T found = null;
		for (Window w : Window.getWindows()) {
			// Window.getWindows also lists disposed windows, so isDisplayable skips those left by
			// earlier tests. When several match, the last in the list wins.
			if (type.isInstance(w) && w.isDisplayable()) found = type.cast(w);
		}
		assertNotNull("no " + type.getSimpleName(), found);
		return found;
	}

	static <T extends Component> T find(Component c, Class<T> type, String text) {
		// When text is given, only an AbstractButton with exactly that text matches; otherwise the
		// first component of the type, depth-first, is returned.
		if (type.isInstance(c)
			&& (text == null || c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))) {
			return type.cast(c);
		}
		if (c instanceof Container) {
			Component[] children = c instanceof JPopupMenu
				? ((JPopupMenu) c).getComponents() : ((Container) c).getComponents();
			for (Component child : children) {
				T r = find(child, type, text);
				if (r != null) return r;
			}
		}
		// Returning null lets callers such as rightClick assert with their own message.
		return null;
	}

	static void clickInControlDialog(final String text) throws Exception {
		onEdt(new Runnable() {
			public void run() {
				find(controlDialog(), AbstractButton.class, text).doClick(0);
			}
		});
	}

	/**
	 * Chooses nodes by their rows in the plug-in's list and clicks Add to Diagram.
	 */
	static void addNodes(final int... rows) throws Exception {
		onEdt(new Runnable() {
			public void run() {
				JTabbedPane tabs = find(controlDialog(), JTabbedPane.class, null);
				// Tab 1 is the plug-in's tab, titled after its data file.
				Component tab = tabs.getComponentAt(1);
				// Rows are indexes into the plug-in's node list; several rows are added in one
				// click.
				find(tab, JList.class, null).setSelectedIndices(rows);
				find(tab, AbstractButton.class, "Add to Diagram").doClick(0);
			}
		});
	}

	static MouseEvent click(int button, int count) {
		// Only BUTTON3 gets its own modifier mask; any other button is sent as button 1 down. The
		// event sits at (20, 20) on the canvas, while the handlers are also given the coordinate
		// to act on.
		int mask = button == MouseEvent.BUTTON3 ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK;
		return new MouseEvent(cutenet.getCanvas(), MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
			mask, 20, 20, count, false, button);
	}

	/**
	 * Right-clicks the coordinate as the canvas does and chooses the popup item.
	 */
	static void rightClick(final Coordinate c, final String item) throws Exception {
		onEdt(new Runnable() {
			public void run() {
				cutenet.mouseClickHandler.rightClicked(click(MouseEvent.BUTTON3, 1), c);
				// The popup the handler showed is the first element of the selected menu path.
				MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
				JPopupMenu popup = (JPopupMenu) path[0];
				AbstractButton b = find(popup, AbstractButton.class, item);
				assertNotNull("no popup item " + item, b);
				// The selection is cleared before the click, so the popup is gone when the chosen
				// action opens a dialog or changes the diagram.
				MenuSelectionManager.defaultManager().clearSelectedPath();
				b.doClick(0);
			}
		});
	}

	static ViewNode node(String id) {
		return viewWrapper.getNodeByDBId(new DBId(NS, id));
	}

	static Coordinate coordinate(ViewNode node) {
		// A node's place on the diagram is taken as the first coordinate of its protein.
		return viewWrapper.getCoordinateDatabase().getCoordinates(node.getProtein())[0];
	}

	static Coordinate coordinate(ViewEdge edge) {
		Coordinate[] all = viewWrapper.getCoordinateDatabase().getCoordinates();
		for (Coordinate c : all) {
			// Edges are found by mapping each coordinate's entity back to a view edge and
			// comparing it.
			if (edge.equals(viewWrapper.toViewEdge(c.getInstance().getEntity()))) return c;
		}
		throw new AssertionError("no coordinate for " + edge.getDBId());
	}

	static Set<DBId> nodeIds(String... ids) {
		Set<DBId> r = new HashSet<DBId>();
		for (String id : ids) r.add(new DBId(NS, id));
		return r;
	}

	static Set<DBId> edgeIds(String... ids) {
		// Node and edge ids are built the same way, as DBIds in namespace NS.
		return nodeIds(ids);
	}

	static Set<DBId> nodesOnDiagram() {
		Set<DBId> r = new HashSet<DBId>();
		for (ViewNode n : viewWrapper.getViewNodes()) {
			// A node may carry several DBIds; all of them go into the set.
			for (DBId id : n.getDBIds()) r.add(id);
		}
		return r;
	}

	static Set<DBId> edgesOnDiagram() {
		Set<DBId> r = new HashSet<DBId>();
		for (ViewEdge e : viewWrapper.getViewEdges()) r.add(e.getDBId());
		return r;
	}
}
