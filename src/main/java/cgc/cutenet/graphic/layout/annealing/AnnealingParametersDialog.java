/*
 * AWT dialog, modal or not, for editing annealing parameters: an editor panel fills the center,
 * and a bottom row holds the Default setting, Ok and Cancel buttons. Ok, Cancel and closing the
 * window each hide the dialog and record the choice. Callers read that choice with getResult after
 * the dialog closes, and getParam then returns the edited values.
 */
package cgc.cutenet.graphic.layout.annealing;

import cgc.cutenet.graphic.layout.Layout2D;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class AnnealingParametersDialog extends Dialog {
    Layout2D layout = null;
    /**
     * jbInit runs first, so the button row is added to the south before the editor is created and
     * added to the center; pack then sizes the dialog to fit both.
     */
    public AnnealingParametersDialog(Frame parent, String title, boolean modal) {
        super(parent, title, modal);
        try {
	    jbInit();
	    editor = createEditor();
	    add(editor, BorderLayout.CENTER);
	    pack();
        }
        catch(Exception ex) {
	    ex.printStackTrace();
        }
    }

    /**
     * Called from the constructor; a subclass in this package can override it to supply a
     * different editor panel.
     */
    AnnealingParametersPanel createEditor() {
	return new AnnealingParametersPanel();
    }

    void jbInit() throws Exception {
        this.addWindowListener
	    (new WindowAdapter() {
		    public void windowClosing(WindowEvent e) {
		        cancel();
			}
		    });
	button1.setLabel("Ok");
        button1.addActionListener(
			  new ActionListener() {
			      public void actionPerformed(ActionEvent e) {
				  button1_actionPerformed(e);
			      }
			  });
	button2.setLabel("Cancel");
        button2.addActionListener(
			  new ActionListener() {
			      public void actionPerformed(ActionEvent e) {
				  button2_actionPerformed(e);
			      }
			  });
	buttonDefault.setLabel("Default setting");
        buttonDefault.addActionListener(
			  new ActionListener() {
			      public void actionPerformed(ActionEvent e) {
				  buttonDefault_actionPerformed(e);
			      }
			  });
	this.add(panel3, BorderLayout.SOUTH);
	panel3.add(buttonDefault, null);
	panel3.add(button1, null);
	panel3.add(button2, null);
    }

    void ok() {
	result = OK;
	setVisible(false);
    }

    void cancel() {
	result = CANCEL;
	setVisible(false);
    }

    public static final int OK = 0;
    public static final int CANCEL = 1;

    /**
     * Starts as CANCEL; only ok() sets OK and cancel() resets it, so a dialog never answered with
     * Ok reports CANCEL.
     */
    protected int result = CANCEL;
    public int getResult() { return result;}


    AnnealingParametersPanel editor = null;
    Panel panel3 = new Panel();
    Button button1 = new Button();
    Button button2 = new Button();
    Button buttonDefault = new Button();

    void button1_actionPerformed(ActionEvent e) {
	ok();
    }

    void button2_actionPerformed(ActionEvent e) {
	cancel();
    }

    public AnnealingParameters getParam() {
	return editor.getParam();
    }

    public void setParam(AnnealingParameters p) {
	editor.setParam(p);
    }

    void buttonDefault_actionPerformed(ActionEvent e) {
	if (layout != null) {
	    editor.setDefaultByLayout(layout);
	}
    }

    /**
     * Acts only when given a different layout object. A new layout immediately resets the editor
     * to defaults computed from it and enables the Default button, overwriting any values set with
     * setParam, so call this first. A null layout disables the button.
     */
    public void setLayoutToCalculateDefault(Layout2D layout) {
	if (this.layout != layout) {
	    this.layout = layout;
	    if (layout != null) {
		editor.setDefaultByLayout(layout);
		buttonDefault.setEnabled(true);
	    } else {
		buttonDefault.setEnabled(false);
	    }
	}
    }

    public void setReadOnly() {
	editor.setReadOnly();
    }

    public void setRandomSeed(long seed) {
	editor.setRandomSeed(seed);
    }
}
