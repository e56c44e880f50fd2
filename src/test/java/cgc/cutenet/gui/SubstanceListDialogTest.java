/*
 * Drives SubstanceListDialog in edit mode over the live action-agent list of the global entity
 * database. New, Edit and Delete each run on the event thread through ModalDriver and block in the
 * type chooser, the substance editor or the delete confirmation while the test answers. setUp
 * empties the database, so every test starts from an empty list. The last test switches to select
 * mode and checks that the selection validator can stop a double click from accepting a row.
 */
package cgc.cutenet.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cgc.cutenet.entity.BasicNamedEntityList;
import cgc.cutenet.entity.GlobalEntityDatabase;
import cgc.cutenet.entity.Protein;
import cgc.cutenet.entity.SubstanceType;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Edit > Entities > Substance: the list of the global entity database with New (through the type
 * chooser), Edit and Delete.
 */
public class SubstanceListDialogTest {
	JFrame frame;
	SubstanceListDialog dialog;
	SubstanceListEditor editor;
	BasicNamedEntityList substances;

	@Before
	public void setUp() throws Exception {
		GlobalEntityDatabase.instance.clearAll();
		// This is the database's own list, so the dialog's changes show in it, and direct adds
		// reach the dialog after setEntities.
		substances = GlobalEntityDatabase.instance.getActionAgentList();
		SwingUtilities.invokeAndWait(() -> {
			frame = new JFrame();
			dialog = new SubstanceListDialog(frame, "substances", true);
			dialog.setEntities(substances);
			dialog.setMode(AbstractEntityListDialog.EDIT_MODE);
			// The cast gives access to typeChooser, editorDialog and deleteConfirm, which the
			// answers wait for.
			editor = (SubstanceListEditor)dialog.editor;
		});
	}

	@After
	public void tearDown() throws Exception {
		SwingUtilities.invokeAndWait(() -> frame.dispose());
		GlobalEntityDatabase.instance.clearAll();
	}

	@Test
	public void newEditAndDeleteASubstance() throws Exception {
		// New: the user picks Protein, then names it in the substance dialog and closes it.
		ModalDriver.start(() -> dialog.editor.getButtonNew().doClick(0))
			.answer(() -> editor.typeChooser, () -> {
				// The false argument to setSelectedValue only means the list is not scrolled.
				editor.typeChooser.list.setSelectedValue(SubstanceType.PROTEIN, false);
				ModalDriver.click(editor.typeChooser, "Ok");
			})
			.answer(() -> editor.editorDialog, () -> {
				((SubstanceDialog)editor.editorDialog).nameListEditor.listModel.add("p53");
				ModalDriver.click(editor.editorDialog, "Close");
			})
			.finish();
		assertEquals(1, substances.size());
		assertTrue(substances.get(0) instanceof Protein);
		// The table shows the name in column 1.
		assertEquals("p53", editor.getTable().getValueAt(0, 1));
		// The new protein is left selected, and the Edit and Delete below choose no row, so they
		// act on this selection.
		assertSame(substances.get(0), dialog.getSelected());

		// Edit: a second name.
		ModalDriver.start(() -> dialog.editor.getButtonEdit().doClick(0))
			.answer(() -> editor.editorDialog, () -> {
				((SubstanceDialog)editor.editorDialog).nameListEditor.listModel.add("TP53");
				ModalDriver.click(editor.editorDialog, "Close");
			})
			.finish();
		assertEquals(2, ((Protein)substances.get(0)).getNumberOfNames());
		// getByName finds the entry by its second name too, and it is the same object.
		assertSame(substances.get(0), substances.getByName("TP53"));

		// Delete, confirmed.
		ModalDriver.start(() -> dialog.editor.getButtonDelete().doClick(0))
			.answer(() -> editor.deleteConfirm, () -> ModalDriver.click(editor.deleteConfirm, "Ok"))
			.finish();
		assertEquals(0, substances.size());
		assertEquals(0, editor.getTable().getRowCount());
	}

	@Test
	public void cancelledTypeChooserCreatesNothing() throws Exception {
		ModalDriver.start(() -> dialog.editor.getButtonNew().doClick(0))
			.answer(() -> editor.typeChooser, () -> {
				// A type is chosen, but Cancel must still create nothing.
				editor.typeChooser.list.setSelectedValue(SubstanceType.GENE, false);
				ModalDriver.click(editor.typeChooser, "Cancel");
			})
			.finish();
		assertEquals(0, substances.size());
		// editorDialog is still null here, which shows that no substance editor was ever made.
		assertNull("no editor opened", editor.editorDialog);
	}

	@Test
	public void deleteAsksFirst() throws Exception {
		Protein p = new Protein("Ras");
		substances.add(p);
		SwingUtilities.invokeAndWait(() -> {
			// The list was changed directly and not through the dialog, so the table is loaded
			// again before row 0 is selected.
			dialog.setEntities(substances);
			editor.getTable().setRowSelectionInterval(0, 0);
		});
		ModalDriver.start(() -> dialog.editor.getButtonDelete().doClick(0))
			.answer(() -> editor.deleteConfirm, () -> {
				// While the confirmation is open, the protein must still be in the list.
				assertSame("still there while asking", p, substances.get(0));
				ModalDriver.click(editor.deleteConfirm, "Cancel");
			})
			.finish();
		assertEquals(1, substances.size());
		assertEquals(1, editor.getTable().getRowCount());
	}

	/** In select mode a double click on a row that the validator rejects does not accept it. */
	@Test
	public void doubleClickOnARejectedRowDoesNotAccept() throws Exception {
		Protein p = new Protein();
		p.addName("p53");
		substances.add(p);
		SwingUtilities.invokeAndWait(() -> {
			dialog.setMode(AbstractEntityListDialog.SELECT_MODE);
			// This validator rejects every entity.
			dialog.setSelectionValidater(e -> false);
			JTable t = dialog.editor.getTable();
			t.setRowSelectionInterval(0, 0);
			Rectangle r = t.getCellRect(0, 0, true);
			// A MOUSE_CLICKED event with a click count of 2 and button 1, placed one pixel inside
			// cell (0, 0), and dispatched at once on the event thread.
			t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 1, r.y + 1, 2, false, MouseEvent.BUTTON1));
		});
		// The double click did not accept the rejected row, so the result stays CANCEL.
		assertEquals(AbstractEntityListDialog.CANCEL, dialog.getResult());
	}
}
