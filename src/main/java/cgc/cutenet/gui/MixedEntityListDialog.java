/*
 * Dialog for browsing a list of entities of mixed kinds; it only supplies a MixedEntityListEditor
 * through the createEditor hook, and its four constructors pass their arguments to the parent.
 */
package cgc.cutenet.gui;

import java.awt.Dialog;
import java.awt.Frame;

/**
 * MixedEntityListDialog allows viewing of a list of mixed entities
 * @see MixedEntityListEditor
 */
public class MixedEntityListDialog extends AbstractEntityListDialog {
	public MixedEntityListDialog(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
	}

	public MixedEntityListDialog(Frame frame) {
		super(frame);
	}

	public MixedEntityListDialog(Dialog frame, String title, boolean modal) {
		super(frame, title, modal);
	}

	public MixedEntityListDialog(Dialog frame) {
		super(frame);
	}

	public AbstractEntityListEditor createEditor() {
		return new MixedEntityListEditor(this);
	}
}
