/*
 * Drives the main window end to end through MainWindow, which starts the program once for the
 * class and is stopped after the last test. Before each test newDiagram loads a fresh diagram
 * whose coordinates are looked up by id: the substances A.01, B.01, ATP.01 and the complex AB.01,
 * and the actions A activates B.01 and AB inhibits ATP.01. Menu items are reached by their label
 * path; chooseLater is used where an item opens a window that the test then finds with window and
 * drives through onEdt. Because the application and its canvas outlive each test, the test that
 * changes the canvas size puts it back.
 */
package cgc.cutenet.gui;

import static cgc.cutenet.gui.MainWindow.coordinate;
import static cgc.cutenet.gui.MainWindow.onEdt;
import static cgc.cutenet.gui.MainWindow.waitFor;
import static cgc.cutenet.gui.MainWindow.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cgc.cutenet.graphic.ArrowParameter;
import cgc.cutenet.graphic.Coordinate;
import cgc.cutenet.graphic.Double3;
import cgc.cutenet.graphic.GlobalCoordinateDatabase;
import cgc.cutenet.graphic.GlobalInstanceDatabase;
import cgc.cutenet.graphic.ScreenCoordinate;
import cgc.cutenet.graphic.layout.Substance2D;
import cgc.cutenet.graphic2d.CutenetCanvas2D;

import java.awt.CheckboxMenuItem;
import java.awt.Color;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.media.j3d.Canvas3D;

import jp.gr.java_conf.aao.system.memory.MemoryMeterFrame;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The jobs of the main window, from the program's start (Cutenet.main) through its menus and
 * its 2D canvas.
 */
public class CutenetFrameTest {

	/**
	 * Shared by every test; the window is not reopened between tests, only the diagram is
	 * replaced.
	 */
	static MainWindow app;

	@BeforeClass
	public static void start() throws Exception {
		app = MainWindow.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		app.stop();
	}

	@Before
	public void diagram() throws Exception {
		app.newDiagram();
	}

	static Double3 position(String id) {
		return coordinate(id).getPosition(new Double3());
	}

	/**
	 * Compares x and y only, within 1e-4, for positions the program computes rather than sets.
	 */
	static void assertNear(double x, double y, Double3 p) {
		assertEquals(x, p.x, 1e-4);
		assertEquals(y, p.y, 1e-4);
	}

	static Double3 color(String id) {
		return coordinate(id).getColor(new Double3());
	}

	/**
	 * Casts to GroupCoordinate, so complex must name a complex such as AB.01; i indexes its
	 * sub-coordinates.
	 */
	static Coordinate component(String complex, int i) {
		return ((cgc.cutenet.graphic.GroupCoordinate) coordinate(complex)).getSubCoordinates()[i];
	}

	@Test
	public void mainOpensTheWindowIn2D() throws Exception {
		assertTrue(app.frame.isShowing());
		assertEquals(2, app.cutenet.getWorldType());
		assertTrue(app.frame.menuGraphic_Dimension_2D.getState());
		assertTrue(app.cutenet.getCanvas() instanceof CutenetCanvas2D);
		assertSame(app.frame.canvasTray, app.cutenet.getCanvas().getParent());
		// the diagram: four substances, two actions
		assertEquals(6, GlobalCoordinateDatabase.instance.getCoordinates().length);
	}

