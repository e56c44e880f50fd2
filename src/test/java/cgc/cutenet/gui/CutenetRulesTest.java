/*
 * Checks rules of the main window on one MainWindow shared by the class, with a fresh diagram
 * before each test. state() turns every coordinate into a text line, recursing into the
 * sub-coordinates of groups, so lists taken before and after a world switch can be compared with
 * assertEquals. drawnAt renders the 2D world into an image through a RenderingListener and
 * compares the pixel at a scene point with the pixel at (1,1), which is taken as background. Menu
 * jobs go through app.choose, and direct database changes run on the event thread through onEdt.
 */
package cgc.cutenet.gui;

import static cgc.cutenet.gui.MainWindow.coordinate;
import static cgc.cutenet.gui.MainWindow.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cgc.cutenet.graphic.Coordinate;
import cgc.cutenet.graphic.Double3;
import cgc.cutenet.graphic.Double4;
import cgc.cutenet.graphic.GlobalCoordinateDatabase;
import cgc.cutenet.graphic.GlobalInstanceDatabase;
import cgc.cutenet.graphic.GroupCoordinate;
import cgc.cutenet.graphic.ModelType;
import cgc.cutenet.graphic.event.RenderingEvent;
import cgc.cutenet.graphic.event.RenderingListener;
import cgc.cutenet.util.event.Event;

import java.awt.Image;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules the main window's jobs rest on: a world switch keeps every coordinate, hidden
 * substances stay hidden, and clearing the actions leaves the substances.
 */
public class CutenetRulesTest {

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

	/**
	 * Position, rotation, scale, colour, visibility, model and caption of every coordinate, the
	 * components of complexes included, as text.
	 */
	static List<String> state() {
		List<String> all = new ArrayList<>();
		// Lines follow the database's order, so two states are equal only if the order also stays
		// the same.
		for (Coordinate c : GlobalCoordinateDatabase.instance.getCoordinates()) add(all, c);
		return all;
	}

	static void add(List<String> all, Coordinate c) {
		String caption = c.getCaption() == null ? "-"
				: c.getCaption().getText() + "/" + c.getCaption().isVisible();
		Double4 r = c.getRotation(new Double4());
		// a turn by angle 0 is no turn, whatever its axis
		String rotation = Math.abs(r.w) < 1e-9 ? "none" : r.toString();
		all.add(c.getInstance().getIdName() + " " + c.getPosition(new Double3())
				+ " " + rotation + " " + c.getScale()
				+ " " + c.getColor(new Double3()) + " " + c.isVisible() + " " + c.getModelType()
				+ " " + caption);
		// A group's components follow its own line, at any depth.
		if (c instanceof GroupCoordinate) {
			for (Coordinate sub : ((GroupCoordinate) c).getSubCoordinates()) add(all, sub);
		}
	}

	@Test
	public void worldSwitchKeepsEveryCoordinate() throws Exception {
		app.choose("Edit", "Captions...", "Create all");
		app.choose("Edit", "Substances...", "Randomize color");
		app.choose("Edit", "Actions...", "Hide all");
		List<String> before = state();
		app.choose("Graphic", "Dimension", "3D");
		assertEquals(before, state());
		onEdt(() -> {
			// B.01 is moved while the 3D world is shown, so the switch back must carry the new
			// position into 2D.
			coordinate("B.01").setPosition(25, 15, 0);
			return null;
		});
		before = state();
		app.choose("Graphic", "Dimension", "2D");
		assertEquals(before, state());
		// Six coordinates: the diagram's own plus the captions created at the start of this test.
		assertEquals(6, GlobalCoordinateDatabase.instance.getCoordinates().length);
		// the 2D world draws them again: B where it was moved to in 3D
		assertTrue(drawnAt(25, 15));
	}

	@Test
	public void hiddenSubstancesStayHidden() throws Exception {
		assertTrue(drawnAt(-20, 10));
		app.choose("Edit", "Substances...", "Hide all");
		assertFalse(drawnAt(-20, 10));

		// a new model, new instances for the rest, a world switch and back, a layout
		app.chooseLater("Edit", "Substances...", "Change attribute all");
		// chooseLater returns while the modal dialog stays open, so this thread can find the
		// dialog and drive it on the event thread.
		CoordinateClusterDialog dialog = MainWindow.window(CoordinateClusterDialog.class);
		onEdt(() -> {
			dialog.buttonModel.setSelected(true);
			dialog.comboModel.setSelectedItem(ModelType.box);
			dialog.buttonOk.doClick();
			return null;
		});
		assertEquals(ModelType.box, coordinate("A.01").getModelType());
		app.choose("Edit", "Substances...", "Create all");
		app.choose("Graphic", "Dimension", "3D");
		app.choose("Graphic", "Dimension", "2D");
		onEdt(() -> {
			// Applies the layout the window creates from the current coordinates, one more path
			// that must not show hidden substances.
			app.cutenet.setLayout(app.cutenet.createLayout());
			return null;
		});

		// Four substance instances remain after the new model and the Create all.
		assertEquals(4, GlobalInstanceDatabase.instance.getActionAgentInstances().length);
		assertFalse(coordinate("A.01").isVisible());
		assertFalse(coordinate("ATP.01").isVisible());
		assertFalse(drawnAt(-20, 10));
		assertFalse(drawnAt(20, -10));
		app.choose("Edit", "Substances...", "Show all");
		assertTrue(drawnAt(-20, 10));
	}

	@Test
	public void clearingTheActionsLeavesTheSubstances() throws Exception {
		onEdt(() -> {
			// Actions go first: their removal must leave all four substance coordinates and their
			// drawing.
			GlobalInstanceDatabase.instance.removeAllActionInstance();
			return null;
		});
		assertEquals(4, GlobalCoordinateDatabase.instance.getCoordinates().length);
		assertTrue(drawnAt(-20, 10));
		onEdt(() -> {
			GlobalInstanceDatabase.instance.removeAllActionAgentInstance();
			return null;
		});
		// Removing the substance instances removes their coordinates, leaving none.
		assertEquals(0, GlobalCoordinateDatabase.instance.getCoordinates().length);
		assertFalse(drawnAt(-20, 10));
	}

	/**
	 * Whether the 2D world draws something other than the background at the scene point, in an
	 * off-screen capture of the canvas.
	 */
	static boolean drawnAt(double x, double y) throws Exception {
		AtomicReference<Image> image = new AtomicReference<>();
		onEdt(() -> {
			// The listener only stores the image; drawnAt reads it as soon as onEdt returns, so it
			// relies on the listener having been called by then.
			app.cutenet.getWorldImage(1.0, new RenderingListener() {
				public void renderingCompleted(RenderingEvent e) {
					image.set(e.getImage());
				}

				// Generic events are forwarded and cast to RenderingEvent.
				public void eventFired(Event e) {
					renderingCompleted((RenderingEvent) e);
				}
			});
			return null;
		});
		// Copying into a TYPE_INT_RGB image makes getRGB give plain RGB values, whatever type the
		// rendered image has.
		BufferedImage picture = new BufferedImage(image.get().getWidth(null), image.get().getHeight(null),
				BufferedImage.TYPE_INT_RGB);
		picture.getGraphics().drawImage(image.get(), 0, 0, null);
		Point p = app.onCanvas(x, y);
		// The mask drops the alpha byte, so only colour is compared with the corner pixel at
		// (1,1).
		return (picture.getRGB(p.x, p.y) & 0xffffff) != (picture.getRGB(1, 1) & 0xffffff);
	}
}
