package cgc.cutenet.graphic3d;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cgc.cutenet.entity.Protein;
import cgc.cutenet.graphic.BoxParameter;
import cgc.cutenet.graphic.Coordinate;
import cgc.cutenet.graphic.DefaultCaptionFactory;
import cgc.cutenet.graphic.DefaultCoordinateFactory;
import cgc.cutenet.graphic.DefaultInstanceFactory;
import cgc.cutenet.graphic.Double1;
import cgc.cutenet.graphic.Double3;
import cgc.cutenet.graphic.Double4;
import cgc.cutenet.graphic.EllipsoidParameter;
import cgc.cutenet.graphic.Instance;
import cgc.cutenet.graphic.ModelType;
import cgc.cutenet.graphic.SphereParameter;
import cgc.cutenet.j3d.PrimitiveBox;
import cgc.cutenet.j3d.PrimitiveSphere;

import com.tornadolabs.j3dtree.Java3dTree;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.Callable;

import javax.media.j3d.OrientedShape3D;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.vecmath.Color3f;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The 3D world with a small diagram of three substances, built as the program builds it:
 * entity, instance, coordinate from the default factory, caption, then addSubgraph.
 */
public class CutenetWorld3DTest {

	private CutenetWorld3D world;
	private Frame frame;
	private Coordinate ras, raf, mek;

	private Coordinate substance(String name, double x, double y, double z) {
		Instance instance = new DefaultInstanceFactory().create(new Protein(name));
		Coordinate coord = new DefaultCoordinateFactory().createCoordinate(instance);
		coord.setPosition(x, y, z);
		coord.setCaption(new DefaultCaptionFactory().create(instance));
		return coord;
	}

