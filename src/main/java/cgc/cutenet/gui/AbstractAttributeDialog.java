/*
 * Base for attribute-editing dialogs that show a center panel above an Ok/Cancel row and record
 * which of the two ended the dialog. Subclasses fill panelCenter and supply a StateMaster through
 * createStateMaster. Calling that StateMaster's update enables Ok only when okEnabled returns
 * true, which the base version never does. Closing the window counts as Cancel, so callers read
 * getResult once the dialog is hidden.
 */
package cgc.cutenet.gui;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public abstract class AbstractAttributeDialog extends JDialog {
    public static final int OK = 0;
    public static final int CANCEL = 1;

    /**
     * Subclasses override okEnabled to judge the current input. This class never calls update
     * itself, so the subclass must call it whenever that input changes.
     */
    protected class StateMaster {
        protected boolean okEnabled() {
            return false;
        }

        protected void update() {
            buttonOk.setEnabled(okEnabled());
        }
    }

    protected JPanel panelRoot = new JPanel();
    protected JPanel panelCenter = new JPanel();
    protected JPanel panelSouth = new JPanel();
    protected JButton buttonOk = new JButton("Ok");
    protected JButton buttonCancel = new JButton("Cancel");

    /**
     * createStateMaster runs during field initialisation, before any subclass field initialiser or
     * constructor body, so an override must not rely on subclass fields being set.
     */
    protected StateMaster stateMaster = createStateMaster();
    protected int result = CANCEL;

    public AbstractAttributeDialog(Frame frame, String title, boolean modal) {
	super(frame, title, modal);
	initAbstractAttributeDialog();
    }

    public AbstractAttributeDialog(Dialog frame, String title, boolean modal) {
	super(frame, title, modal);
	initAbstractAttributeDialog();
    }

    public AbstractAttributeDialog() {
	initAbstractAttributeDialog();
    }

    public int getResult() {
	return result;
    }

    protected void initAbstractAttributeDialog() {
	try {
	    jbInit();
	    this.pack();
	} catch(Exception ex) {
	    ex.printStackTrace();
	}
    }

    void jbInit() throws Exception {
	panelSouth.setLayout(new FlowLayout());
	panelSouth.add(buttonOk);
	panelSouth.add(buttonCancel);

	panelRoot.setLayout(new BorderLayout());
	panelRoot.add(panelCenter, BorderLayout.CENTER);
	panelRoot.add(panelSouth, BorderLayout.SOUTH);

	getContentPane().add(panelRoot);

	// With DO_NOTHING_ON_CLOSE, the close box reaches only cancelPressed, so result becomes CANCEL
	// rather than keeping an earlier value.
	this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

	this.addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent e) { cancelPressed(); }
	    });

	buttonOk.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) { okPressed(); }
	    });

	buttonCancel.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) { cancelPressed(); }
	    });
    }

    protected void okPressed() {
	result = OK;
	setVisible(false);
    }

    protected void cancelPressed() {
	result = CANCEL;
	setVisible(false);
    }

    protected abstract StateMaster createStateMaster();
}
