/*
 * Tests the instance and action instance list dialogs against the global entity and instance
 * databases, which setUp and tearDown clear and then fill with the proteins Ras and Raf and an
 * activation from Ras to Raf. Modal dialogs are driven by ModalDriver chains: start runs the click
 * that opens the first dialog, and each answer names the dialog expected next and the steps taken
 * in it, in the order they open. pick selects an entity's row in a select-mode list dialog and
 * presses Ok.
 */
package cgc.cutenet.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import cgc.cutenet.entity.Action;
import cgc.cutenet.entity.GlobalEntityDatabase;
import cgc.cutenet.entity.Protein;
import cgc.cutenet.graphic.ActionInstance;
import cgc.cutenet.graphic.GlobalInstanceDatabase;
import cgc.cutenet.graphic.Instance;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Edit > Instances: new substance and action instances, picked from the entity lists, and the
 * slot linkers of an action instance.
 */
public class InstanceListDialogTest {
	JFrame frame;
	Protein ras = new Protein();
	Protein raf = new Protein();
	Action action = new Action();

	@Before
	public void setUp() throws Exception {
		// The databases are global singletons, so they are cleared before filling too, in case an
		// earlier test left entries.
		clear();
		ras.addName("Ras");
		raf.addName("Raf");
		action.addName("activation");
		action.addUpstream(ras);
		action.addDownstream(raf);
		GlobalEntityDatabase.instance.addActionAgent(ras);
		GlobalEntityDatabase.instance.addActionAgent(raf);
		GlobalEntityDatabase.instance.addAction(action);
		// The JFrame only owns the dialogs; it is never shown.
		SwingUtilities.invokeAndWait(() -> frame = new JFrame());
	}

	@After
	public void tearDown() throws Exception {
		SwingUtilities.invokeAndWait(() -> frame.dispose());
		clear();
	}

	void clear() {
		GlobalInstanceDatabase.instance.removeAllActionInstance();
		GlobalInstanceDatabase.instance.removeAllActionAgentInstance();
		GlobalEntityDatabase.instance.clearAll();
	}

	/** Selects the row of entity in a list dialog in select mode and presses Ok. */
	static void pick(AbstractEntityListDialog d, Object entity) {
		// The row is the entity's index in the editor's list, so table rows must follow that
		// list's order.
		int row = d.editor.entities.indexOf(entity);
		d.editor.getTable().setRowSelectionInterval(row, row);
		ModalDriver.click(d, "Ok");
	}

	@Test
	public void newSubstanceInstance() throws Exception {
		// One-element arrays let the lambdas assign dialogs built on the event thread.
		SubstanceListDialog[] selecter = new SubstanceListDialog[1];
		InstanceListDialog[] dialog = new InstanceListDialog[1];
		SwingUtilities.invokeAndWait(() -> {
			selecter[0] = new SubstanceListDialog(frame, "substances", true);
			selecter[0].setEntities(GlobalEntityDatabase.instance.getActionAgentList());
			dialog[0] = new InstanceListDialog(frame, "instances", true);
			dialog[0].setEntitySelecter(selecter[0]);
			dialog[0].setEntities(GlobalInstanceDatabase.instance.getActionAgentInstanceList());
		});
		// Raf's concentration is 1.5 before New, so the new instance's dialog must show it as the
		// starting value.
		raf.getState().setConcentration(1.5);
		AbstractEntityListEditor editor = dialog[0].editor;
		InstanceDialog[] id = new InstanceDialog[1];
		ModalDriver.start(() -> editor.getButtonNew().doClick(0))
			.answer(() -> selecter[0], () -> pick(selecter[0], raf))
			.answer(() -> editor.editorDialog, () -> {
				id[0] = (InstanceDialog)editor.editorDialog;
				assertEquals("1", id[0].textId.getText());
				assertEquals("1.5", id[0].stateEditor.theTextField.getText());
				// clickLater, since Edit opens another modal dialog that the next answer drives.
				ModalDriver.clickLater(id[0].stateEditor.getButtonPanel(), "Edit");
			})
			.answer(() -> id[0].stateEditor.stateDialog, () ->
				ModalDriver.clickLater(id[0].stateEditor.stateDialog.concEditor.getButtonPanel(), "Edit"))
			.answer(() -> id[0].stateEditor.stateDialog.concEditor.editor, () -> {
				id[0].stateEditor.stateDialog.concEditor.editor.setText("2.5");
				ModalDriver.click(id[0].stateEditor.stateDialog.concEditor.editor, "Ok");
			})
			.answer(() -> id[0].stateEditor.stateDialog, () -> ModalDriver.click(id[0].stateEditor.stateDialog, "Close"))
			.answer(() -> id[0], () -> ModalDriver.click(id[0], "Close"))
			.finish();
		Instance[] instances = GlobalInstanceDatabase.instance.getActionAgentInstances(raf);
		assertEquals(1, instances.length);
		assertEquals("Raf", editor.getTable().getValueAt(0, 1));
		// Column 1 shows the entity's name and column 2 the instance number, 1 here.
		assertEquals(Integer.valueOf(1), editor.getTable().getValueAt(0, 2));
		// the edit is the instance's own: the entity keeps its concentration
		assertEquals(2.5, instances[0].getState().getConcentration(), 0);
		assertEquals(1.5, raf.getState().getConcentration(), 0);
		SwingUtilities.invokeAndWait(() -> id[0].setEntity(instances[0]));
		// Reloading the dialog with the instance shows the instance's own 2.5.
		assertEquals("2.5", id[0].stateEditor.theTextField.getText());
	}

