package cgc.cutenet.gui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import cgc.cutenet.Cutenet;
import cgc.cutenet.entity.Action;
import cgc.cutenet.entity.Activate;
import cgc.cutenet.entity.Complex;
import cgc.cutenet.entity.EntityDatabase;
import cgc.cutenet.entity.GlobalEntityDatabase;
import cgc.cutenet.entity.Inactivate;
import cgc.cutenet.entity.NamedEntity;
import cgc.cutenet.entity.Protein;
import cgc.cutenet.entity.SmallMolecule;
import cgc.cutenet.graphic.Coordinate;
import cgc.cutenet.graphic.GlobalCoordinateDatabase;
import cgc.cutenet.graphic.GlobalInstanceDatabase;
import cgc.cutenet.graphic.ScreenCoordinate;

import java.awt.Canvas;
import java.awt.CheckboxMenuItem;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Test support: the program started as its main method starts it, its menus fired as a click
 * fires them, and a small diagram to work on.
 */
class MainWindow {

	final CutenetFrame frame;
	final Cutenet cutenet;

	/**
	 * Starts the program with Cutenet.main. The global databases are emptied and freed of the
	 * listeners that earlier tests may have left on them.
	 */
	static MainWindow start() throws Exception {
		detachGlobalDatabases();
		Cutenet.main(new String[0]);
		CutenetFrame found = null;
		for (Frame f : Frame.getFrames()) {
			if (f instanceof CutenetFrame && f.isVisible()) found = (CutenetFrame) f;
		}
		assertNotNull("main shows the main window", found);
		return new MainWindow(found);
	}

	MainWindow(CutenetFrame frame) {
		this.frame = frame;
		this.cutenet = frame.cutenet;
	}

	/**
	 * Closes every window the test opened, gives the standard streams back and frees the global
	 * databases again.
	 */
	void stop() throws Exception {
		onEdt(() -> {
			frame.consoleFrame.setOutEnabled(false);
			frame.consoleFrame.setErrEnabled(false);
			for (Window w : Window.getWindows()) w.dispose();
			return null;
		});
		detachGlobalDatabases();
	}

	static void detachGlobalDatabases() {
		GlobalInstanceDatabase.instance.removeAllInstanceDatabaseListeners();
		GlobalCoordinateDatabase.instance.removeAllCoordinateDatabaseListener();
		GlobalInstanceDatabase.instance.removeAllActionInstance();
		GlobalInstanceDatabase.instance.removeAllActionAgentInstance();
		GlobalCoordinateDatabase.instance.removeAllCoordinates();
		GlobalEntityDatabase.instance.clearAll();
	}

