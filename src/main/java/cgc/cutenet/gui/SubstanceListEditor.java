/*
 * Table-based editor for a substance list. Its table model shows each row's type, preferred name,
 * first publication id and concentration. Factory methods supply a SubstanceDialog for editing
 * rows, with a Frame or Dialog parent. createEntity asks for a substance type in a modal chooser
 * and builds the substance through SubstanceFactory, returning null if the choice is not
 * confirmed.
 */
package cgc.cutenet.gui;

import cgc.cutenet.entity.ActionAgent;
import cgc.cutenet.entity.BasicNamedEntityList;
import cgc.cutenet.entity.Entity;
import cgc.cutenet.entity.PublicationList;
import cgc.cutenet.entity.State;
import cgc.cutenet.entity.StatefulEntity;
import cgc.cutenet.entity.SubstanceFactory;
import cgc.cutenet.entity.SubstanceList;
import cgc.cutenet.entity.SubstanceType;
import cgc.cutenet.swing.OkCancelJDialog;

import java.awt.Dialog;
import java.awt.Frame;

public class SubstanceListEditor
    extends AbstractEntityListEditor {

  /**
   * Built once per editor and reused for every createEntity call.
   */
  protected SubstanceTypeChooserDialog typeChooser;

  public SubstanceListEditor(Frame parent) {
    super(parent);
    typeChooser =
        new SubstanceTypeChooserDialog(parent, "type of substance", true);
  }

  /**
   * Chains to the one-argument constructor so the chooser exists before the entities are set.
   */
  public SubstanceListEditor(Frame parent, SubstanceList substances) {
    this(parent);
    setEntities(substances);
  }

  public SubstanceListEditor(Dialog parent) {
    super(parent);
    typeChooser =
        new SubstanceTypeChooserDialog(parent, "type of substance", true);
  }

  public SubstanceListEditor(Dialog parent, BasicNamedEntityList substances) {
    this(parent);
    setEntities(substances);
  }

  public AbstractEntityTableModel createTableModel() {
    return new AbstractEntityTableModel() {
      final protected String[] columnNames =
          {"Type", "Name", "Publication", "State"};

      public String getColumnName(int col) {
        return columnNames[col];
      }

      public int getColumnCount() {
        return columnNames.length;
      }

      // A cell stays null when there is no list, the row's substance is null, there are no
      // publications, or the substance has no state. For example, a substance with two
      // publications shows only the first one's id.
      public Object getValueAt(int row, int col) {
        Object value = null;
        if (entities != null) {
          ActionAgent substance = (ActionAgent) entities.get(row);
          if (substance != null) {
            switch (col) {
              case 0:
                value = substance.getEntityName();
                break;
              case 1:
                value = substance.getPreferredName();
                break;
              case 2:
                PublicationList pubs = substance.getPublicationList();
                if (pubs.size() > 0) {
                  value = pubs.getPublication(0).getId();
                }
                break;
              case 3:
                if (substance instanceof StatefulEntity) {
                  State state = ((StatefulEntity) substance).getState();
                  if (state != null) {
                    // The concentration is boxed so that the cell holds an object.
                    value = new Double(state.getConcentration());
                  }
                }
                break;
              default:
                // Reached only for a column index outside 0 to 3.
                throw new RuntimeException("unknown column for substance");
            }
          }
        }
        return value;
      }
    };
  }

  public AbstractEntityDialog createEditorDialog(Frame frame) {
    return new SubstanceDialog(frame);
  }

  public AbstractEntityDialog createEditorDialog(Dialog dialog) {
    return new SubstanceDialog(dialog);
  }

  public Entity createEntity() {
    // Blocks until the modal chooser closes.
    typeChooser.setVisible(true);
    // result 0: a type was chosen
    if (typeChooser.getResult() == OkCancelJDialog.OK) {
      SubstanceType type = typeChooser.getSubstanceType();
      return SubstanceFactory.create(type);
    }
    else {
      // Null tells the caller that no entity was created.
      return null;
    }
  }
}
