/*
 * Supplies a label, a button panel and a showcase component for one attribute. The abstract init
 * hooks run from the constructor, after theLabel and thePanel exist but before any subclass field
 * initialiser, so overrides see subclass fields unset.
 */
package cgc.cutenet.gui;

import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class AbstractAttributeEditor {
    protected JLabel theLabel = new JLabel();
    protected JPanel thePanel = new JPanel();
    protected Window owner = null;

    public AbstractAttributeEditor(Window owner) {
	this.owner = owner;
	initLabelText(theLabel);
	initPanelButtons(thePanel);
    }

    public JComponent getLabel() {
	return theLabel;
    }

    public JPanel getButtonPanel() {
	return thePanel;
    }

    public abstract JComponent getShowcase();
    public abstract void initLabelText(JLabel theLabel);
    public abstract void initPanelButtons(JPanel theButtonPanel);
}
