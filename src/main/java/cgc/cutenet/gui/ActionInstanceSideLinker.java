package cgc.cutenet.gui;

import java.awt.Window;

import javax.swing.JLabel;

/**
 * Linker for editing the side action agents of an action instance.
 * @see ActionInstanceDialog
 */
class ActionInstanceSideLinker extends ActionInstanceDialog.MultiLabelInstanceListLinker {

   /**
    * dialog.super binds this linker to the given ActionInstanceDialog, since the base class is
    * inner to it.
    */
   ActionInstanceSideLinker(ActionInstanceDialog dialog, Window owner) {
      dialog.super(owner);
   }

   /** set up the label's text */

   public void initLabelText(JLabel label) {
      label.setText("Side");
   }

   /** set up the label2's text */

   public void initLabel2Text(JLabel label) {
      label.setText("ActionAgent");
   }

   /**
    * Only delegates to the inherited linking.
    */
   public void doLink() {
      super.doLink();
   }
}
