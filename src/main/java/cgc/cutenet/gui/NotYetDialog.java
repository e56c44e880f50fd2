/*
 * Shows one shared modal notice saying a function is not implemented yet. The static instance is
 * built when the class loads. alart beeps and shows it, and the Ok button hides it again, so the
 * same dialog is reused on every call.
 */
package cgc.cutenet.gui;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Special Dialog to mean the function is not yet implemented.
 */
public class NotYetDialog extends JDialog {
    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    JButton jButton1 = new JButton();
    JPanel jPanel2 = new JPanel();
    JLabel jLabel1 = new JLabel();
    Border border1;

    /**
     * Any exception while building the components is printed, and the dialog is still created.
     */
    protected NotYetDialog(Frame frame, String title, boolean modal) {
	super(frame, title, modal);
	try {
	    jbInit();
	    pack();
	} catch(Exception exception) {
	    exception.printStackTrace();
	}
    }

    protected NotYetDialog() {
	this(null, "Not Yet Alart", true);
    }

    void jbInit() throws Exception {
	// Gives the message panel a 15-pixel margin on every side.
	border1 = BorderFactory.createMatteBorder(15, 15, 15, 15, (Icon) null);
	panel1.setLayout(borderLayout1);
	jButton1.setText("Ok");
	jButton1.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    jButton1_actionPerformed(e);
		}
	    });
	// Style 0 is Font.PLAIN.
	jLabel1.setFont(new Font("SansSerif", 0, 16));
	jLabel1.setText("Sorry, this function is not implemented yet.");
	jPanel2.setBorder(border1);
	getContentPane().add(panel1);
	panel1.add(jPanel1, BorderLayout.SOUTH);
	jPanel1.add(jButton1, null);
	panel1.add(jPanel2,  BorderLayout.CENTER);
	jPanel2.add(jLabel1, null);
    }

    void jButton1_actionPerformed(ActionEvent e) {
	setVisible(false);
    }

    /**
     * Created once, with no owner frame. Because it is modal, show blocks the caller until Ok
     * hides it.
     */
    protected static NotYetDialog instance = new NotYetDialog();
    public static void alart() {
	instance.getToolkit().beep();
	instance.show();
    }
}
