package cgc.cutenet.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import cgc.cutenet.graphic.PaintDirective;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Edit > Colors and Edit > Emphasis: the colour dialog hands the chosen colour and targets to the
 * window's ColorChanger; Finish closes the emphasis dialog.
 */
public class ColorChangerDialogTest {

	@Test
	public void colorDialogPaintsPicksAndCloses_emphasisFinishCloses() throws Exception {
		List<String> calls = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> {
			JFrame owner = new JFrame();
			try {
				ColorChangerDialog d = new ColorChangerDialog(owner, "Change Color", false);
				d.setChanger(new ColorChangerDialog.ColorChanger() {
					public void paintAll(PaintDirective pd, int target) {
						calls.add("paint " + pd.getColor().getRGB() + " " + target);
					}
					public void randomize(int target) { calls.add("randomize " + target); }
					public void startPicking(PaintDirective pd) { calls.add("pick " + pd.getTarget()); }
					public void endPicking() { calls.add("end"); }
				});
				d.setVisible(true);
				d.colorChooser.setColor(Color.red);
				ModalDriver.click(d, "substances");
				ModalDriver.click(d, "captions");
				ModalDriver.click(d, "Paint all");
				ModalDriver.click(d, "Pick and paint");
				assertFalse("no painting all while picking", d.buttonPaintAll.isEnabled());
				ModalDriver.click(d, "Close");
				assertFalse(d.isDisplayable());

				EmphasizerDialog e = new EmphasizerDialog(owner, "Emphasize", false);
				e.setVisible(true);
				ModalDriver.click(e, "Finish");
				assertFalse(e.isDisplayable());
			} finally {
				owner.dispose();
			}
		});
		assertEquals(List.of("paint " + Color.red.getRGB() + " 5", "pick 5", "end"), calls);
	}
}
