package cgc.cutenet.gui;

import cgc.cutenet.entity.Entity;
import cgc.cutenet.entity.EntityList;
import cgc.cutenet.swing.AskJDialog;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

/**
 * A table of the entities of an EntityList with New, Edit and Delete buttons; the dialog that
 * holds it places the parts. New adds the entity createEntity makes (nothing when it gives null)
 * and opens the editor dialog on it; Delete removes the selected entity after the user confirms;
 * Edit opens the editor dialog on the selected entity.
 * @see AbstractEntityListDialog
 */
public abstract class AbstractEntityListEditor {

    /**
     * A table model whose rows are the elements of entities; subclasses give the columns.
     */
    public abstract class AbstractEntityTableModel extends AbstractTableModel {
	public int getRowCount() {
	    return (entities != null) ? entities.size() : 0;
	}
    }

    protected static final String deleteConfirmMessage = "really delete?";

    protected Window owner = null;
    protected EntityList entities = null;

    protected JButton buttonNew = new JButton("New");
    protected JButton buttonEdit = new JButton("Edit");
    protected JButton buttonDelete = new JButton("Delete");

    protected AbstractEntityTableModel tableModel = null;
    protected JTable table = new JTable();
    protected JScrollPane scrollPane = new JScrollPane(table);

    /**
     * Made on first use, for the owner's kind (Frame or Dialog).
     */
    protected AbstractEntityDialog editorDialog = null;
    protected AskJDialog deleteConfirm = null;

    /**
     * What setButton*Enabled allow; Edit and Delete need a selected row besides.
     */
    protected boolean newEnabled = true;
    protected boolean editEnabled = true;
    protected boolean deleteEnabled = true;

    /**
     * owner must be a Frame or a Dialog; the editor and confirm dialogs open on it.
     */
    public AbstractEntityListEditor(Window owner) {
	this.owner = owner;

	tableModel = createTableModel();
	table.setModel(tableModel);
	table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
		public void valueChanged(ListSelectionEvent e) {
		    updateButtons();
		}
	    });

	buttonNew.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) { newPressed(); }
	    });
	buttonEdit.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) { editPressed(); }
	    });
	buttonDelete.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) { deletePressed(); }
	    });

	updateButtons();
    }

    protected void updateButtons() {
	boolean selected = table.getSelectedRow() >= 0;
	buttonNew.setEnabled(newEnabled);
	buttonEdit.setEnabled(editEnabled && selected);
	buttonDelete.setEnabled(deleteEnabled && selected);
    }

    public JButton getButtonNew() {
	return buttonNew;
    }

    public JButton getButtonEdit() {
	return buttonEdit;
    }

    public JButton getButtonDelete() {
	return buttonDelete;
    }

    public JScrollPane getScrollPane() {
	return scrollPane;
    }

    public JTable getTable() {
	return table;
    }

    public void setEntities(EntityList entities) {
	this.entities = entities;
	tableModel.fireTableDataChanged();
	updateButtons();
    }

    /**
     * Returns null when no row is selected.
     */
    public Entity getSelectedEntity() {
	int row = table.getSelectedRow();
	if(entities == null || row < 0 || row >= entities.size()) {
	    return null;
	}
	return (Entity)entities.get(row);
    }

    public void setButtonNewEnabled(boolean enabled) {
	newEnabled = enabled;
	updateButtons();
    }

    public void setButtonEditEnabled(boolean enabled) {
	editEnabled = enabled;
	updateButtons();
    }

    public void setButtonDeleteEnabled(boolean enabled) {
	deleteEnabled = enabled;
	updateButtons();
    }

    protected AbstractEntityDialog getEditorDialog() {
	if(editorDialog == null) {
	    if(owner instanceof Frame) {
		editorDialog = createEditorDialog((Frame)owner);
	    } else {
		editorDialog = createEditorDialog((Dialog)owner);
	    }
	}
	return editorDialog;
    }

    /**
     * Opens the (modal) editor dialog on the entity; does nothing when there is no editor.
     */
    protected void edit(Entity entity) {
	AbstractEntityDialog dialog = getEditorDialog();
	if(dialog != null && entity != null) {
	    dialog.setEntity(entity);
	    dialog.setLocationRelativeTo(owner);
	    dialog.setVisible(true);
	}
    }

    /**
     * The new entity joins the list first, so the editor already shows what the list gives it
     * (an instance's id, for example).
     */
    public void newPressed() {
	if(entities == null) {
	    return;
	}
	Entity entity = createEntity();
	if(entity == null) {
	    return;
	}
	entities.add(entity);
	tableModel.fireTableDataChanged();
	int row = entities.indexOf(entity);
	if(row >= 0) {
	    table.getSelectionModel().setSelectionInterval(row, row);
	}
	edit(entity);
	// The editor may have changed what the row shows; the row stays selected.
	row = entities.indexOf(entity);
	if(row >= 0) {
	    tableModel.fireTableRowsUpdated(row, row);
	}
	updateButtons();
    }

    public void editPressed() {
	int row = table.getSelectedRow();
	Entity entity = getSelectedEntity();
	if(entity == null) {
	    return;
	}
	edit(entity);
	tableModel.fireTableRowsUpdated(row, row);
    }

    /**
     * The selected entity is removed only when the confirm dialog answers "Ok".
     */
    public void deletePressed() {
	Entity entity = getSelectedEntity();
	if(entity == null) {
	    return;
	}
	if(deleteConfirm == null) {
	    if(owner instanceof Frame) {
		deleteConfirm = new AskJDialog((Frame)owner, deleteConfirmMessage, true, deleteConfirmMessage);
	    } else {
		deleteConfirm = new AskJDialog((Dialog)owner, deleteConfirmMessage, true, deleteConfirmMessage);
	    }
	}
	deleteConfirm.setLocationRelativeTo(owner);
	deleteConfirm.setVisible(true);
	if(AskJDialog.OK.equals(deleteConfirm.getAnswer())) {
	    entities.remove(entity);
	    tableModel.fireTableDataChanged();
	}
	updateButtons();
    }

    public abstract AbstractEntityTableModel createTableModel();
    public abstract AbstractEntityDialog createEditorDialog(Frame frame);
    public abstract AbstractEntityDialog createEditorDialog(Dialog dialog);

    /**
     * Returns the entity New adds, or null to add nothing (the user cancelled).
     */
    public abstract Entity createEntity();
}
