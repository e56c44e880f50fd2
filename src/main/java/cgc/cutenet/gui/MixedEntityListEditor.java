/*
 * Read-only table of entities of mixed kinds, with a type column and a preferred-name column. The
 * new, edit and delete buttons are hidden, and the hooks for editor dialogs and new entities
 * return null, so the list can only be viewed.
 */
package cgc.cutenet.gui;

import cgc.cutenet.entity.Entity;
import cgc.cutenet.entity.EntityList;
import cgc.cutenet.entity.NamedEntity;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

/**
 * MixedEntityListEditor is an AbstractEntityListEditor for mixed entities. Objects are _not_ editable
 * here.
 * @see AbstractEntityListEditor
 */
public class MixedEntityListEditor extends AbstractEntityListEditor {
	public MixedEntityListEditor(Window parent) {
		super(parent);
		// new, edit, delete not meant for these objects
		buttonDelete.setVisible(false);
		buttonEdit.setVisible(false);
		buttonNew.setVisible(false);
	}

	/**
	 * Builds the view with hidden buttons first, then loads the given list.
	 */
	public MixedEntityListEditor(Window parent, EntityList entities) {
		this(parent);
		setEntities(entities);
	}

	public AbstractEntityListEditor.AbstractEntityTableModel createTableModel() {
		return new AbstractEntityTableModel() {
			protected final String[] columnNames = new String[] {"Type", "Name"};

			public String getColumnName(int col) {
				return columnNames[col];
			}

			public int getColumnCount() {
				return columnNames.length;
			}

			// Name is null for entities that are not NamedEntity; a column index of 2 or more
			// throws.
			public Object getValueAt(int row, int col) {
				Object value = null;
				if (entities != null) {
					Entity entity = (Entity)entities.get(row);
					if (entity != null) {
						switch (col) {
							case 0:
								value = entity.getEntityName();
								break;
							case 1:
								if (entity instanceof NamedEntity)
									value = ((NamedEntity)entity).getPreferredName();
								break;
							default:
								throw new RuntimeException("unknown column for substance");
						}
					}
				}
				return value;
			}
		};
	}

	/**
	 * @see cgc.cutenet.gui.AbstractEntityListEditor#createEditorDialog(Frame)
	 */
	public AbstractEntityDialog createEditorDialog(Frame frame) {
		// No editor dialog exists for this list, in line with the hidden Edit button.
		return null;
	}

	/**
	 * @see cgc.cutenet.gui.AbstractEntityListEditor#createEditorDialog(Dialog)
	 */
	public AbstractEntityDialog createEditorDialog(Dialog dialog) {
		return null;
	}

	/**
	 * @see cgc.cutenet.gui.AbstractEntityListEditor#createEntity()
	 */
	public Entity createEntity() {
		// Nothing can be created here, in line with the hidden New button.
		return null;
	}
}