	@Test
	public void newActionInstanceLinkedToItsUpstreamInstance() throws Exception {
		// The Ras instance exists before the action instance, so the linker has something to pick.
		Instance rasInstance = new Instance(ras);
		GlobalInstanceDatabase.instance.addNewActionAgentInstance(rasInstance);
		ActionListDialog[] selecter = new ActionListDialog[1];
		ActionInstanceListDialog[] dialog = new ActionInstanceListDialog[1];
		SwingUtilities.invokeAndWait(() -> {
			selecter[0] = new ActionListDialog(frame, "actions", true);
			selecter[0].setEntities(GlobalEntityDatabase.instance.getActionList());
			dialog[0] = new ActionInstanceListDialog(frame, "action instances", true);
			dialog[0].setEntitySelecter(selecter[0]);
			dialog[0].setEntities(GlobalInstanceDatabase.instance.getActionInstanceList());
		});
		AbstractEntityListEditor editor = dialog[0].editor;
		ActionInstanceDialog[] aid = new ActionInstanceDialog[1];
		ModalDriver.start(() -> editor.getButtonNew().doClick(0))
			.answer(() -> selecter[0], () -> pick(selecter[0], action))
			// Link the upstream slot (Ras) to the Ras instance.
			.answer(() -> editor.editorDialog, () -> {
				aid[0] = (ActionInstanceDialog)editor.editorDialog;
				assertEquals("Ras : (not linked)", aid[0].upstreamLinker.theList.getModel().getElementAt(0));
				aid[0].upstreamLinker.theList.setSelectedIndex(0);
				ModalDriver.clickLater(aid[0].upstreamLinker.getButtonPanel(), "Link");
			})
			.answer(() -> aid[0].upstreamLinker.linker, () -> pick(aid[0].upstreamLinker.linker, rasInstance))
			.answer(() -> aid[0], () -> {
				assertEquals("Ras : Ras.01", aid[0].upstreamLinker.theList.getModel().getElementAt(0));
				ModalDriver.click(aid[0], "Close");
			})
			.finish();
		assertEquals(1, GlobalInstanceDatabase.instance.getActionInstances().length);
		ActionInstance instance = (ActionInstance)GlobalInstanceDatabase.instance.getActionInstances()[0];
		assertSame(action, instance.getEntity());
		assertSame(rasInstance, instance.getFirstUpstreamActionAgent());
		// Column 3 shows the instance linked to the upstream slot.
		assertEquals("Ras.01", editor.getTable().getValueAt(0, 3));

		// Unlink, confirmed, empties the slot.
		ModalDriver.start(() -> {
				// Reopens the same action instance dialog on the new instance to edit its link.
				aid[0].setEntity(instance);
				aid[0].setVisible(true);
			})
			.answer(() -> aid[0], () -> {
				aid[0].upstreamLinker.theList.setSelectedIndex(0);
				ModalDriver.clickLater(aid[0].upstreamLinker.getButtonPanel(), "Unlink");
			})
			.answer(() -> aid[0].upstreamLinker.deleteConfirm,
				() -> ModalDriver.click(aid[0].upstreamLinker.deleteConfirm, "Ok"))
			.answer(() -> aid[0], () -> ModalDriver.click(aid[0], "Close"))
			.finish();
		// The confirmed Unlink leaves the upstream slot empty.
		assertNull(instance.getFirstUpstreamActionAgent());
	}
}