	@Test
	public void substancesMenu() throws Exception {
		app.choose("Edit", "Substances...", "Hide all");
		assertFalse(coordinate("A.01").isVisible());
		assertFalse(coordinate("ATP.01").isVisible());
		// Hide all leaves AB.01 and the actions visible, hiding only plain substances such as A.01
		// and ATP.01.
		assertTrue("a complex has its own item", coordinate("AB.01").isVisible());
		assertTrue(coordinate("A activates B.01").isVisible());
		app.choose("Edit", "Substances...", "Show all");
		assertTrue(coordinate("A.01").isVisible());

		app.choose("Edit", "Substances...", "Create captions");
		assertEquals("A", coordinate("A.01").getCaption().getText());
		assertEquals("C", component("AB.01", 0).getCaption().getText());
		// Substance captions are made only for substances: the action gets none, and inside the
		// complex the caption goes on component 0.
		assertNull(coordinate("A activates B.01").getCaption());
		app.choose("Edit", "Substances...", "Hide captions");
		assertFalse(coordinate("A.01").getCaption().isVisible());
		app.choose("Edit", "Substances...", "Show captions");
		assertTrue(coordinate("A.01").getCaption().isVisible());
		app.choose("Edit", "Substances...", "Delete captions");
		assertNull(coordinate("A.01").getCaption());

		Double3 before = color("A.01");
		app.choose("Edit", "Substances...", "Randomize color");
		// Randomize color must both change A's color and keep A and B from sharing one.
		assertNotEquals(before, color("A.01"));
		assertNotEquals(color("A.01"), color("B.01"));
	}

	@Test
	public void actionsMenu() throws Exception {
		app.choose("Edit", "Actions...", "Create captions");
		Coordinate action = coordinate("A activates B.01");
		assertEquals("A activates B", action.getCaption().getText());
		assertFalse("action captions start hidden", action.getCaption().isVisible());
		app.choose("Edit", "Actions...", "Show captions");
		assertTrue(action.getCaption().isVisible());
		app.choose("Edit", "Actions...", "Hide all");
		assertFalse(action.isVisible());
		assertTrue(coordinate("A.01").isVisible());
		app.choose("Edit", "Actions...", "Show all");
		assertTrue(action.isVisible());

		onEdt(() -> {
			coordinate("B.01").setPosition(20, 30, 0);
			return null;
		});
		// With A at (-20, 10) and B moved to (20, 30), Update all puts the action at their
		// midpoint (0, 20).
		app.choose("Edit", "Actions...", "Update all");
		assertNear(0, 20, position("A activates B.01"));
	}

	/**
	 * Opens the dialog from its menu, sees it shown, and closes it.
	 */
	static <W extends java.awt.Window> W opens(Class<W> type, String... path) throws Exception {
		// Hiding the dialog closes it without disposing it, so the caller can still read its
		// editor table or title.
		app.chooseLater(path);
		W w = window(type);
		onEdt(() -> {
			w.setVisible(false);
			return null;
		});
		return w;
	}

	@Test
	public void editAndOptionDialogsOpenFromTheirMenus() throws Exception {
		SubstanceListDialog substances = opens(SubstanceListDialog.class, "Edit", "Entities", "Substance...");
		// The table counts match the diagram: four substances and two actions.
		assertEquals(4, substances.editor.getTable().getRowCount());
		assertEquals(2, opens(ActionListDialog.class, "Edit", "Entities", "Action...").editor.getTable().getRowCount());
		assertEquals("Substance instances",
				opens(InstanceListDialog.class, "Edit", "Instances", "Substance...").getTitle());
		assertEquals("Action instances",
				opens(ActionInstanceListDialog.class, "Edit", "Instances", "Action...").getTitle());
		opens(CoordinateListDialog.class, "Edit", "Coordinates...");
		opens(ViewCoordinateFrame.class, "Edit", "View...");
		opens(SceneCoordinateFrame.class, "Edit", "Scene...");
		opens(BackgroundCoordinateFrame.class, "Edit", "Background...");
		opens(PreferencesDialog.class, "Option", "Preferences...");
	}

