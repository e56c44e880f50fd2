/*
 * Abstract attribute list panel with New, Delete and Edit buttons stacked in one column. The
 * buttons call the abstract doNew, doDelete and doEdit; doDelete runs only after the confirm
 * dialog returns OK. A StateMaster enables Delete and Edit only while the selection is not empty,
 * and the constructor forces one update so the buttons start in a matching state.
 */
package cgc.cutenet.gui;

import cgc.cutenet.awt.FlexGridLayout2;
import cgc.cutenet.swing.AskJDialog;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * MultipleAttributeEditor contains a set of panels to view, edit, create and delete selected attributes
 *
 * @see AbstractMultipleAttributeEditor
 */
public abstract class MultipleAttributeEditor extends AbstractMultipleAttributeEditor {

	protected JButton theButtonEdit;
	protected JButton theButtonNew;
	protected JButton theButtonDelete;

	protected static final String deleteConfirmMessage = "really delete?";

    public MultipleAttributeEditor(Window owner) {
    	super(owner);

	    // The confirm dialog needs a Frame or Dialog parent; any other Window type fails the
	    // Dialog cast with ClassCastException.
	    if (owner instanceof Frame)
		    deleteConfirm = new AskJDialog((Frame)owner, "really delete?", true, deleteConfirmMessage);
	    else
		    deleteConfirm = new AskJDialog((Dialog)owner, "really delete?", true, deleteConfirmMessage);

	    // initialize dependencies
	    stateMaster.forceUpdate();
    }

	public void initPanelButtons(JPanel panel) {
		theButtonEdit = new JButton("Edit");
		theButtonNew = new JButton("New");
		theButtonDelete = new JButton("Delete");

		panel.setLayout(new FlexGridLayout2(0,1));
		panel.add(theButtonNew);
		panel.add(theButtonDelete);
		panel.add(theButtonEdit);
		theButtonNew.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { doNew(); }
		});
		theButtonDelete.addActionListener(new ActionListener() {
			// The answer is read after setVisible returns; any answer other than OK leaves the
			// list unchanged.
			public void actionPerformed(ActionEvent e) {
			    deleteConfirm.setVisible(true);

			    String answer = deleteConfirm.getAnswer();
			    if (answer.equals(AskJDialog.OK))
			         	doDelete();
			}
		});
		theButtonEdit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { doEdit(); }
		});
	}

 	protected class StateMaster extends AbstractMultipleAttributeEditor.AbstractStateMaster {
		protected void update() {
			// New is not touched here, so it stays enabled whatever the selection.
			theButtonDelete.setEnabled(! selectionEmpty);
			theButtonEdit.setEnabled(! selectionEmpty);
		}
	}

	public AbstractStateMaster createStateMaster() {
		return new StateMaster();
	}

	public abstract void initLabelText(JLabel label);

	public abstract void doNew();
	public abstract void doDelete();
	public abstract void doEdit();

} // end class MultipleAttributeEditor
