/*
 * Shows an attribute's value in a JTextField that is disabled at construction, so it serves as a
 * read-only display beside the label and buttons.
 */
package cgc.cutenet.gui;

import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JTextField;

public abstract class AbstractSingleAttributeEditor extends AbstractAttributeEditor {
    protected JTextField theTextField = new JTextField();

    public AbstractSingleAttributeEditor(Window owner) {
	super(owner);
	theTextField.setEnabled(false);
    }

    public JComponent getShowcase() {
	return theTextField;
    }
}
