/*
 * Tests that a CutenetLayoutFrame improves a crossed six-node ring and passes the result to its OK
 * callbacks. Setup builds and shows the frame on the AWT event thread, records in a field whatever
 * the callback receives, and starts a daemon thread that presses "Ok" in any showing modal dialog
 * every 150 ms until the closing flag is set. The local test starts a run, steps the controller
 * dialog with waitUntilFinished, and then checks that OK passes on the shown layout, with every
 * substance inside the screen, and disposes the frame.
 */
package cgc.cutenet.gui;

import static org.junit.Assert.*;

import cgc.cutenet.graphic.layout.Action2D;
import cgc.cutenet.graphic.layout.ControllerDialog;
import cgc.cutenet.graphic.layout.Layout2D;
import cgc.cutenet.graphic.layout.LayoutWriter;
import cgc.cutenet.graphic.layout.Point2D;
import cgc.cutenet.graphic.layout.Substance2D;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Graphic &gt; Automatic layout: the frame optimizes the layout it is given, here or on the layout
 * server, and OK hands the result to its callbacks. Modal dialogs are answered with their "Ok".
 */
public class CutenetLayoutFrameTest {

	CutenetLayoutFrame frame;
	Layout2D okeyed;
	/**
	 * Volatile because close() writes it on the test thread while the Ok-pressing thread reads it
	 * in its loop.
	 */
	volatile boolean closing;

	/** A ring of six drawn as a star, crossing itself, inside a screen of -50..50. */
	static Layout2D tangled() {
		Layout2D l = new Layout2D();
		String[] names = {"A", "B", "C", "D", "E", "F"};
		// x alternates between -30 and 30, so every ring edge spans the screen and edges cross:
		// A-B runs from (-30,0) to (30,10), C-D from (-30,20) to (30,-20), and they meet near x =
		// 0.
		int[][] at = {{-30, 0}, {30, 10}, {-30, 20}, {30, -20}, {-30, -10}, {30, 20}};
		for (int i = 0; i < names.length; i++) {
			l.substances.addSubstance(new Substance2D(names[i], new Point2D(at[i][0], at[i][1]), true));
		}
		for (int i = 0; i < names.length; i++) {
			// The modulo closes the ring: for i = 5, action a5 joins F back to A.
			l.actions.addAction(new Action2D("a" + i, names[i], names[(i + 1) % names.length]));
		}
		return l;
	}

	@Before
	public void open() throws Exception {
		// invokeAndWait builds the frame on the event thread and returns only once the field is
		// set, before any test reads it.
		EventQueue.invokeAndWait(() -> {
			frame = new CutenetLayoutFrame();
			frame.addOkCallback(new CutenetLayoutFrame.OkCallback() {
				public void okeyed(Layout2D l) {
					okeyed = l;
				}
			});
			frame.setLayout(tangled());
			// The screen's y range here is -40..40, and assertInsideTheScreen checks against
			// exactly these bounds.
			frame.setScreenCoordinate(-50, -40, 50, 40);
			frame.setSize(400, 300);
			frame.setVisible(true);
		});
		Thread okPresser = new Thread() {
			public void run() {
				while (!closing) {
					for (Window w : Window.getWindows()) {
						if (w instanceof Dialog && ((Dialog)w).isModal() && w.isShowing()) {
							Button ok = find(w, "Ok");
							// The press is queued on the event thread, while this thread keeps
							// polling even when a modal dialog blocks that thread's caller.
							if (ok != null) EventQueue.invokeLater(() -> ok.dispatchEvent(
								new ActionEvent(ok, ActionEvent.ACTION_PERFORMED, "Ok")));
						}
					}
					try { Thread.sleep(150); } catch (InterruptedException e) { return; }
				}
			}
		};
		// As a daemon, the presser cannot keep the JVM alive if close() is never reached.
		okPresser.setDaemon(true);
		okPresser.start();
	}

	@After
	public void close() throws Exception {
		closing = true;
		EventQueue.invokeAndWait(() -> frame.dispose());
	}

	/**
	 * Depth-first search through nested containers, returning the first Button whose label
	 * matches, or null.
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

	static String text(Layout2D layout) {
		StringWriter s = new StringWriter();
		PrintWriter out = new PrintWriter(s);
		new LayoutWriter(out).write(layout);
		out.flush();
		return s.toString();
	}

	/**
	 * A local run pauses in its controller at the start (Continue) and at the end (Close).
	 */
	void waitUntilFinished() throws Exception {
		// Up to 300 rounds of 100 ms, about 30 s, and it stops early once the frame clears
		// optimizing.
		for (int i = 0; i < 300 && frame.optimizing; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof ControllerDialog && w.isShowing()) {
					assertFalse(find(w, "Energy2").isEnabled());
					Button cont = find(w, "Continue"), quit = find(w, "Quit"), close = find(w, "Close");
					// Continue wins when enabled; Close is pressed only while Quit is disabled,
					// which marks the pause at the end; otherwise nothing is pressed this round.
					Button next = cont.isEnabled() ? cont
						: close.isEnabled() && !quit.isEnabled() ? close : null;
					if (next != null) {
						EventQueue.invokeAndWait(() -> next.dispatchEvent(
							new ActionEvent(next, ActionEvent.ACTION_PERFORMED, next.getLabel())));
					}
				}
			}
			Thread.sleep(100);
		}
		assertFalse("optimization finished", frame.optimizing);
		// An empty task on the event queue waits for the events the run has already queued, so the
		// frame's state is settled before the asserts.
		EventQueue.invokeAndWait(() -> {});
	}

	void assertInsideTheScreen(Layout2D l) {
		for (int i = 0; i < l.substances.size(); i++) {
			Point2D p = l.substances.getSubstance(i).point;
			assertTrue(p.toString(), p.x >= -50 && p.x <= 50 && p.y >= -40 && p.y <= 40);
		}
	}

	@Test
	public void localAnnealingIsHandedToTheOkCallbacks() throws Exception {
		String before = text(frame.layout);
		EventQueue.invokeAndWait(() -> frame.buttonLocal.doClick());
		assertTrue(frame.optimizing);
		assertFalse(frame.buttonOk.isEnabled());
		waitUntilFinished();
		// The layouts are compared as LayoutWriter text, so any moved coordinate shows up as a
		// difference.
		assertNotEquals(before, text(frame.layout));
		assertTrue(frame.buttonOk.isEnabled());
		Layout2D shown = frame.layout;
		EventQueue.invokeAndWait(() -> frame.buttonOk.doClick());
		assertSame(shown, okeyed);
		assertEquals(6, okeyed.substances.size());
		assertInsideTheScreen(okeyed);
		// A frame that is no longer displayable shows that OK disposed it.
		assertFalse(frame.isDisplayable());
	}

	@Test
	public void cancelHandsNothing() throws Exception {
		EventQueue.invokeAndWait(() -> frame.buttonCancel.doClick());
		assertNull(okeyed);
		assertFalse(frame.isDisplayable());
	}
}