	@Test
	public void changeAttributeAllDialogs() throws Exception {
		app.chooseLater("Edit", "Substances...", "Change attribute all");
		CoordinateClusterDialog substances = window(CoordinateClusterDialog.class);
		onEdt(() -> {
			// buttonColor picks which attribute the cluster dialog applies; only the color is set
			// here, to red, which reads back as (1, 0, 0).
			substances.buttonColor.setSelected(true);
			substances.colorSample.setColor(Color.red);
			substances.buttonOk.doClick();
			return null;
		});
		assertEquals(new Double3(1, 0, 0), color("A.01"));
		assertEquals(new Double3(1, 0, 0), color("ATP.01"));
		assertNotEquals(new Double3(1, 0, 0), color("A activates B.01"));

		app.chooseLater("Edit", "Actions...", "Change attribute all");
		ActionClusterDialog actions = window(ActionClusterDialog.class);
		onEdt(() -> {
			actions.buttonVisible.setSelected(true);
			actions.checkVisible.setSelected(false);
			actions.buttonOk.doClick();
			return null;
		});
		// The visibility is changed only because buttonVisible is selected; checkVisible false
		// then hides the action while A stays visible.
		assertFalse(coordinate("A activates B.01").isVisible());
		assertTrue(coordinate("A.01").isVisible());

		// Captions are created first so the caption dialog has captions to hide, on plain
		// substances and complex components alike.
		app.choose("Edit", "Captions...", "Create all");
		app.chooseLater("Edit", "Captions...", "Change attribute all");
		CaptionClusterDialog captions = window(CaptionClusterDialog.class);
		onEdt(() -> {
			captions.buttonVisible.setSelected(true);
			captions.checkVisible.setSelected(false);
			captions.buttonOk.doClick();
			return null;
		});
		assertFalse(coordinate("B.01").getCaption().isVisible());
		// Caption changes reach component captions inside the complex too.
		assertFalse(component("AB.01", 0).getCaption().isVisible());
	}

	@Test
	public void colorsPickAndColorize() throws Exception {
		app.choose("Edit", "Colors...");
		ColorChangerDialog dialog = window(ColorChangerDialog.class);
		onEdt(() -> {
			dialog.colorChooser.setColor(Color.green);
			dialog.checkSubstances.setSelected(true);
			// Turning pick-and-paint on makes a canvas click paint the clicked substance in the
			// chosen color.
			dialog.togglePickAndPaint.doClick();
			return null;
		});
		// (-20, 10) is A's place in the diagram, mapped to a canvas pixel by onCanvas.
		Point a = app.onCanvas(-20, 10);
		app.mouse(MouseEvent.MOUSE_CLICKED, a, MouseEvent.BUTTON1, 1);
		assertEquals(new Double3(0, 1, 0), color("A.01"));
		assertNotEquals(new Double3(0, 1, 0), color("B.01"));

		onEdt(() -> {
			dialog.togglePickAndPaint.doClick();
			dialog.colorChooser.setColor(Color.blue);
			dialog.checkSubstances.setSelected(false);
			dialog.checkActions.setSelected(true);
			// With only actions checked, Paint all colors the actions blue and leaves A's earlier
			// green alone.
			dialog.buttonPaintAll.doClick();
			dialog.buttonClose.doClick();
			return null;
		});
		assertEquals(new Double3(0, 0, 1), color("AB inhibits ATP.01"));
		assertEquals(new Double3(0, 1, 0), color("A.01"));
		// picking has ended: a click no longer paints
		app.mouse(MouseEvent.MOUSE_CLICKED, app.onCanvas(20, 10), MouseEvent.BUTTON1, 1);
		assertNotEquals(new Double3(0, 1, 0), color("B.01"));
	}

