/*
 * Edits a list of Result objects. doNew asks for a result type in a modal chooser and appends a
 * new result of that type, doDelete removes the selected entry, and doEdit updates the selected
 * entry in the list model. Each row is displayed as the name of its ResultType.
 */
package cgc.cutenet.gui;

import cgc.cutenet.entity.Result;
import cgc.cutenet.entity.ResultFactory;
import cgc.cutenet.entity.ResultList;
import cgc.cutenet.entity.ResultType;
import cgc.cutenet.swing.OkCancelJDialog;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.List;

import javax.swing.JLabel;

public class ResultListEditor extends MultipleAttributeEditor {
    protected ResultTypeChooserDialog typeChooser;
    protected ResultList resultList;

    public ResultListEditor(Window owner) {
	super(owner);
	typeChooser = null;
	resultList = null;
	// The chooser is owned by the same window. An owner that is neither a Frame nor a Dialog fails
	// with ClassCastException.
	if(owner instanceof Frame) {
	    typeChooser = new ResultTypeChooserDialog((Frame)owner, "Result type", true);
	} else {
	    typeChooser = new ResultTypeChooserDialog((Dialog)owner, "Result type", true);
	}
    }

    public void initLabelText(JLabel label) {
	label.setText("Results");
    }

    public void doNew() {
	typeChooser.setVisible(true);
	// answer 0 means the choice was accepted
	if(typeChooser.getAnswer() != OkCancelJDialog.OK) {
	    return;
	}
	ResultType type = (ResultType)typeChooser.getSelected();
	Result result = ResultFactory.create(type);
	listModel.add(result);
    }

    public void doDelete() {
	listModel.removeSelected();
    }

    public void doEdit() {
	listModel.updateSelected();
    }

    public AbstractMultipleAttributeEditor.AttributeListModel createListModel(List _list) {
	return new AbstractMultipleAttributeEditor.AttributeListModel(_list) {
		public Object getElementAt(int index) {
		    // Looks up the type from the element's runtime class, so each element's class must map
		    // to a ResultType.
		    return ResultType.ofResultClass(list.get(index).getClass()).getName();
		}
	    };
    }
}
