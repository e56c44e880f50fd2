/*
 * Small Swing dialog with Hide and Dispose buttons that prints the heap in use before and after
 * setVisible(false) or dispose(), and again on window closing and closed events. These readings
 * let the memory freed by hiding be compared with that freed by disposing.
 */
package cgc.cutenet.test;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class DisposeTestDialog extends JDialog {
    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    Runtime runtime = Runtime.getRuntime();
    JPanel jPanel1 = new JPanel();
    JButton jButton1 = new JButton();
    JButton jButton2 = new JButton();

    public DisposeTestDialog(Frame frame, String title, boolean modal) {
	super(frame, title, modal);
	try {
	    jbInit();
	    pack();
	}
	catch(Exception ex) {
	    ex.printStackTrace();
	}
    }

    /**
     * No owner, empty title and non-modal.
     */
    public DisposeTestDialog() {
	this(null, "", false);
    }

    void jbInit() throws Exception {
	panel1.setLayout(borderLayout1);
	jButton1.setText("Hide");
	jButton1.addActionListener(new ActionListener() {

	    public void actionPerformed(ActionEvent e) {
		jButton1_actionPerformed(e);
	    }
	    });
	jButton2.setText("Dispose");
	jButton2.addActionListener(new ActionListener() {

	    public void actionPerformed(ActionEvent e) {
		jButton2_actionPerformed(e);
	    }
	});
	// With JDialog's default hide-on-close behaviour, windowClosing fires on a close request, but
	// windowClosed fires only after dispose(), so the two printouts separate the two paths.
	this.addWindowListener(new WindowAdapter() {

	    public void windowClosing(WindowEvent e) {
		this_windowClosing(e);
	    }
	    public void windowClosed(WindowEvent e) {
		this_windowClosed(e);
	    }
	    });
	this.getContentPane().add(panel1);
	panel1.add(jPanel1, BorderLayout.NORTH);
	jPanel1.add(jButton1, null);
	jPanel1.add(jButton2, null);
    }
    
    long getMemory() {
	// gc() is only a request, so readings taken right after it can still vary between runs.
	runtime.gc();
	// Heap in use is the heap allocated by the JVM minus the part of it still free.
	return runtime.totalMemory() - runtime.freeMemory();
    }

    void doHide() {
	System.out.println("before setVisible(false) : " + getMemory());
	setVisible(false);
	System.out.println("after setVisible(false) : " + getMemory());
    }

    void doDispose() {
	System.out.println("before dispose() : " + getMemory());    
	dispose();
	System.out.println("after dispose() : " + getMemory());    	
    }

    void jButton2_actionPerformed(ActionEvent e) {
	doDispose();
    }

    
    void jButton1_actionPerformed(ActionEvent e) {
	doHide();
    }

    void this_windowClosing(WindowEvent e) {
	System.out.println("windowClosing : " + getMemory());
    }

    void this_windowClosed(WindowEvent e) {
	System.out.println("this_windowClosed : " + getMemory());
    }
}
