/*
 * Swing dialog that lets the user choose a color and which kinds of element it applies to, then
 * hands each request to a pluggable ColorChanger. Paint all passes a PaintDirective that reads the
 * chooser color and the checkbox mask at the moment it is asked, Randomize passes only the mask,
 * and the toggle switches the changer into and out of picking mode. Nothing but closing has any
 * effect until setChanger supplies a changer. Closing by the Close button or the window close box
 * ends picking before the dialog is disposed.
 */
package cgc.cutenet.gui;

import cgc.cutenet.graphic.PaintDirective;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

public class ColorChangerDialog extends JDialog
{
	/**
	 * Nothing is captured here: each call reads the live chooser color and checkbox mask, so a
	 * changer that keeps this directive while picking sees checkbox changes made afterwards.
	 */
	PaintDirective paintDirective = new PaintDirective() {
		public Color getColor() { return colorChooser.getColor(); }
		public int getTarget() { return ColorChangerDialog.this.getTarget(); }
	};
	
	/**
	 * Implemented by the host; every target argument is the bit mask built by getTarget.
	 */
	public interface ColorChanger {
		void paintAll(PaintDirective pd, int target);
		void randomize(int target);
		void startPicking(PaintDirective pd);
		void endPicking();
	}

	/**
	 * Stays null until setChanger is called, and each handler below does nothing while it is null.
	 */
	ColorChanger changer = null;
	
	JPanel panel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JColorChooser colorChooser = new JColorChooser();
	JPanel jPanel1 = new JPanel();
	GridLayout gridLayout1 = new GridLayout();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel3 = new JPanel();
	JPanel jPanel4 = new JPanel();
	JCheckBox checkCaptions = new JCheckBox();
	JCheckBox checkActions = new JCheckBox();
	JCheckBox checkSubstances = new JCheckBox();
	JButton buttonPaintAll = new JButton();
	JButton buttonRandomize = new JButton();
	JToggleButton togglePickAndPaint = new JToggleButton();
	JButton buttonClose = new JButton();

	/**
	 * An exception from jbInit is printed and swallowed, and pack is then skipped.
	 */
	public ColorChangerDialog(Frame frame, String title, boolean modal)
	{
		super(frame, title, modal);
		try {
			jbInit();
			pack();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * No owner frame, an empty title that jbInit replaces, and non-modal.
	 */
	public ColorChangerDialog()
	{
		this(null, "", false);
	}

	void jbInit() throws Exception
	{
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// The close box ends picking as Close does.
		this.addWindowListener(new java.awt.event.WindowAdapter() {

			public void windowClosing(java.awt.event.WindowEvent e) {
				closeDialog();
			}
		});
		panel1.setLayout(borderLayout1);
		jPanel1.setLayout(gridLayout1);
		gridLayout1.setColumns(1);
		// Zero rows with one column makes GridLayout stack any number of children vertically; here
		// the three control rows are stacked.
		gridLayout1.setRows(0);
		checkCaptions.setText("captions");
		checkActions.setText("actions");
		checkSubstances.setText("substances");
		buttonPaintAll.setText("Paint all");
		buttonPaintAll.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				buttonPaintAll_actionPerformed(e);
			}
		});
		buttonRandomize.setText("Randomize");
		buttonRandomize.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				buttonRandomize_actionPerformed(e);
			}
		});
		togglePickAndPaint.setText("Pick and paint");
		togglePickAndPaint.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				togglePickAndPaint_actionPerformed(e);
			}
		});
		buttonClose.setText("Close");
		buttonClose.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				buttonClose_actionPerformed(e);
			}
		});
		this.setTitle("Change Color");
		this.getContentPane().add(panel1);
		panel1.add(colorChooser, BorderLayout.CENTER);
		panel1.add(jPanel1, BorderLayout.SOUTH);
		// Adding order sets the stacking: checkboxes on top, then the action buttons, then Close.
		jPanel1.add(jPanel2, null);
		jPanel2.add(checkSubstances, null);
		jPanel2.add(checkActions, null);
		jPanel2.add(checkCaptions, null);
		jPanel1.add(jPanel4, null);
		jPanel4.add(buttonPaintAll, null);
		jPanel4.add(buttonRandomize, null);
		jPanel4.add(togglePickAndPaint, null);
		jPanel1.add(jPanel3, null);
		jPanel3.add(buttonClose, null);
	}
	
	public ColorChanger getChanger() {	return changer; }
	public void setChanger(ColorChanger newChanger) {	changer = newChanger; }
	
	// bit mask: 1 = substances, 2 = actions, 4 = captions
	int getTarget() {
		// Example: substances and captions checked gives 1 | 4 = 5; with nothing checked the
		// result is 0, which is still passed on to the changer.
		int target = 0;
		target |= checkSubstances.isSelected() ? 1 : 0;
		target |= checkActions.isSelected() ? 2 : 0;
		target |= checkCaptions.isSelected() ? 4 : 0;
		return target;
	}

	void buttonPaintAll_actionPerformed(ActionEvent e) {
		if (changer != null) {
			int target = getTarget();
			changer.paintAll(paintDirective, target);
		}
	}

	void buttonRandomize_actionPerformed(ActionEvent e) {
		if (changer != null) {
			int target = getTarget();
			changer.randomize(target);
		}
	}

	/**
	 * When the action fires, isSelected already reports the new toggle state. Entering pick mode
	 * disables Paint all, Randomize and the chooser so the picked color stays fixed; leaving
	 * re-enables them. With no changer the toggle still flips, but nothing else changes.
	 */
	void togglePickAndPaint_actionPerformed(ActionEvent e) {
		if (changer != null) {
			if (!togglePickAndPaint.isSelected()) {
				changer.endPicking();
				buttonPaintAll.setEnabled(true);
				buttonRandomize.setEnabled(true);
				colorChooser.setEnabled(true);
			}
			else {
				changer.startPicking(paintDirective);
				buttonPaintAll.setEnabled(false);
				buttonRandomize.setEnabled(false);
				colorChooser.setEnabled(false);
			}
		}
	}

	void buttonClose_actionPerformed(ActionEvent e) {
		closeDialog();
	}

	void closeDialog()
	{
		// endPicking is called whether or not picking is active, so the changer has to accept it
		// at any time.
		if (changer != null) {
			changer.endPicking();
		}
		dispose();
	}
}
