package jp.gr.java_conf.aao.system.memory;

import static org.junit.Assert.*;

import java.awt.event.ActionEvent;

import org.junit.Test;

public class MemoryMeterFrameTest {

	@Test
	public void startSamplesTheHeapUntilStopped() throws Exception {
		MemoryMeterFrame frame = new MemoryMeterFrame();
		try {
			frame.setSize(300, 250);
			frame.setVisible(true);
			frame.setInterval(20);
			frame.buttonStop_actionPerformed(new ActionEvent(frame.buttonStop, 0, "Start"));
			assertEquals("Stop", frame.buttonStop.getLabel());
			for (int i = 0; i < 100 && !frame.history.isUpdated(); i++) Thread.sleep(20);
			frame.buttonStop_actionPerformed(new ActionEvent(frame.buttonStop, 0, "Stop"));
			assertEquals("Start", frame.buttonStop.getLabel());
			assertTrue(frame.history.getMaxTotal() > 0);
		} finally {
			frame.dispose();
		}
	}
}