	@Test
	public void emphasis() throws Exception {
		app.choose("Edit", "Emphasis...");
		window(EmphasizerDialog.class);
		ArrowParameter arrow = (ArrowParameter) coordinate("A activates B.01").getModelParameter();
		float radius = arrow.getHeadRadius();
		// The click at (0, 10), the midpoint of A at (-20, 10) and B at (20, 10), selects the
		// action A activates B for emphasis.
		app.mouse(MouseEvent.MOUSE_CLICKED, app.onCanvas(0, 10), MouseEvent.BUTTON1, 1);
		onEdt(() -> {
			CutenetCanvas2D canvas = (CutenetCanvas2D) app.cutenet.getCanvas();
			// A typed '+' sent to the canvas enlarges the selected arrow's head radius by a factor
			// of 1.1.
			canvas.dispatchEvent(new KeyEvent(canvas, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0,
					KeyEvent.VK_UNDEFINED, '+'));
			return null;
		});
		arrow = (ArrowParameter) coordinate("A activates B.01").getModelParameter();
		assertEquals(radius * 1.1f, arrow.getHeadRadius(), 1e-4);
	}

	@Test
	public void closingEmphasisOrColorsEndsItsClicks() throws Exception {
		app.choose("Edit", "Emphasis...");
		EmphasizerDialog emphasis = window(EmphasizerDialog.class);
		onEdt(() -> {
			emphasis.buttonClose.doClick();
			return null;
		});
		app.mouse(MouseEvent.MOUSE_CLICKED, app.onCanvas(-20, 10), MouseEvent.BUTTON1, 2);
		// the default handler again: a double click opens the editor
		CoordinateDialog editor = window(CoordinateDialog.class);
		onEdt(() -> {
			editor.dispose();
			return null;
		});

		app.choose("Edit", "Colors...");
		ColorChangerDialog colors = window(ColorChangerDialog.class);
		onEdt(() -> {
			colors.colorChooser.setColor(Color.green);
			colors.checkSubstances.setSelected(true);
			colors.togglePickAndPaint.doClick();
			// A WINDOW_CLOSING event, as from the title bar, must end picking too, not only the
			// Close button.
			colors.dispatchEvent(new WindowEvent(colors, WindowEvent.WINDOW_CLOSING));
			return null;
		});
		app.mouse(MouseEvent.MOUSE_CLICKED, app.onCanvas(-20, 10), MouseEvent.BUTTON1, 1);
		// Had picking survived the closing event, this click on A would have painted it green.
		assertNotEquals(new Double3(0, 1, 0), color("A.01"));
	}

	@Test
	public void adjustScene() throws Exception {
		onEdt(() -> {
			// ATP is moved far right and down so the fitted scene has to grow to reach it.
			coordinate("ATP.01").setPosition(200, -150, 0);
			return null;
		});
		app.choose("Edit", "Adjust Scene");
		ScreenCoordinate s = app.cutenet.getScreenCoordinate();
		// The fitted screen range must contain ATP at (200, -150).
		assertTrue(s.getMaxX() >= 200 && s.getMinY() <= -150);
		// -21 and 11 are A's x and y, -20 and 10, with one unit of margin.
		assertTrue(s.getMinX() <= -21 && s.getMaxY() >= 11);
		// and fitted: the diagram fills the width or the height
		assertTrue(s.getMaxX() - s.getMinX() < 240 * 1.05 || s.getMaxY() - s.getMinY() < 162 * 1.05);
	}

	@Test
	public void adjustSceneFitsTheDiagramWhereverItLies() throws Exception {
		// away from the origin: the complex counts with its components where they are drawn
		onEdt(() -> {
			// Shifting every substance 200 to the right moves A from x -20 to 180, so a fitted
			// minimum x lies just below 180, between 170 and 179.
			for (String id : new String[] { "A.01", "B.01", "AB.01", "ATP.01" }) {
				Double3 p = position(id);
				coordinate(id).setPosition(p.x + 200, p.y, 0);
			}
			return null;
		});
		// Update all moves the actions along with their substances before the scene is fitted.
		app.choose("Edit", "Actions...", "Update all");
		app.choose("Edit", "Adjust Scene");
		ScreenCoordinate s = app.cutenet.getScreenCoordinate();
		assertTrue(s.getMinX() > 170 && s.getMinX() < 179);
		// all at one place, as Create all leaves them: actions of no length
		onEdt(() -> {
			for (String id : new String[] { "A.01", "B.01", "AB.01", "ATP.01" }) {
				coordinate(id).setPosition(0, 0, 0);
			}
			return null;
		});
		app.choose("Edit", "Actions...", "Update all");
		app.choose("Edit", "Adjust Scene");
		s = app.cutenet.getScreenCoordinate();
		// Even with every coordinate at the origin the fitted range must not collapse: it has to
		// span both sides of x 0.
		assertTrue(s.getMinX() < 0 && s.getMaxX() > 0);
	}

