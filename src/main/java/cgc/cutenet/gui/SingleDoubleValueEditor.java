package cgc.cutenet.gui;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

/**
 * SingleDoubleValueEditor provides a dialog editor of single
 * Double Value.
 */
public abstract class SingleDoubleValueEditor extends SingleAttributeEditor {
    protected DoubleValueDialog editor;

    /**
     * Create a SingleDoubleValueEditor.
     */
    public SingleDoubleValueEditor(Window owner) {
	super(owner);

	// The owner must be a Frame or a Dialog; any other Window fails the cast.
	if(owner instanceof Frame) {
	    editor = new DoubleValueDialog((Frame)owner, "", true);
	} else {
	    editor = new DoubleValueDialog((Dialog)owner, "", true);
	}
    }

    /**
     * Set a title of editor dialog show up by its changing menu.
     */
    public void setEditorDialogTitle(String title) {
	editor.setTitle(title);
    }

    /**
     * Show up editor.
     */
    public void doEdit() {
	// Seeds the dialog with the current text and refreshes its state so Ok matches that text
	// before the modal dialog blocks.
	editor.setText(theTextField.getText());
	editor.stateMaster.update();
	editor.setVisible(true);
	
	// result 0 means the edit was accepted
	if(editor.getResult() != AbstractAttributeDialog.OK) {
	    return;
	}

	double value = editor.getDoubleValue();
	// The value is stored before the field is rewritten in Double.toString form, so an entry of
	// "2" becomes "2.0".
	storeEditResult(value);
	theTextField.setText(Double.toString(value));
    }

    protected abstract void storeEditResult(double value);

    /**
     * Set a current string contained in editor's  text field. 
     */
    public void setDoubleValue(double value) {
	theTextField.setText(Double.toString(value));
    }
}