	static <T> T onEdt(Callable<T> task) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Exception> failure = new AtomicReference<>();
		EventQueue.invokeAndWait(() -> {
			try {
				result.set(task.call());
			} catch (Exception ex) {
				failure.set(ex);
			}
		});
		if (failure.get() != null) throw failure.get();
		return result.get();
	}

	/**
	 * The menu item at the path of labels, from the menu bar down.
	 */
	MenuItem item(String... path) {
		MenuBar bar = frame.getMenuBar();
		MenuItem found = null;
		for (int i = 0; i < bar.getMenuCount(); i++) {
			if (bar.getMenu(i).getLabel().equals(path[0])) found = bar.getMenu(i);
		}
		for (int k = 1; k < path.length && found != null; k++) {
			Menu menu = (Menu) found;
			found = null;
			for (int i = 0; i < menu.getItemCount(); i++) {
				if (path[k].equals(menu.getItem(i).getLabel())) found = menu.getItem(i);
			}
		}
		assertNotNull(String.join(" > ", path), found);
		return found;
	}

	/**
	 * Fires the item's listeners on the event thread, as choosing it does, and waits for them.
	 */
	void choose(String... path) throws Exception {
		MenuItem item = item(path);
		onEdt(() -> {
			fire(item);
			return null;
		});
	}

	/**
	 * Fires the item later, for an item that opens a modal dialog.
	 */
	void chooseLater(String... path) {
		MenuItem item = item(path);
		EventQueue.invokeLater(() -> fire(item));
	}

	static void fire(MenuItem item) {
		if (item instanceof CheckboxMenuItem) {
			CheckboxMenuItem check = (CheckboxMenuItem) item;
			check.setState(true);
			ItemEvent e = new ItemEvent(check, ItemEvent.ITEM_STATE_CHANGED, check.getLabel(), ItemEvent.SELECTED);
			for (ItemListener l : check.getItemListeners()) l.itemStateChanged(e);
		} else {
			ActionEvent e = new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getActionCommand());
			for (ActionListener l : item.getActionListeners()) l.actionPerformed(e);
		}
	}

	/**
	 * Waits (at most 10 s) for a visible window of the type and returns it.
	 */
	static <W extends Window> W window(Class<W> type) throws Exception {
		return waitFor(() -> {
			for (Window w : Window.getWindows()) {
				if (type.isInstance(w) && w.isVisible()) return type.cast(w);
			}
			return null;
		});
	}

	static <T> T waitFor(Callable<T> probe) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			T value = onEdt(probe);
			if (value != null && !Boolean.FALSE.equals(value)) return value;
			Thread.sleep(50);
		}
		fail("waited 10 s in vain");
		return null;
	}

	/**
	 * In the 2D world: proteins A and B, the small molecule ATP, the complex AB of C and D; A
	 * activates B, AB inactivates ATP. Made into instances through Edit > Substances / Actions >
	 * Create all, set on the corners of a rectangle and fitted with Adjust Scene.
	 */
	void newDiagram() throws Exception {
		if (cutenet.getWorldType() != 2) choose("Graphic", "Dimension", "2D");
		onEdt(() -> {
			cutenet.removeAllEntities();
			EntityDatabase db = GlobalEntityDatabase.instance;
			Protein a = new Protein();
			a.addName("A");
			Protein b = new Protein();
			b.addName("B");
			SmallMolecule atp = new SmallMolecule();
			atp.addName("ATP");
			Protein c = new Protein();
			c.addName("C");
			Protein d = new Protein();
			d.addName("D");
			Complex ab = new Complex();
			ab.addName("AB");
			ab.addComponent(c);
			ab.addComponent(d);
			Action activation = new Action();
			activation.addName("A activates B");
			activation.addUpstream(a);
			activation.addDownstream(b);
			activation.addResult(new Activate());
			Action inhibition = new Action();
			inhibition.addName("AB inhibits ATP");
			inhibition.addUpstream(ab);
			inhibition.addDownstream(atp);
			inhibition.addResult(new Inactivate());
			db.addActionAgent(a);
			db.addActionAgent(b);
			db.addActionAgent(atp);
			db.addActionAgent(ab);
			db.addAction(activation);
			db.addAction(inhibition);
			return null;
		});
		choose("Edit", "Substances...", "Create all");
		onEdt(() -> {
			coordinate("A.01").setPosition(-20, 10, 0);
			coordinate("B.01").setPosition(20, 10, 0);
			coordinate("AB.01").setPosition(-20, -10, 0);
			coordinate("ATP.01").setPosition(20, -10, 0);
			return null;
		});
		choose("Edit", "Actions...", "Create all");
		choose("Edit", "Adjust Scene");
	}

	/**
	 * The coordinate of the instance with that id name (entity name, dot, number).
	 */
	static Coordinate coordinate(String idName) {
		for (Coordinate c : GlobalCoordinateDatabase.instance.getCoordinates()) {
			NamedEntity entity = (NamedEntity) c.getInstance().getEntity();
			if (entity.getNumberOfNames() > 0 && c.getInstance().getIdName().equals(idName)) return c;
		}
		fail("no coordinate " + idName);
		return null;
	}

	/**
	 * Where a scene point lies on the 2D canvas.
	 */
	Point onCanvas(double x, double y) {
		ScreenCoordinate s = cutenet.getScreenCoordinate();
		Canvas canvas = cutenet.getCanvas();
		int px = (int) Math.round((x - s.getMinX()) / (s.getMaxX() - s.getMinX()) * canvas.getWidth());
		int py = (int) Math.round((s.getMaxY() - y) / (s.getMaxY() - s.getMinY()) * canvas.getHeight());
		return new Point(px, py);
	}

	/**
	 * Sends a mouse event of the left (button 1) or right (button 3) button to the canvas.
	 */
	void mouse(int id, Point p, int button, int clicks) throws Exception {
		Canvas canvas = cutenet.getCanvas();
		int mask = button == MouseEvent.BUTTON1 ? InputEvent.BUTTON1_DOWN_MASK : InputEvent.BUTTON3_DOWN_MASK;
		onEdt(() -> {
			canvas.dispatchEvent(new MouseEvent(canvas, id, System.currentTimeMillis(),
					id == MouseEvent.MOUSE_CLICKED || id == MouseEvent.MOUSE_RELEASED ? 0 : mask,
					p.x, p.y, clicks, false, button));
			return null;
		});
	}
}
