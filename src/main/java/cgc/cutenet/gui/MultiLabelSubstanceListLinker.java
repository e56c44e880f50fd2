/*
 * Substance linker whose label area is a one-column panel holding the inherited label above a
 * second label. getLabel returns that panel, so callers that place the label get both lines.
 */
package cgc.cutenet.gui;

import cgc.cutenet.awt.FlexGridLayout4;

import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Create a Linker panel with two labels.
 */
public class MultiLabelSubstanceListLinker extends SubstanceListLinker {

	protected JPanel panel = new JPanel();
	protected JLabel label2 = new JLabel();

	protected FlexGridLayout4 layout = new FlexGridLayout4(0,1);

	MultiLabelSubstanceListLinker(Window owner) {
		super(owner);

		layout.setRowResizingPolicy(true);
		layout.addAlignRow(0, 1.0f);
		layout.addAlignRow(1, 0.0f);

		panel.setLayout(layout);
		panel.add(theLabel);
		panel.add(label2);

		initLabel2Text(label2);
	}

	public JComponent getLabel() {
		return panel;
	}

	/**
	 * Sets the second label to empty text.
	 */
	public void initLabel2Text(JLabel label) {
		label2.setText("");
	}

}
