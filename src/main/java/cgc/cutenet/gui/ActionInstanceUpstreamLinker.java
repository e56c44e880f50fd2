package cgc.cutenet.gui;

import java.awt.Window;

import javax.swing.JLabel;

/**
 * Linker for editing the upstream action agents of an action instance.
 * @see ActionInstanceDialog
 */
class ActionInstanceUpstreamLinker extends ActionInstanceDialog.MultiLabelInstanceListLinker {

   /**
    * dialog.super is required because the base class is an inner class of ActionInstanceDialog, so
    * each linker is bound to that dialog instance.
    */
   ActionInstanceUpstreamLinker(ActionInstanceDialog dialog, Window owner) {
      dialog.super(owner);
   }

   /** set up the label's text */

   public void initLabelText(JLabel label) {
      label.setText("Upstream");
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