	@Test
	public void dimension3DAnd2D() throws Exception {
		Double3 a = position("A.01");
		app.choose("Graphic", "Dimension", "3D");
		assertEquals(3, app.cutenet.getWorldType());
		assertFalse(app.frame.menuGraphic_Dimension_2D.getState());
		assertTrue(app.cutenet.getCanvas() instanceof Canvas3D);
		assertSame(app.frame.canvasTray, app.cutenet.getCanvas().getParent());
		// the scene is fitted as Adjust Scene fits it once the 3D canvas has drawn its first frame,
		// which changes the scale the switch set before
		double switched = onEdt(() -> app.cutenet.getSceneCoordinate().getScale());
		// waitFor is given a supplier that answers null until the scale differs from the one read
		// right after the switch, then returns the new scale.
		double fitted = waitFor(() -> {
			double scale = app.cutenet.getSceneCoordinate().getScale();
			return scale != switched ? scale : null;
		});
		app.choose("Edit", "Adjust Scene");
		// Adjust Scene must reproduce the automatic fit exactly, within 1e-9.
		assertEquals(fitted, onEdt(() -> app.cutenet.getSceneCoordinate().getScale()), 1e-9);
		app.choose("Graphic", "Dimension", "2D");
		assertEquals(2, app.cutenet.getWorldType());
		assertFalse(app.frame.menuGraphic_Dimension_3D.getState());
		assertTrue(app.cutenet.getCanvas() instanceof CutenetCanvas2D);
		assertSame(app.frame.canvasTray, app.cutenet.getCanvas().getParent());
		// A round trip through 3D must not move A: the position read before the switch must come
		// back equal.
		assertEquals(a, position("A.01"));
	}

	/** A click on the checked 2D item unchecks it; checking it again leaves it checked. */
	@Test
	public void dimensionUncheckedAndCheckedAgainStaysChecked() throws Exception {
		CheckboxMenuItem d2 = app.frame.menuGraphic_Dimension_2D;
		onEdt(() -> {
			// setState on an AWT CheckboxMenuItem does not fire item events, so the DESELECTED
			// event is delivered to each listener by hand, as a user's click would.
			d2.setState(false);
			ItemEvent e = new ItemEvent(d2, ItemEvent.ITEM_STATE_CHANGED, d2.getLabel(), ItemEvent.DESELECTED);
			for (ItemListener l : d2.getItemListeners()) l.itemStateChanged(e);
			return null;
		});
		app.choose("Graphic", "Dimension", "2D");
		assertTrue(d2.getState());
		assertEquals(2, app.cutenet.getWorldType());
	}

	@Test
	public void size() throws Exception {
		app.choose("Graphic", "Size...");
		CanvasCoordinateDialog dialog = window(CanvasCoordinateDialog.class);
		assertEquals("640", dialog.textWidth.getText());
		onEdt(() -> {
			dialog.textWidth.setText("500");
			dialog.textHeight.setText("400");
			dialog.buttonOk.doClick();
			return null;
		});
		assertEquals(500, app.cutenet.getCanvasCoordinate().getWidth());
		// The height is read from the canvas component itself, so Ok must resize the canvas, not
		// only its coordinate.
		assertEquals(400, app.cutenet.getCanvas().getHeight());
		onEdt(() -> {
			// The application is shared by the class, and captureIntoTheImageWindow expects a 640
			// by 480 canvas, so the size is put back.
			app.cutenet.getCanvasCoordinate().setSize(640, 480);
			return null;
		});
	}