	@Before
	public void showDiagram() throws Exception {
		// RAF, a sphere, sits at the centre of the view; RAS is a box, MEK an ellipsoid.
		raf = substance("RAF", 0, 0, 0);
		raf.setColor(new Double3(0.2, 0.4, 0.6));
		ras = substance("RAS", -3, 1, 0);
		ras.setModel(ModelType.box, new BoxParameter(0.5f, 0.25f, 0.75f));
		mek = substance("MEK", 3, -1, 0.5);
		mek.setModel(ModelType.ellipsoid, new EllipsoidParameter(1.5, 0.75, 0.75));
		mek.setScale(0.5);

		// Java3D's Box counts 2 triangles until a box of its size is cached, 12 from then on.
		new PrimitiveBox(0.5f, 0.25f, 0.75f, null);
		world = new CutenetWorld3D();
		world.addSubgraph(raf);
		world.addSubgraph(ras);
		world.addSubgraph(mek);
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				frame = new Frame("3D");
				frame.add(world.getCanvas());
				frame.setSize(420, 340);
				frame.setVisible(true);
			}
		});
		// Picking needs a view that has been rendered.
		waitFor(new Callable<Boolean>() {
			public Boolean call() { return world.viewTree.view.getFrameNumber() > 0; }
		});
	}

	@After
	public void disposeWindows() {
		for (Window window : Window.getWindows()) {
			window.dispose();
		}
	}

	private static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.call() && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
	}

	// ----- mouse

	private void dispatch(final MouseEvent e) throws Exception {
		EventQueue.invokeAndWait(new Runnable() {
			public void run() { world.getCanvas().dispatchEvent(e); }
		});
	}

	/**
	 * Presses a button on RAF, above its caption, and drags by steps of (dx, dy) until the
	 * condition holds (the behaviours run on Java3D's own threads), then releases it.
	 */
	private void drag(int modifiers, int button, int dx, int dy, Callable<Boolean> changed) throws Exception {
		Canvas canvas = world.getCanvas();
		int x = 0;
		int y = 0;
		long when = System.currentTimeMillis();
		long end = when + 15000;
		for (int step = 0; !changed.call() && System.currentTimeMillis() < end; step++) {
			// A press the behaviours missed (they are armed on their own thread) is made again.
			if (step % 20 == 0) {
				if (step > 0) {
					dispatch(new MouseEvent(canvas, MouseEvent.MOUSE_RELEASED, ++when, modifiers, x, y, 1, false, button));
				}
				x = canvas.getWidth() / 2;
				y = canvas.getHeight() / 2 - 25;
				dispatch(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, ++when, modifiers, x, y, 1, false, button));
			}
			Thread.sleep(40);
			x += dx;
			y += dy;
			dispatch(new MouseEvent(canvas, MouseEvent.MOUSE_DRAGGED, ++when, modifiers, x, y, 0, false, 0));
		}
		dispatch(new MouseEvent(canvas, MouseEvent.MOUSE_RELEASED, ++when, modifiers, x, y, 1, false, button));
		assertTrue("no change for modifiers " + modifiers, changed.call());
		settle();
	}

	/** Waits until the drag events still queued have been handled: the transforms stay still. */
	private void settle() throws Exception {
		String last = null;
		String now = transforms();
		long end = System.currentTimeMillis() + 5000;
		while (!now.equals(last) && System.currentTimeMillis() < end) {
			Thread.sleep(150);
			last = now;
			now = transforms();
		}
	}

	private String transforms() {
		return position(raf) + " " + raf.getRotation(new Double4()) + " " + raf.getScale(new Double1())
			+ " " + world.getViewCoordinate().getPosition(new Double3())
			+ " " + world.getSceneCoordinate().getRotation(new Double4())
			+ " " + world.getSceneCoordinate().getScale(new Double1());
	}

	private static Double3 position(Coordinate coord) { return coord.getPosition(new Double3()); }

	private Color3f rafColor() {
		Color3f color = new Color3f();
		Subgraph3D subgraph = (Subgraph3D)world.coordMap.get(raf);
		subgraph.model.getShape(0).getAppearance().getMaterial().getDiffuseColor(color);
		return color;
	}

	@Test
	public void mouseMovesModelsViewAndSceneAsHelpMouseSays() throws Exception {
		final int left = InputEvent.BUTTON1_DOWN_MASK;
		final int right = InputEvent.BUTTON3_DOWN_MASK;
		final int shift = InputEvent.SHIFT_DOWN_MASK;
		final int alt = InputEvent.ALT_DOWN_MASK;
		final int ctrl = InputEvent.CTRL_DOWN_MASK;

		// object XY translation: left drag; the picked model is highlighted.
		drag(left, MouseEvent.BUTTON1, 3, 2, new Callable<Boolean>() {
			public Boolean call() { return position(raf).x > 0.1; }
		});
		Double3 moved = position(raf);
		assertTrue("dragging down moves down: " + moved.y, moved.y < 0);
		assertEquals(0, moved.z, 1e-9);
		waitFor(new Callable<Boolean>() {
			public Boolean call() { return rafColor().x > 0.5f; }
		});
		// Each part of the colour goes halfway to white.
		assertTrue(new Color3f(0.6f, 0.7f, 0.8f).epsilonEquals(rafColor(), 1e-4f));

		// object Z translation: left drag up/down with Alt.
		final double x = moved.x;
		drag(left | alt, MouseEvent.BUTTON1, 0, 3, new Callable<Boolean>() {
			public Boolean call() { return Math.abs(position(raf).z) > 0.1; }
		});
		assertEquals(x, position(raf).x, 1e-9);

		// object rotation: right drag.
		drag(right, MouseEvent.BUTTON3, 3, 0, new Callable<Boolean>() {
			public Boolean call() { return raf.getRotation(new Double4()).w > 0.05; }
		});
		// object scaling: left drag up/down with Ctrl.
		drag(left | ctrl, MouseEvent.BUTTON1, 0, 3, new Callable<Boolean>() {
			public Boolean call() { return raf.getScale(new Double1()).x > 1.05; }
		});

		// view XY translation: Shift + left drag; the view moves against the drag.
		drag(shift | left, MouseEvent.BUTTON1, 3, 0, new Callable<Boolean>() {
			public Boolean call() { return world.getViewCoordinate().getPosition(new Double3()).x < -0.1; }
		});
		// view Z translation: Shift + left drag up/down with Alt (the view starts at z = 10).
		drag(shift | left | alt, MouseEvent.BUTTON1, 0, 3, new Callable<Boolean>() {
			public Boolean call() { return Math.abs(world.getViewCoordinate().getPosition(new Double3()).z - 10) > 0.1; }
		});
		// scene rotation: Shift + right drag.
		drag(shift | right, MouseEvent.BUTTON3, 0, 3, new Callable<Boolean>() {
			public Boolean call() { return world.getSceneCoordinate().getRotation(new Double4()).w > 0.05; }
		});
		// scene scaling: Shift + left drag up/down with Ctrl.
		drag(shift | left | ctrl, MouseEvent.BUTTON1, 0, 3, new Callable<Boolean>() {
			public Boolean call() { return world.getSceneCoordinate().getScale(new Double1()).x > 1.05; }
		});
		// The other models stayed where they were.
		assertArrayEquals(new double[] {-3, 1, 0}, new double[] {position(ras).x, position(ras).y, position(ras).z}, 1e-9);
	}

	// ----- Special menu

	private static List<String> treeLabels(Container container, List<String> labels) {
		for (Component c : container.getComponents()) {
			if (c instanceof JTree) {
				DefaultMutableTreeNode root = (DefaultMutableTreeNode)((JTree)c).getModel().getRoot();
				for (Enumeration e = root.depthFirstEnumeration(); e.hasMoreElements();) {
					labels.add(String.valueOf(((DefaultMutableTreeNode)e.nextElement()).getUserObject()));
				}
			} else if (c instanceof Container) {
				treeLabels((Container)c, labels);
			}
		}
		return labels;
	}

	private static int count(List<String> labels, String label) {
		int n = 0;
		for (String s : labels) if (s.equals(label)) n++;
		return n;
	}

	@Test
	public void j3dTreeWindowAndSceneTreeDumpShowEverySubgraph() throws Exception {
		final Java3dTree tree = new Java3dTree();
		EventQueue.invokeAndWait(new Runnable() {
			public void run() { world.j3dTree(tree); }
		});
		assertTrue(tree.isShowing());
		List<String> labels = treeLabels(tree.getContentPane(), new ArrayList<String>());
		assertEquals(3, count(labels, "Subgraph3D"));
		assertEquals(3, count(labels, "PrimitiveText"));

		PrintStream out = System.out;
		ByteArrayOutputStream dump = new ByteArrayOutputStream();
		System.setOut(new PrintStream(dump, true));
		try {
			world.dumpTree();
		} finally {
			System.setOut(out);
		}
		List<String> lines = new ArrayList<String>();
		for (String line : dump.toString().split("\n")) lines.add(line.trim());
		assertEquals(3, count(lines, "Subgraph3D"));
		assertEquals(1, count(lines, "PrimitiveBox"));
	}

	@Test
	public void countPolygonsSumsTheModels() {
		Subgraph3D ellipsoid = (Subgraph3D)world.coordMap.get(mek);
		int sphere = new PrimitiveSphere(((SphereParameter)raf.getModelParameter()).getRadius()).getNumTriangles();
		// A box has 12 triangles; captions count none.
		assertEquals(sphere + 12 + ellipsoid.model.countPolygons(), world.countPolygons());
		assertTrue(sphere > 0);
	}

	private int[] captionModes() {
		int[] modes = new int[3];
		Coordinate[] coords = {raf, ras, mek};
		for (int i = 0; i < coords.length; i++) {
			Subgraph3D subgraph = (Subgraph3D)world.coordMap.get(coords[i]);
			modes[i] = ((OrientedShape3D)subgraph.captionModel.getShape(0)).getAlignmentMode();
		}
		return modes;
	}

	@Test
	public void captionBillboardsStopStartDetachAndAttach() {
		int facing = OrientedShape3D.ROTATE_ABOUT_AXIS;
		int fixed = OrientedShape3D.ROTATE_NONE;
		assertArrayEquals(new int[] {facing, facing, facing}, captionModes());
		world.stopCaptionBillboards();
		assertArrayEquals(new int[] {fixed, fixed, fixed}, captionModes());
		world.startCaptionBillboards();
		assertArrayEquals(new int[] {facing, facing, facing}, captionModes());
		// detached, Start does not turn them; attached, they face the viewer again
		world.detachCaptionBillboards();
		world.startCaptionBillboards();
		assertArrayEquals(new int[] {fixed, fixed, fixed}, captionModes());
		world.attachCaptionBillboards();
		assertArrayEquals(new int[] {facing, facing, facing}, captionModes());
	}
}
