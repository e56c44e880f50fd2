package cgc.cutenet.gui;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/**
 * Runs a user action that opens modal dialogs on the event thread and answers each dialog in turn
 * from the test thread, as a user would.
 */
class ModalDriver {
	private final CountDownLatch done = new CountDownLatch(1);
	private final AtomicReference<Throwable> failure = new AtomicReference<>();

	/**
	 * Starts action on the event thread; it may block there in modal dialogs.
	 */
	static ModalDriver start(Runnable action) {
		ModalDriver d = new ModalDriver();
		SwingUtilities.invokeLater(() -> {
			try {
				action.run();
			} catch (Throwable t) {
				d.failure.set(t);
			} finally {
				d.done.countDown();
			}
		});
		return d;
	}

	/**
	 * Waits until the dialog given by window is showing, then runs answer on the event thread.
	 */
	ModalDriver answer(Supplier<? extends Window> window, Runnable answer) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			Window w = window.get();
			if (w != null && w.isShowing()) break;
			if (done.getCount() == 0) fail("the action ended without showing the dialog: " + failure.get());
			if (System.currentTimeMillis() > end) fail("dialog did not show");
			Thread.sleep(20);
		}
		SwingUtilities.invokeAndWait(answer);
		return this;
	}

	/**
	 * Waits until the action has returned and passes on what it threw.
	 */
	void finish() throws Exception {
		assertTrue("the action did not end", done.await(10, TimeUnit.SECONDS));
		if (failure.get() != null) throw new AssertionError(failure.get());
		SwingUtilities.invokeAndWait(() -> { });
	}

	/**
	 * Clicks the button with the given text inside c.
	 */
	static void click(Container c, String text) {
		AbstractButton b = find(c, text);
		if (b == null) fail("no button " + text);
		b.doClick(0);
	}

	/**
	 * Clicks later, for a button that opens a modal dialog itself: the answer can return first.
	 */
	static void clickLater(Container c, String text) {
		AbstractButton b = find(c, text);
		if (b == null) fail("no button " + text);
		SwingUtilities.invokeLater(() -> b.doClick(0));
	}

	private static AbstractButton find(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof AbstractButton && text.equals(((AbstractButton)child).getText())) {
				return (AbstractButton)child;
			}
			if (child instanceof Container) {
				AbstractButton b = find((Container)child, text);
				if (b != null) return b;
			}
		}
		return null;
	}
}
