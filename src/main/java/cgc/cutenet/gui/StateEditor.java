/*
 * Attribute row that shows a State's concentration as text, with an edit action that opens a modal
 * StateDialog. The constructor chooses the Frame or Dialog dialog constructor by the owner's type.
 * setState stores the state and refreshes the text. doEdit hands the state to the dialog and shows
 * it, then refreshes the text.
 */
package cgc.cutenet.gui;

import cgc.cutenet.entity.State;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JLabel;

public class StateEditor 
extends SingleAttributeEditor {

  protected State state;
  protected StateDialog stateDialog;

  public StateEditor(Window owner) {
    super(owner);
    if (owner instanceof Frame) {
      stateDialog = new StateDialog((Frame)owner, "State", true);
    }
    else {
      stateDialog = new StateDialog((Dialog)owner, "State", true);
    }
  }

  protected void update() {
    // A null state leaves the text unchanged.
    if (state != null) {
      double conc = state.getConcentration();
      theTextField.setText(Double.toString(conc));
    }
  }
  
  public void setState(State state) {
    this.state = state;
    update();
  }

  public void initLabelText(JLabel label) {
    label.setText("State");
  }

  public void doEdit() {
    stateDialog.setEntity(state);
    stateDialog.setVisible(true);
    // Runs after the modal dialog closes, so the text shows any concentration stored during the
    // edit.
    update();
  }
}
