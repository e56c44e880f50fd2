/*
 * Abstract attribute list panel that controls only linking, with Link and Unlink buttons stacked
 * in one column. Link calls doLink directly; Unlink first shows the confirm dialog and calls
 * doUnlink only on OK. The state master enables Unlink only while a selection exists and leaves
 * Link alone. The constructor forces one update so Unlink starts in step with the selection.
 */
package cgc.cutenet.gui;

import cgc.cutenet.awt.FlexGridLayout2;
import cgc.cutenet.swing.AskJDialog;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * MultipleAttributeLinker contains a set of panels to view multiple attributes as Complex,
 * but only control linking.
 *
 * @see AbstractMultipleAttributeEditor
 * @see MultipleAttributeEditor
 */
public abstract class MultipleAttributeLinker extends AbstractMultipleAttributeEditor {

	protected JButton theButtonLink;
	protected JButton theButtonUnlink;

	protected static final String unlinkConfirmMessage = "really unlink?";

    public MultipleAttributeLinker(Window owner) {
	    super(owner);

	    // The confirm dialog is stored in the inherited deleteConfirm field; owners that are not a
	    // Frame fail the Dialog cast with ClassCastException.
	    if (owner instanceof Frame)
		    deleteConfirm = new AskJDialog((Frame)owner, "really unlink?", true, unlinkConfirmMessage);
	    else
		    deleteConfirm = new AskJDialog((Dialog)owner, "really unlink?", true, unlinkConfirmMessage);

	    // initialize dependencies
	    stateMaster.forceUpdate();
    }

	public void initPanelButtons(JPanel panel) {
		theButtonLink = new JButton("Link");
		theButtonUnlink = new JButton("Unlink");

		panel.setLayout(new FlexGridLayout2(0,1));
		panel.add(theButtonLink);
		panel.add(theButtonUnlink);
		theButtonLink.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { doLink(); }
		});
		theButtonUnlink.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			    deleteConfirm.setVisible(true);

			    String answer = deleteConfirm.getAnswer();
			    if (answer.equals(AskJDialog.OK))
			         	doUnlink();
			    }
		});
	}

 	protected class MultipleAttributeLinkerStateMaster extends AbstractMultipleAttributeEditor.AbstractStateMaster {
		/**
		 * Link is not touched, so its enabled state is whatever setButtonLinkEnabled last set.
		 */
		protected void update() {
			theButtonUnlink.setEnabled(! selectionEmpty);
		}
	}

	public AbstractStateMaster createStateMaster() {
		return new MultipleAttributeLinkerStateMaster();
	}

	public abstract void initLabelText(JLabel label);

	public abstract void doLink();
	public abstract void doUnlink();

	public abstract AbstractMultipleAttributeEditor.AttributeListModel createListModel(List _list);

	/**
	 * An Unlink setting made here can be overwritten by the state master's next update, while the
	 * Link setting is left alone by the state master.
	 */
	public void setButtonLinkEnabled(boolean enabled) {
		theButtonLink.setEnabled(enabled);
	}
	public void setButtonUnlinkEnabled(boolean enabled) {
		theButtonUnlink.setEnabled(enabled);
	}

} // end class MultipleAttributeLinker