	@Test
	public void captureIntoTheImageWindow() throws Exception {
		app.choose("Graphic", "Capture (x 1.0)");
		// Polls the open windows until an ImageFrame shows an image wider than 600 pixels; the
		// width filter skips frames whose image is not yet set or is too small.
		Image image = waitFor(() -> {
			for (java.awt.Window w : java.awt.Window.getWindows()) {
				if (w instanceof ImageFrame && w.isVisible() && ((ImageFrame) w).imagePanel.getImage() != null
						&& ((ImageFrame) w).imagePanel.getImage().getWidth(null) > 600) {
					return ((ImageFrame) w).imagePanel.getImage();
				}
			}
			return null;
		});
		// At scale 1.0 the captured image is one pixel larger than the 640 by 480 canvas in each
		// direction, 641 by 481.
		assertEquals(641, image.getWidth(null));
		assertEquals(481, image.getHeight(null));
		// The first image windows are disposed so the second poll cannot find them.
		for (java.awt.Window w : java.awt.Window.getWindows()) {
			if (w instanceof ImageFrame) onEdt(() -> { w.dispose(); return null; });
		}

		app.chooseLater("Graphic", "Capture...");
		ZoomJDialog zoom = window(ZoomJDialog.class);
		onEdt(() -> {
			zoom.setScale(2.0);
			zoom.buttonOk.doClick();
			return null;
		});
		Image twice = waitFor(() -> {
			for (java.awt.Window w : java.awt.Window.getWindows()) {
				if (w instanceof ImageFrame && w.isVisible() && ((ImageFrame) w).imagePanel.getImage() != null
						&& ((ImageFrame) w).imagePanel.getImage().getWidth(null) > 1000) {
					return ((ImageFrame) w).imagePanel.getImage();
				}
			}
			return null;
		});
		// Scale 2.0 gives 2 x 640 + 1 = 1281 pixels, hence the 1000-pixel filter above.
		assertEquals(1281, twice.getWidth(null));
	}

	@Test
	public void automaticLayoutOkMovesTheDiagram() throws Exception {
		app.choose("Graphic", "Automatic layout...");
		CutenetLayoutFrame layoutFrame = window(CutenetLayoutFrame.class);
		assertEquals(4, layoutFrame.layout.substances.size());
		assertEquals(2, layoutFrame.layout.actions.size());
		onEdt(() -> {
			// what an optimizer does: move substances
			Substance2D a = layoutFrame.layout.substances.getByUniqId("A.01");
			a.point.set(-30, 40);
			layoutFrame.buttonOk.doClick();
			return null;
		});
		// After Ok, A takes the new point, B keeps (20, 10), and the action moves to their
		// midpoint: ((-30 + 20) / 2, (40 + 10) / 2) = (-5, 25).
		assertNear(-30, 40, position("A.01"));
		assertNear(20, 10, position("B.01"));
		assertNear(-5, 25, position("A activates B.01"));
		// Ok also disposes the layout frame.
		assertFalse(layoutFrame.isDisplayable());
	}

