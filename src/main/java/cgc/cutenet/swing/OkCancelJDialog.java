/*
 * A dialog with an empty center panel above an Ok and a Cancel button. Either button, or closing
 * the window, records the answer and hides the dialog, and getAnswer reports that choice. Both
 * constructors that take an owner call initOkCancelJDialog to build the panels and attach the
 * listeners. Nothing here resets answer when the dialog is shown again, so it keeps the previous
 * choice until a button or a close sets it.
 */
package cgc.cutenet.swing;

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

public class OkCancelJDialog extends JDialog {
    public static final int OK = 0;
    public static final int CANCEL = 1;

    protected JPanel panelRoot = new JPanel();
    /**
     * Added empty to the center of panelRoot; content placed in it appears above the buttons.
     */
    protected JPanel panelCenter = new JPanel();
    protected JPanel panelSouth = new JPanel();
    protected JButton buttonOk = new JButton("Ok");
    protected JButton buttonCancel = new JButton("Cancel");
    /**
     * Starts as CANCEL, so reading the answer before any button is pressed gives CANCEL.
     */
    protected int answer = CANCEL;

    public OkCancelJDialog(Frame owner, String title,
                           boolean modal) {
        super(owner, title, modal);
        initOkCancelJDialog();
    }

    public OkCancelJDialog(Dialog owner, String title,
                           boolean modal) {
        super(owner, title, modal);
        initOkCancelJDialog();
    }

    public OkCancelJDialog() {
        // No owner, an empty title and a non-modal dialog.
        this((Frame) null, "", false);
    }

    protected void initOkCancelJDialog() {
        // Closing the window counts as cancelling.
        addWindowListener(new WindowAdapter() {
                // Closing from the window frame goes through cancelPressed, so answer becomes
                // CANCEL.
                public void windowClosing(WindowEvent e) {
                    cancelPressed();
                }
            });

        // Now the inner panels (there is not necessary order in definition).
        panelSouth.setLayout(new FlowLayout());
        panelSouth.add(buttonOk);
        buttonOk.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    okPressed();
                }
            });
        panelSouth.add(buttonCancel);
        buttonCancel.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    cancelPressed();
                }
            });
        panelRoot.setLayout(new BorderLayout());
        panelRoot.add(panelCenter, BorderLayout.CENTER);
        panelRoot.add(panelSouth, BorderLayout.SOUTH);
        getContentPane().add(panelRoot);
    }

    protected void okPressed() {
        // Hiding a modal dialog lets the blocked setVisible(true) call return, after which the
        // caller reads getAnswer.
        answer = OK;
        // And leave.
        setVisible(false);
    }

    protected void cancelPressed() {
        answer = CANCEL;
        // And leave.
        setVisible(false);
    }

    public int getAnswer() {
        return answer;
    }
}
