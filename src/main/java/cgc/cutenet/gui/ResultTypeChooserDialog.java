/*
 * Lists every ResultType in a chooser dialog. The list model copies ResultType.getTypes into an
 * array when it is created and serves elements by index.
 */
package cgc.cutenet.gui;

import cgc.cutenet.entity.ResultType;

import java.awt.Dialog;
import java.awt.Frame;
import java.util.Collection;

import javax.swing.ListModel;
import javax.swing.event.ListDataListener;

/**
 * A dialog to choose a result type.
 */
public class ResultTypeChooserDialog extends ListChooserDialog {
    public ResultTypeChooserDialog(Frame frame, String title, boolean modal) {
	super(frame, title, modal);
	pack();
    }

    public ResultTypeChooserDialog(Dialog frame, String title, boolean modal) {
	super(frame, title, modal);
	pack();
    }

    public ResultTypeChooserDialog() {
	// The cast picks the Frame constructor, since a bare null would match both constructors.
	this((Frame)null, "", false);
    }

    protected ListModel createListModel() {
	return new ListModel() {
		ResultType[] types;
		{
		    Collection set = ResultType.getTypes();
		    types = (ResultType[])set.toArray(new ResultType[set.size()]);
		}

		// Listeners are not kept, so the list never reports changes after the array is filled.
		public void addListDataListener(ListDataListener l) {
		}

		public Object getElementAt(int index) {
		    return types[index];
		}

		public int getSize() {
		    return types.length;
		}

		public void removeListDataListener(ListDataListener l) {
		}
	    };
    }

    public ResultType getResultType() {
	// Casts the chooser's selected value. A value that is not a ResultType throws
	// ClassCastException, and null is returned as null.
	return (ResultType)selected;
    }
}
