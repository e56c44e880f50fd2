/*
 * Base for attribute editors with a single Edit button. initPanelButtons builds that button in the
 * given panel and routes its clicks to doEdit, while subclasses supply the label text and what
 * editing does.
 */
package cgc.cutenet.gui;

import cgc.cutenet.awt.FlexGridLayout;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class SingleAttributeEditor extends AbstractSingleAttributeEditor {
    /**
     * button of show up dialof.
     */
    protected JButton theButtonEdit;

    /**
     * Creates a new SingleAttributeEditor.
     */
    public SingleAttributeEditor(Window owner) {
	super(owner);
    }

    public abstract void initLabelText(JLabel label); 

    /**
     * theButtonEdit stays null until this method runs.
     */
    public void initPanelButtons(JPanel panel) {
	theButtonEdit = new JButton("Edit");
	panel.setLayout(new FlexGridLayout());
	panel.add(theButtonEdit);
	theButtonEdit.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    doEdit();
		}
	    });
    }

    /**
     * show up delog.
     */
    public abstract void doEdit();
}
