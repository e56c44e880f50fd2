package cgc.cutenet.awt;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

/**
 * The label-and-field rows of the dialogs: fixed columns keep their preferred width, the flexible
 * ones share what is left.
 */
public class FlexGridLayout3Test {

	JLabel cell(int width) {
		JLabel l = new JLabel();
		l.setPreferredSize(new Dimension(width, 10));
		return l;
	}

	/** Lays out one row of cells 40, 60 and 20 wide in a panel 220 wide; returns their widths. */
	int[] widths(FlexGridLayout3 layout) {
		JPanel panel = new JPanel(layout);
		JLabel[] cells = {cell(40), cell(60), cell(20)};
		for (JLabel c : cells) panel.add(c);
		panel.setSize(220, 10);
		panel.doLayout();
		return new int[] {cells[0].getWidth(), cells[1].getWidth(), cells[2].getWidth()};
	}

	@Test
	public void onlyFlexibleColumnsTakeTheExtraWidth() {
		FlexGridLayout3 layout = new FlexGridLayout3(0, 3);
		layout.setFlexColumn(0, false);
		// Columns 1 and 2 are not marked, so they share the 100 extra pixels by 60:20.
		assertEquals("[40, 135, 45]", Arrays.toString(widths(layout)));

		layout = new FlexGridLayout3(0, 3);
		layout.setFlexColumn(1, true);
		// One column marked flexible: the others keep their preferred width.
		assertEquals("[40, 160, 20]", Arrays.toString(widths(layout)));

		layout = new FlexGridLayout3(0, 3);
		// Nothing marked: all share, as in FlexGridLayout2.
		assertEquals("[73, 110, 37]", Arrays.toString(widths(layout)));
	}
}