	@Test
	public void specialMenu() throws Exception {
		app.choose("Special", "Console Window...");
		// Opened first because the following items write their output to the console.
		assertTrue(app.frame.consoleFrame.isVisible());
		app.choose("Special", "System Properties");
		assertTrue(app.frame.consoleFrame.getMessage().contains("java.version -> "));
		app.choose("Special", "Print separater");
		assertTrue(app.frame.consoleFrame.getMessage().contains("--------------------"));
		app.choose("Special", "Count Polygons");
		assertTrue(app.frame.consoleFrame.getMessage().contains("number of polygons : 0"));

		app.choose("Special", "Look&Feel", "Metal");
		assertEquals("Metal", javax.swing.UIManager.getLookAndFeel().getName());
		app.choose("Special", "Memory Meter...");
		window(MemoryMeterFrame.class);

		app.choose("Special", "Rendering", "Stop");
		// Stopping rendering disables Stop and enables Start; Start reverses it.
		assertTrue(app.frame.menuSpecial_Rendering_Start.isEnabled());
		assertFalse(app.frame.menuSpecial_Rendering_Stop.isEnabled());
		app.choose("Special", "Rendering", "Start");
		assertFalse(app.frame.menuSpecial_Rendering_Start.isEnabled());

		int count = GlobalCoordinateDatabase.instance.getCoordinates().length;
		app.choose("Special", "Create Sphere");
		assertEquals(count + 1, GlobalCoordinateDatabase.instance.getCoordinates().length);
		// a diagram with an unnamed sphere still turns into a layout
		assertEquals(5, onEdt(() -> app.cutenet.createLayout()).substances.size());
		app.choose("Special", "Create sphere with caption");
		Coordinate test = coordinate("CAPTION_TEST.01");
		assertEquals("CAPTION_TEST", test.getCaption().getText());
		assertTrue(test.getCaption().isVisible());
	}

	@Test
	public void sceneTransformIn3DPrintsTheScene() throws Exception {
		// The console is opened before Scene Transform, as in specialMenu, and its text is then
		// searched for the scene scale line.
		app.choose("Graphic", "Dimension", "3D");
		app.choose("Special", "Console Window...");
		app.choose("Special", "Scene Transform");
		assertTrue(app.frame.consoleFrame.getMessage().contains("scene scale : "));
	}

	@Test
	public void helpMouseAndAbout() throws Exception {
		app.choose("Help", "Mouse...");
		// The help text goes to the console frame rather than to a dialog.
		assertTrue(app.frame.consoleFrame.getMessage().contains("object XY translation : left drag"));
		app.chooseLater("Help", "About...");
		AboutDialog about = window(AboutDialog.class);
		assertTrue(about.isModal());
		assertEquals("About CUtenet", about.getTitle());
		onEdt(() -> {
			about.jButton1.doClick();
			return null;
		});
		assertFalse(about.isVisible());
	}

	@Test
	public void mouseOnThe2DCanvas() throws Exception {
		// drag A from its place to another
		Point from = app.onCanvas(-20, 10);
		// (-10, -30) is the target in diagram units; onCanvas turns both points into pixels.
		Point to = app.onCanvas(-10, -30);
		app.mouse(MouseEvent.MOUSE_PRESSED, from, MouseEvent.BUTTON1, 1);
		// One drag step halfway between press and release, then one at the target, as a real drag
		// sends several events.
		app.mouse(MouseEvent.MOUSE_DRAGGED, new Point((from.x + to.x) / 2, (from.y + to.y) / 2), MouseEvent.BUTTON1, 0);
		app.mouse(MouseEvent.MOUSE_DRAGGED, to, MouseEvent.BUTTON1, 0);
		app.mouse(MouseEvent.MOUSE_RELEASED, to, MouseEvent.BUTTON1, 1);
		Double3 a = position("A.01");
		// unit is the diagram width covered by one pixel, so the drop may miss the target by up to
		// two pixels.
		double unit = app.cutenet.getScreenCoordinate().getMaxX() - app.cutenet.getScreenCoordinate().getMinX();
		unit /= app.cutenet.getCanvas().getWidth();
		assertEquals(-10, a.x, 2 * unit);
		assertEquals(-30, a.y, 2 * unit);

		// a double click on B opens its editor
		app.mouse(MouseEvent.MOUSE_CLICKED, app.onCanvas(20, 10), MouseEvent.BUTTON1, 2);
		CoordinateDialog editor = window(CoordinateDialog.class);
		// The editor's title is the coordinate id of B.
		assertEquals("B.01", editor.getTitle());
		onEdt(() -> {
			editor.dispose();
			return null;
		});
	}
}
