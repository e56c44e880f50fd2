/*
 * Modal dialog that shows a State entity's concrete kind in a read-only field and edits its
 * concentration through an embedded single-value editor. Each single-argument constructor records
 * the owner window and calls initStateDialog, which builds the concentration editor and adds the
 * rows to the center panel. The other constructors reuse that setup. setFromEntity loads the
 * concentration and then picks an initComponents overload by instanceof tests, which sets the
 * title and type text. Subclasses not in that list fall back to their simple class name. The
 * edited concentration is written straight into the entity, and canBeClosed never vetoes closing.
 */
package cgc.cutenet.gui;

import cgc.cutenet.entity.ComplexState;
import cgc.cutenet.entity.GeneState;
import cgc.cutenet.entity.LipidState;
import cgc.cutenet.entity.OtherSubstanceState;
import cgc.cutenet.entity.ProteinState;
import cgc.cutenet.entity.RnaState;
import cgc.cutenet.entity.SmallMoleculeState;
import cgc.cutenet.entity.State;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class StateDialog
extends AbstractEntityDialog {

  /**
   * Set before initStateDialog runs, because the concentration editor is created with this window
   * as its parent.
   */
  protected Window owner = null;

  protected JLabel labelType = new JLabel("Type");
  /**
   * Empty filler placed after the type field, ahead of the three components that the concentration
   * editor contributes.
   */
  protected JLabel labelDummy = new JLabel();
  
  protected JTextField textType = new JTextField(5);

  protected SingleDoubleValueEditor concEditor = null;

  /**
   * Chains to the single-argument constructor, which forces modal and builds the UI, then
   * overrides the title and modality with the given values.
   */
  public StateDialog(Frame frame, String title, boolean modal) {
    this(frame);
    setTitle(title);
    setModal(modal);
  }

  public StateDialog(Dialog frame, String title, boolean modal) {
    this(frame);
    setTitle(title);
    setModal(modal);
  }

  public StateDialog(Frame frame) {
    super(frame);
    owner = frame;
    setModal(true);
    initStateDialog();
  }

  public StateDialog(Dialog frame) {
    super(frame);
    owner = frame;
    setModal(true);
    initStateDialog();
  }

  protected void initStateDialog() {
    concEditor = new SingleDoubleValueEditor(owner) {
      public void initLabelText(JLabel label) {
        label.setText("Concentration");
      }
      // Casts the entity field at the moment the edit is stored, so the value goes to whichever
      // entity the dialog holds then.
      protected void storeEditResult(double value) {
        ((State) entity).setConcentration(value);
      }
    };
    concEditor.setEditorDialogTitle("Concentration");

    // The type is for display only.
    textType.setEnabled(false);

    panelCenter.add(labelType);
    panelCenter.add(textType);
    panelCenter.add(labelDummy);
    panelCenter.add(concEditor.getLabel());
    panelCenter.add(concEditor.getShowcase());
    panelCenter.add(concEditor.getButtonPanel());

    // Sizes the dialog for these rows; setFromEntity packs again after the title and type text
    // change.
    pack();
  }

  /**
   * Each overload is reached from setFromEntity after a cast, and sets the title and type field to
   * a fixed name.
   */
  protected void initComponents(ProteinState state) {
    String type = "ProteinState";
    setTitle(type);
    textType.setText(type);
  }

  protected void initComponents(GeneState state) {
    String type = "GeneState";
    setTitle(type);
    textType.setText(type);
  }

  protected void initComponents(RnaState state) {
    String type = "RnaState";
    setTitle(type);
    textType.setText(type);
  }

  protected void initComponents(SmallMoleculeState state) {
    String type = "SmallMoleculeState";
    setTitle(type);
    textType.setText(type);
  }

  protected void initComponents(LipidState state) {
    String type = "LipidState";
    setTitle(type);
    textType.setText(type);
  }

  protected void initComponents(OtherSubstanceState state) {
    String type = "OtherSubstanceState";
    setTitle(type);
    textType.setText(type);
  }

  protected void initComponents(ComplexState state) {
    String type = "ComplexState";
    setTitle(type);
    textType.setText(type);
  }

  protected void initUnknown(State state) {
    String type = state.getClass().getName();
    // For example, a class named a.b.FooState yields "FooState"; a name with no dot is kept whole.
    int here = type.lastIndexOf('.');
    if (here >= 0) type = type.substring(here+1);
    setTitle(type);
    textType.setText(type);
  }

	public void setFromEntity() {
	   if (entity != null) {
	  	 State state = (State) entity;

	     double conc = state.getConcentration();
       concEditor.setDoubleValue(conc);

	  	 // An if-else chain: the first matching instanceof test decides which overload runs.
	  	 if (state instanceof ProteinState) 
         initComponents((ProteinState) state);
       else if (state instanceof GeneState)
         initComponents((GeneState) state);
       else if (state instanceof RnaState)
         initComponents((RnaState) state);
       else if (state instanceof SmallMoleculeState)
         initComponents((SmallMoleculeState) state);
       else if (state instanceof LipidState)
         initComponents((LipidState) state);
       else if (state instanceof OtherSubstanceState)
         initComponents((OtherSubstanceState) state);
       else if (state instanceof ComplexState)
         initComponents((ComplexState) state);
       else {
         initUnknown(state);
         // The dialog still shows the simple class name; this line only adds a log message.
         System.err.println("unknown state type.");
       }
	   }
     // Runs even when no entity is set.
     pack();
    }

  public boolean canBeClosed() {
    return true;
  }
}
