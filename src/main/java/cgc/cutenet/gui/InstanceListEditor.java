/*
 * Lists instances in a four-column table (type, preferred name, id, concentration) and edits one
 * through a modal InstanceDialog. New instances are made by showing an entity-selection dialog and
 * passing the chosen entity to a DefaultInstanceFactory. The selecter must be set first, or
 * createEntity yields no instance.
 */
package cgc.cutenet.gui;

import cgc.cutenet.entity.Entity;
import cgc.cutenet.entity.NamedEntity;
import cgc.cutenet.entity.State;
import cgc.cutenet.graphic.DefaultInstanceFactory;
import cgc.cutenet.graphic.Instance;

import java.awt.Dialog;
import java.awt.Frame;

/**
 * InstanceListEditor is an AbstractEntityListEditor for instances.
 * @see AbstractEntityListEditor
 */
public class InstanceListEditor extends AbstractEntityListEditor {
    protected AbstractEntityListDialog entitySelecter = null;

    protected DefaultInstanceFactory instanceFactory = new DefaultInstanceFactory();

    public InstanceListEditor(Frame parent) {
		super(parent);
	}

	public InstanceListEditor(Dialog parent) {
		super(parent);
	}

    /**
     * Switches the given dialog into SELECT_MODE, so d must not be null.
     */
    public void setEntitySelecter(AbstractEntityListDialog d) {
        entitySelecter = d;
        entitySelecter.setMode("SELECT_MODE");
    }

	public AbstractEntityListEditor.AbstractEntityTableModel createTableModel() {
		return new AbstractEntityTableModel() {
			protected final String[] columnNames = new String[] {"Type", "Name", "ID", "State"};

			public String getColumnName(int col) {
				return columnNames[col];
			}

			public int getColumnCount() {
				return columnNames.length;
			}

			// A cell is null when the list, the row's instance or the needed part is missing.
			// Example: an instance whose entity is not a NamedEntity gives null in the Name
			// column; a column index of 4 or more throws.
			public Object getValueAt(int row, int col) {
				Object value = null;
				if (entities != null) {
					Instance instance = (Instance)entities.get(row);
					if (instance != null) {
						Entity entity = instance.getEntity();
						State state = instance.getState();
						switch (col) {
							case 0:
								if (entity != null)
									value = entity.getEntityName();
								break;
							case 1:
								if (entity != null && entity instanceof NamedEntity)
									value = ((NamedEntity)entity).getPreferredName();
								break;
							case 2:
								value = new Integer(instance.getId());
								break;
							case 3:
								// Concentration comes from the instance's own state, not from its
								// entity.
								if (state != null)
									value = new Double(state.getConcentration());
								break;
							default:
								throw new RuntimeException("unknown column for instance");
						}
					}
				}
				return value;
			}
		};
	}

	public AbstractEntityDialog createEditorDialog(Frame frame) {
		return new InstanceDialog(frame, "Instance", true);
	}

	public AbstractEntityDialog createEditorDialog(Dialog dialog) {
		return new InstanceDialog(dialog, "Instance", true);
	}

	/**
	 * Returns null when no selecter is set or the selection dialog did not end with OK; the result
	 * and selection are read after setVisible returns.
	 */
	public Entity createEntity() {
    Instance instance = null;
        if (entitySelecter != null) {
            entitySelecter.setVisible(true);
            String result = entitySelecter.getResult();
            if (result == AbstractEntityListDialog.OK) {
                Entity entity = entitySelecter.getSelected();
                instance = instanceFactory.create(entity);
            }

        }
    return instance;
    }
}
