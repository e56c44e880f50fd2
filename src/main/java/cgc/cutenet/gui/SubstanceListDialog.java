/*
 * Entity list dialog for substances. Its constructors pass straight to the base class, and
 * createEditor supplies a SubstanceListEditor with this dialog as parent.
 */
package cgc.cutenet.gui;

import java.awt.Dialog;
import java.awt.Frame;

public class SubstanceListDialog 
extends AbstractEntityListDialog {

  public SubstanceListDialog(Frame frame, String title, boolean modal) { 
    super(frame, title, modal);
  }

  public SubstanceListDialog(Frame frame) {
    super(frame);
  }

  public SubstanceListDialog(Dialog frame, String title, boolean modal) {
    super(frame, title, modal);
  }

  public SubstanceListDialog(Dialog frame) {
    super(frame);
  }

  public AbstractEntityListEditor createEditor() {
    return new SubstanceListEditor(this);
  }
}
