/*
 * Builds a dialog that shows the program name in large bold type, a one-line description and the
 * running Java version, read from the java.version system property. Its Ok button hides the dialog
 * and releases it.
 */
package cgc.cutenet.gui;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Help > About: the program's name and what it does, closed by Ok.
 */
public class AboutDialog extends JDialog {
    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    JButton jButton1 = new JButton();
    JPanel jPanel2 = new JPanel();
    /**
     * Zero rows with one column lets the grid grow a row for each component, so the three labels
     * stack vertically.
     */
    GridLayout gridLayout1 = new GridLayout(0, 1);
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
    JLabel jLabel3 = new JLabel();

    public AboutDialog(Frame frame, String title, boolean modal) {
	super(frame, title, modal);
	try {
	    jbInit();
	    // pack sizes the dialog to its labels first, so setLocationRelativeTo centers it on frame
	    // using that final size.
	    pack();
	    setLocationRelativeTo(frame);
	} catch(Exception exception) {
	    exception.printStackTrace();
	}
    }

    void jbInit() throws Exception {
	panel1.setLayout(borderLayout1);
	jButton1.setText("Ok");
	jButton1.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    jButton1_actionPerformed(e);
		}
	    });
	jLabel1.setFont(new Font("SansSerif", Font.BOLD, 20));
	jLabel1.setText("Cutenet");
	jLabel2.setText("Draws biological signalling networks (substances, actions, complexes) in 2D and 3D.");
	jLabel3.setText("Java " + System.getProperty("java.version"));
	jPanel2.setLayout(gridLayout1);
	jPanel2.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
	getContentPane().add(panel1);
	panel1.add(jPanel1, BorderLayout.SOUTH);
	jPanel1.add(jButton1, null);
	panel1.add(jPanel2, BorderLayout.CENTER);
	jPanel2.add(jLabel1, null);
	jPanel2.add(jLabel2, null);
	jPanel2.add(jLabel3, null);
	// Pressing Enter anywhere in the dialog triggers Ok.
	getRootPane().setDefaultButton(jButton1);
    }

    void jButton1_actionPerformed(ActionEvent e) {
	// Hiding returns control to a caller blocked in a modal setVisible(true); dispose then frees
	// the window's native resources.
	setVisible(false);
	dispose();
    }
}
