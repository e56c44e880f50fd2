package cgc.cutenet.gui;

import java.awt.Window;

import javax.swing.JLabel;

/**
 * Linker for editing the catalysts of an action instance.
 * @see ActionInstanceDialog
 */
class ActionInstanceCatalystLinker extends InstanceListLinker {

   /**
    * Catalysts use the single-label InstanceListLinker, so only initLabelText is overridden.
    */
   ActionInstanceCatalystLinker(ActionInstanceDialog dialog, Window owner) {
      super(owner);
   }

   /** set up the label's text */

   public void initLabelText(JLabel label) {
      label.setText("Catalysts");
   }

   public void doLink() {
      super.doLink();
   }
}
