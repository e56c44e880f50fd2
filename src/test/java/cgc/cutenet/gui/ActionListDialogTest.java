/*
 * Drives the action list dialog through creating one action, then checks both the global entity
 * database and the dialog's table. setUp empties the shared GlobalEntityDatabase, registers two
 * proteins as action agents and builds the dialog on the event thread. tearDown disposes the frame
 * and empties the database again, so no test sees another's entities. The ModalDriver answers are
 * chained in the order the dialogs appear: name, initial substance, resulting substance, result
 * type, then Close.
 */
package cgc.cutenet.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cgc.cutenet.entity.Action;
import cgc.cutenet.entity.Activate;
import cgc.cutenet.entity.BasicNamedEntityList;
import cgc.cutenet.entity.GlobalEntityDatabase;
import cgc.cutenet.entity.Protein;
import cgc.cutenet.entity.ResultType;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Edit > Entities > Action: a new action gets its name, agents and result in the action dialog.
 */
public class ActionListDialogTest {
	JFrame frame;
	ActionListDialog dialog;
	ActionListEditor editor;
	/**
	 * These get the names Ras and Raf in setUp; the assertions compare against these very objects
	 * with assertSame, so the picker must hand back the registered instances.
	 */
	Protein ras = new Protein();
	Protein raf = new Protein();

	@Before
	public void setUp() throws Exception {
		GlobalEntityDatabase.instance.clearAll();
		ras.addName("Ras");
		raf.addName("Raf");
		GlobalEntityDatabase.instance.addActionAgent(ras);
		GlobalEntityDatabase.instance.addActionAgent(raf);
		SwingUtilities.invokeAndWait(() -> {
			frame = new JFrame();
			dialog = new ActionListDialog(frame, "actions", true);
			dialog.setEntities(GlobalEntityDatabase.instance.getActionList());
			// The cast fixes the editor type the test relies on; editorDialog, reached through it,
			// is the action dialog that the answer steps look for.
			editor = (ActionListEditor)dialog.editor;
		});
	}

	@After
	public void tearDown() throws Exception {
		SwingUtilities.invokeAndWait(() -> frame.dispose());
		GlobalEntityDatabase.instance.clearAll();
	}

	ActionDialog actionDialog() {
		return (ActionDialog)editor.editorDialog;
	}

	/** In the substance picker of a linker: selects the substance and presses Ok. */
	void pick(SubstanceListLinker linker, Protein p) {
		BasicNamedEntityList agents = GlobalEntityDatabase.instance.getActionAgentList();
		// The row is the agent's index in the global agent list, so this assumes the picker table
		// lists agents in that order; with Ras then Raf registered, Ras is row 0 and Raf is row 1.
		int row = agents.indexOf(p);
		linker.linker.editor.getTable().setRowSelectionInterval(row, row);
		ModalDriver.click(linker.linker, "Ok");
	}

	@Test
	public void newActionWithNameAgentsAndResult() throws Exception {
		ModalDriver d = ModalDriver.start(() -> editor.getButtonNew().doClick(0));
		// Name: New, type it, Ok.
		d.answer(() -> editor.editorDialog,
				() -> ModalDriver.clickLater(actionDialog().nameListEditor.getButtonPanel(), "New"))
			.answer(() -> actionDialog().nameListEditor.editor, () -> {
				actionDialog().nameListEditor.editor.setText("Ras activates Raf");
				ModalDriver.click(actionDialog().nameListEditor.editor, "Ok");
			});
		// Initial and resulting objects: Link, pick the substance.
		d.answer(() -> editor.editorDialog,
				() -> ModalDriver.clickLater(actionDialog().initSubstanceLinker.getButtonPanel(), "Link"))
			.answer(() -> actionDialog().initSubstanceLinker.linker,
				() -> pick(actionDialog().initSubstanceLinker, ras))
			.answer(() -> editor.editorDialog,
				() -> ModalDriver.clickLater(actionDialog().resultSubstanceLinker.getButtonPanel(), "Link"))
			.answer(() -> actionDialog().resultSubstanceLinker.linker,
				() -> pick(actionDialog().resultSubstanceLinker, raf));
		// Result: New, choose Activate.
		d.answer(() -> editor.editorDialog,
				() -> ModalDriver.clickLater(actionDialog().resultListEditor.getButtonPanel(), "New"))
			.answer(() -> actionDialog().resultListEditor.typeChooser, () -> {
				ResultTypeChooserDialog chooser = actionDialog().resultListEditor.typeChooser;
				chooser.list.setSelectedValue(ResultType.ACTIVATE, false);
				ModalDriver.click(chooser, "Ok");
			});
		// Nothing is missing, so Close closes without a warning.
		d.answer(() -> editor.editorDialog, () -> ModalDriver.click(editor.editorDialog, "Close"))
			.finish();

		assertEquals(1, GlobalEntityDatabase.instance.getActionList().size());
		Action action = (Action)GlobalEntityDatabase.instance.getActionList().get(0);
		assertEquals("Ras activates Raf", action.getPreferredName());
		assertSame(ras, action.getUpstreamList().get(0));
		assertSame(raf, action.getDownstreamList().get(0));
		assertTrue(action.getResultList().get(0) instanceof Activate);
		// Table columns checked here: 1 lists the initial objects, 2 the resulting objects and 7
		// the result type, each by its display name.
		assertEquals("Ras", editor.getTable().getValueAt(0, 1));
		assertEquals("Raf", editor.getTable().getValueAt(0, 2));
		assertEquals("Activate", editor.getTable().getValueAt(0, 7));
		// The dialog keeps its linked substance after Close: one entry, Ras.
		assertEquals(1, actionDialog().initSubstanceLinker.theList.getModel().getSize());
	}
}
