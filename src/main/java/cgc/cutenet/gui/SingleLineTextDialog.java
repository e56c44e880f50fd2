/*
 * Dialog holding one text field. Every edit to the field re-evaluates the state master, which
 * allows Ok only while the text is non-empty, and pressing Enter in the field calls okPressed. All
 * three constructors run the same setup, which places the field in the centre panel and sizes the
 * dialog.
 */
package cgc.cutenet.gui;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A Single line text input dialog.
 */
public class SingleLineTextDialog extends AbstractAttributeDialog {
    protected JTextField textField = new JTextField();

    public SingleLineTextDialog(Frame frame, String title, boolean modal) {
	super(frame, title, modal);
	initSinbleLineTextDialog();
    }

    public SingleLineTextDialog(Dialog frame, String title, boolean modal) {
	super(frame, title, modal);
	initSinbleLineTextDialog();
    }

    public SingleLineTextDialog() {
	initSinbleLineTextDialog();
    }

    protected void initSinbleLineTextDialog() {
	textField.getDocument().addDocumentListener(new DocumentListener() {
		public void changedUpdate(DocumentEvent e) {
		    textChanged();
		}

		public void insertUpdate(DocumentEvent e) {
		    textChanged();
		}

		public void removeUpdate(DocumentEvent e) {
		    textChanged();
		}
	    }
	);
	textField.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    okPressed();
		}
	    }
	);
	panelCenter.setLayout(new GridLayout(1,1));
	panelCenter.add(textField);

	pack();
	// Evaluates the Ok state once for the initial text, since no document event has fired yet.
	stateMaster.update();
    }

    protected void textChanged() {
	stateMaster.update();
    }

    protected AbstractAttributeDialog.StateMaster  createStateMaster() {
	return new AbstractAttributeDialog.StateMaster() {
		protected boolean okEnabled() {
		    // For example, "" disables Ok while " " enables it, because whitespace is not trimmed.
		    return textField.getText().length() > 0;
		}
	    };
    }

    public void setText(String text) {
	textField.setText(text);
    }

    public String getText() {
	return textField.getText();
    }

    public void setVisible(boolean visible) {
	if(visible) {
	    // Focus is requested before showing because a modal setVisible(true) blocks until the
	    // dialog closes.
	    textField.requestFocus();
	}
	super.setVisible(visible);
    }
}
