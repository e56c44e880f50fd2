/*
 * Base for attribute editors that link and unlink a value through Link and Unlink buttons.
 * StateMaster follows the text field, so the Unlink button is meant to be enabled only while the
 * field holds text. Unlink asks for confirmation in a modal AskJDialog before calling doUnlink.
 * Subclasses supply the label and the link and unlink actions.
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
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public abstract class SingleAttributeLinker extends AbstractSingleAttributeEditor {
    /**
     * button of show up link dialof.
     */
    protected JButton theButtonLink;
    protected JButton theButtonUnlink;

    protected class StateMaster implements DocumentListener {
	protected boolean linkEmpty;

	StateMaster() {
	    linkEmpty = true;
	}

	/**
	 * Document events only recompute linkEmpty through check. The button state changes only when
	 * update runs, as it does in forceUpdate.
	 */
	protected void update() {
	    theButtonUnlink.setEnabled(! linkEmpty);
	}

	protected void check() {
	    linkEmpty =  theTextField.getText().length() == 0 ;
	}

	public void insertUpdate(DocumentEvent e) {
	    check();
	}

	public void removeUpdate(DocumentEvent e) {
	    check();
	}

	public void changedUpdate(DocumentEvent e) {
	    check();
	}

	public void forceUpdate() {
	    check();
	    update();
	}
    }
    protected StateMaster stateMaster;

    protected static final String unlinkConfirmMessage = "really unlink?";
    protected final AskJDialog deleteConfirm;


    public SingleAttributeLinker(Window owner) {
	super(owner);

	stateMaster = new StateMaster();

	theTextField.getDocument().addDocumentListener(stateMaster);

	// An owner that is neither a Frame nor a Dialog fails with ClassCastException.
	if(owner instanceof Frame) {
	    deleteConfirm = new AskJDialog((Frame)owner, unlinkConfirmMessage, true, unlinkConfirmMessage);
	} else {
	    deleteConfirm = new AskJDialog((Dialog)owner, unlinkConfirmMessage, true, unlinkConfirmMessage);
	}

	// forceUpdate enables or disables theButtonUnlink, so that button must already exist at this
	// point. With an empty field, Unlink starts disabled.
	stateMaster.forceUpdate();
    }

    public abstract void initLabelText(JLabel label); 

    public void initPanelButtons(JPanel panel) {
	theButtonLink = new JButton("Link");
	theButtonUnlink = new JButton("Unlink");
	panel.setLayout(new FlexGridLayout2(0, 1));
	panel.add(theButtonLink);
	panel.add(theButtonUnlink);
	theButtonLink.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    doLink();
		}
	    });
	theButtonUnlink.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    deleteConfirm.setVisible(true);
		    // setVisible blocks because the dialog is modal, so the answer is read only after the
		    // user closes it.
		    if(deleteConfirm.getAnswer().equals(AskJDialog.OK)) {
			doUnlink();
		    }
		}
	    });
    }

    /**
     * show up Link Dialog.
     */
    public abstract void doLink();

    /**
     * unlink model.
     */
    public abstract void doUnlink();
}
