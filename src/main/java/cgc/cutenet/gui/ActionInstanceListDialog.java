package cgc.cutenet.gui;

import java.awt.Dialog;
import java.awt.Frame;

/**
 * A list dialog containing action instances, built on the abstract
 * entity list framework. A dialog for selecting the action of a new
 * instance may be registered with its editor.
 * @see ActionInstanceDialog
 */
public class ActionInstanceListDialog extends AbstractEntityListDialog {
   public ActionInstanceListDialog(Frame owner,
				   String title, boolean modal) {
      super(owner, title, modal);
   }

   public ActionInstanceListDialog(Frame owner) {
      super(owner);
   }

   public ActionInstanceListDialog(Dialog owner,
				   String title, boolean modal) {
      super(owner, title, modal);
   }

   public ActionInstanceListDialog(Dialog owner) {
      super(owner);
   }

   /**
    * The list framework calls this to build the editor. This dialog is passed as owner, so the
    * Dialog constructor of the editor is used.
    */
   public AbstractEntityListEditor createEditor()  {
      return new  ActionInstanceListEditor(this);
   }

   /**
    * Does nothing while no editor exists yet. The cast relies on the editor being the one made by
    * createEditor.
    */
   public void setEntitySelecter(AbstractEntityListDialog d) {
      if (editor!= null) {
         ((ActionInstanceListEditor)editor).setEntitySelecter(d);
      }
   }



}
