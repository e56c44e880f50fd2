package cgc.cutenet.gui;

import java.awt.Dialog;
import java.awt.Frame;

/**
 * A list dialog containing actions. Makes no attempts on the 
 * content but uses an abstract framework.
 * @see ActionDialog
 */
public class ActionListDialog extends AbstractEntityListDialog {

   /** create the actionlistdialog with title title and modality modal */
   public ActionListDialog(Frame owner, String title, boolean modal) {
      super(owner, title, modal);
   }

   /** create the actionlistdialog with default title and default modality */
   public ActionListDialog(Frame owner) {
      super(owner);
   }

   /** create the actionlistdialog with title title and modality modal */
   public ActionListDialog(Dialog owner, String title, boolean modal) {
      super(owner, title, modal);
   }

   /** create the actionlistdialog with default title and default modality */
   public ActionListDialog(Dialog owner) {
      super(owner);
   }

   /**
    * The list framework calls this. The editor gets this dialog as owner, so ActionListEditor's
    * Dialog constructor is used.
    */
   public AbstractEntityListEditor createEditor()  {
      return new  ActionListEditor(this);
   }
}
