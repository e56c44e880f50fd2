/*
 * Base for dialogs that show one Entity in a three-column grid above a single Close button.
 * Callers pass the entity through setEntity, which stores it and then calls the subclass's
 * setFromEntity to fill the fields. Both the Close button and the window's close box go through
 * closePressed, which hides the dialog only when canBeClosed returns true, so a subclass can keep
 * it open. The single-argument constructors make the dialog modal, and the titled ones then apply
 * the modality they are given.
 */
package cgc.cutenet.gui;

import cgc.cutenet.awt.FlexGridLayout3;
import cgc.cutenet.entity.Entity;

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

public abstract class AbstractEntityDialog extends JDialog {
    protected JPanel panelCenter = new JPanel();
    protected JPanel panelSouth = new JPanel();

    protected BorderLayout contentLayout = new BorderLayout();
    protected FlexGridLayout3 centerLayout = new FlexGridLayout3(0, 3);
    protected FlowLayout southLayout = new FlowLayout();

    protected JButton buttonClose = new JButton("Close");
    protected Entity entity = null;

    protected AbstractEntityDialog(Frame frame, String title, boolean modal) {
	// This runs the single-argument constructor first, which forces the dialog modal; the setModal
	// call afterwards overrides that.
	this(frame);

	setTitle(title);
	setModal(modal);
    }

    protected AbstractEntityDialog(Dialog frame, String title, boolean modal) {
	this(frame);

	setTitle(title);
	setModal(modal);
    }

    protected AbstractEntityDialog(Frame frame) {
	super(frame);
	
	setModal(true);
	initAbstractEntityDialog();
    }

    protected AbstractEntityDialog(Dialog frame) {
	super(frame);
	
	setModal(true);
	initAbstractEntityDialog();
    }

    protected void initAbstractEntityDialog() {
	try {
	    jbinitAbstractEntityDialog();
	} catch(Exception ex) {
	    ex.printStackTrace();
	}
    }

    protected void jbinitAbstractEntityDialog() throws Exception {
	initAbstractEntityDialogComponents();
	initAbstractEntityDialogEvents();
    }

    protected void initAbstractEntityDialogComponents() {
	centerLayout.setVgap(5);
	centerLayout.setFlex(3);
	centerLayout.setExpand(3);
	centerLayout.setFlexColumn(1, true);

	panelCenter.setLayout(centerLayout);

	panelSouth.setLayout(southLayout);
	panelSouth.add(buttonClose);

	getContentPane().setLayout(contentLayout);
	getContentPane().add(panelCenter, contentLayout.CENTER);
	getContentPane().add(panelSouth, contentLayout.SOUTH);
    }

    protected void initAbstractEntityDialogEvents() {
	// Without this, the frame's close box would hide the dialog directly and bypass the
	// canBeClosed check.
	setDefaultCloseOperation(javax.swing.JDialog.DO_NOTHING_ON_CLOSE);

	addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent e) { closePressed(); }
	    });

	buttonClose.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) { closePressed(); }
	    });
    }

    protected void closePressed() {
	if(canBeClosed()) {
	    setVisible(false);
	}
    }

    public void setEntity(Entity entity) {
	// The entity is stored before setFromEntity runs, so the subclass reads it from the entity
	// field. A null entity is passed through unchecked.
	this.entity = entity;
	setFromEntity();
    }

    public abstract void setFromEntity();
    public abstract boolean canBeClosed();
}
