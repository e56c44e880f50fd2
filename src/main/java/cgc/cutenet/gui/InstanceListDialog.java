/*
 * Dialog listing instances, whose editor is an InstanceListEditor created through the createEditor
 * hook; it can also hand on a second list dialog used to pick the entity for a new instance.
 */
package cgc.cutenet.gui;

import java.awt.Dialog;
import java.awt.Frame;

/**
 * InstanceListDialog allows editing of a list of instances
 * @see InstanceListEditor
 * @see InstanceDialog
 */
public class InstanceListDialog extends AbstractEntityListDialog {
	public InstanceListDialog(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
	}

	public InstanceListDialog(Frame frame) {
		super(frame);
	}

	public InstanceListDialog(Dialog frame, String title, boolean modal) {
		super(frame, title, modal);
	}

	public InstanceListDialog(Dialog frame) {
		super(frame);
	}

	public AbstractEntityListEditor createEditor() {
		return new InstanceListEditor(this);
	}

    /**
     * Does nothing until the editor exists; the cast relies on createEditor having made an
     * InstanceListEditor.
     */
    public void setEntitySelecter(AbstractEntityListDialog d) {
        if (editor != null)
            ((InstanceListEditor)editor).setEntitySelecter(d);
    }
}
