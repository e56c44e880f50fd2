package cgc.cutenet.gui;

import cgc.cutenet.entity.SubstanceType;

import java.awt.Dialog;
import java.awt.Frame;
import java.util.Collection;

import javax.swing.AbstractListModel;
import javax.swing.ListModel;

/**
 * A dialog to choose a substance type. getResult is 0 when a type was chosen with Ok.
 */
public class SubstanceTypeChooserDialog extends ListChooserDialog {
    public SubstanceTypeChooserDialog(Frame frame, String title, boolean modal) {
	super(frame, title, modal);
	pack();
    }

    public SubstanceTypeChooserDialog(Dialog frame, String title, boolean modal) {
	super(frame, title, modal);
	pack();
    }

    protected ListModel createListModel() {
	// The types are copied once, when the model is built.
	Collection set = SubstanceType.getTypes();
	final SubstanceType[] types = (SubstanceType[])set.toArray(new SubstanceType[set.size()]);
	return new AbstractListModel() {
		public Object getElementAt(int index) {
		    return types[index];
		}

		public int getSize() {
		    return types.length;
		}
	    };
    }

    public int getResult() {
	return getAnswer();
    }

    public SubstanceType getSubstanceType() {
	return (SubstanceType)selected;
    }
}
