package cgc.cutenet.gui;

import cgc.cutenet.entity.NameList;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.List;

import javax.swing.JLabel;

/**
 * NameListEditor is a MultipleAttributeEditor for a list of names (Strings)
 *
 * @see MultipleAttributeEditor
 * @see AbstractEntityListEditor
 */
public class NameListEditor extends MultipleAttributeEditor {

    protected SingleLineTextDialog editor = null;
    protected NameList nameList = null;

	/**
	 * owner must be a Frame or a Dialog for the text dialog cast.
	 */
	public NameListEditor(Window owner) {
		super(owner);

		if (owner instanceof Frame)
			editor = new SingleLineTextDialog((Frame)owner, "Name", true);
		else
			editor = new SingleLineTextDialog((Dialog)owner, "Name", true);
    }

	public void initLabelText(JLabel label) {
		label.setText("Names");
	}

	public void doNew() {
		editor.setText("");
		editor.setVisible(true);
		// A result of 0 is taken as confirmation. Any other result leaves the list unchanged.
		if (editor.getResult() == AbstractAttributeDialog.OK)
		{
            listModel.add(editor.getText());
        }

	}

	public void doDelete() {
		listModel.removeSelected();
	}

	public void doEdit() {

		// Needs a selected String. An edit is a removal followed by an add, so the name lands
		// wherever add puts it.
		editor.setText((String) listModel.getSelected());

        // edit object
		editor.setVisible(true);
		if (editor.getResult() == AbstractAttributeDialog.OK)
        {
            // remove previous
            listModel.removeSelected();
            // add edited text to list
            listModel.add(editor.getText());
        }
	}

	/**
	 * create a TableModel for a List;
	 * Override for more elements.
	 */
	public AttributeListModel createListModel(List _list) {
		// Elements are shown as stored in the list.
		return new AttributeListModel(_list) {
				public Object getElementAt (int index) {
					return list.get(index);
				}
			};
	}

} // end class NameListEditor
