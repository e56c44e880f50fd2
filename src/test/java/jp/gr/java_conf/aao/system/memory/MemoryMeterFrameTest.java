/*
 * Presses MemoryMeterFrame's single Start/Stop button twice on the event thread and checks that
 * its label toggles and that the heap history held a total in between.
 */
package jp.gr.java_conf.aao.system.memory;

import static org.junit.Assert.*;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;

import org.junit.Test;

public class MemoryMeterFrameTest {

	/** Presses the Start/Stop button on the event thread, as a user's click does. */
	private static void press(final MemoryMeterFrame frame) throws Exception {
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				frame.buttonStop_actionPerformed(new ActionEvent(frame.buttonStop, 0, frame.buttonStop.getLabel()));
			}
		});
	}

	@Test
	public void startSamplesTheHeapUntilStopped() throws Exception {
		MemoryMeterFrame frame = new MemoryMeterFrame();
		try {
			frame.setSize(300, 250);
			frame.setVisible(true);
			// A short interval lets the history update within the loop below, which waits at most
			// 100 x 20 ms = 2 s.
			frame.setInterval(20);
			press(frame);
			assertEquals("Stop", frame.buttonStop.getLabel());
			for (int i = 0; i < 100 && !frame.history.isUpdated(); i++) Thread.sleep(20);
			press(frame);
			assertEquals("Start", frame.buttonStop.getLabel());
			assertTrue(frame.history.getMaxTotal() > 0);
		} finally {
			frame.dispose();
		}
	}
}
