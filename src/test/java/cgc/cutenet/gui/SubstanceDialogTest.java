/*
 * Builds the complex RasRaf with Ras as its one component, beside a free protein Raf in the global
 * entity database, and drives its SubstanceDialog through a chain of nested modal dialogs with one
 * ModalDriver. Each answer waits for its dialog and then clicks. clickLater is used where the
 * click opens a further modal dialog, so that the answer can return and the driver can wait for
 * the next dialog.
 */
package cgc.cutenet.gui;

import static org.junit.Assert.assertEquals;

import cgc.cutenet.entity.Complex;
import cgc.cutenet.entity.GlobalEntityDatabase;
import cgc.cutenet.entity.Protein;

import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The substance dialog of a complex: its names, its state and its components.
 */
public class SubstanceDialogTest {
	JFrame frame;
	SubstanceDialog dialog;
	Protein ras = new Protein();
	Protein raf = new Protein();
	Complex complex = new Complex();

	@Before
	public void setUp() throws Exception {
		// The global database is shared with other tests, so it is emptied before and after.
		GlobalEntityDatabase.instance.clearAll();
		ras.addName("Ras");
		raf.addName("Raf");
		complex.addName("RasRaf");
		complex.addComponent(ras);
		GlobalEntityDatabase.instance.addActionAgent(ras);
		GlobalEntityDatabase.instance.addActionAgent(raf);
		GlobalEntityDatabase.instance.addActionAgent(complex);
		SwingUtilities.invokeAndWait(() -> {
			frame = new JFrame();
			dialog = new SubstanceDialog(frame);
			// setEntity runs before the dialog shows, so names, state and components are loaded
			// from the complex.
			dialog.setEntity(complex);
		});
	}

	@After
	public void tearDown() throws Exception {
		SwingUtilities.invokeAndWait(() -> frame.dispose());
		GlobalEntityDatabase.instance.clearAll();
	}

	@Test
	public void namesStateAndComponentsOfAComplex() throws Exception {
		SubstanceListLinker components = dialog.componentLinker;
		ModalDriver d = ModalDriver.start(() -> dialog.setVisible(true));
		// State: Edit, then the concentration's Edit, 2.5, Ok, Close.
		d.answer(() -> dialog, () -> {
				assertEquals("RasRaf", dialog.nameListEditor.theList.getModel().getElementAt(0));
				// This click opens the state dialog modally, and a direct doClick would block
				// inside this answer.
				ModalDriver.clickLater(dialog.stateEditor.getButtonPanel(), "Edit");
			})
			.answer(() -> dialog.stateEditor.stateDialog,
				() -> ModalDriver.clickLater(dialog.stateEditor.stateDialog.concEditor.getButtonPanel(), "Edit"))
			.answer(() -> dialog.stateEditor.stateDialog.concEditor.editor, () -> {
				dialog.stateEditor.stateDialog.concEditor.editor.setText("2.5");
				ModalDriver.click(dialog.stateEditor.stateDialog.concEditor.editor, "Ok");
			})
			.answer(() -> dialog.stateEditor.stateDialog,
				() -> ModalDriver.click(dialog.stateEditor.stateDialog, "Close"));
		// Components: link Raf, then unlink Ras (confirmed).
		d.answer(() -> dialog, () -> ModalDriver.clickLater(components.getButtonPanel(), "Link"))
			.answer(() -> components.linker, () -> {
				// The linker rows are taken to follow the global action-agent list. Ras, Raf and
				// RasRaf were added in that order, so Raf's row is 1.
				int row = GlobalEntityDatabase.instance.getActionAgentList().indexOf(raf);
				components.linker.editor.getTable().setRowSelectionInterval(row, row);
				ModalDriver.click(components.linker, "Ok");
			})
			.answer(() -> dialog, () -> {
				// Row 0 is Ras, and the final list holding only Raf shows that this is the one
				// unlinked.
				components.theList.setSelectedIndex(0);
				ModalDriver.clickLater(components.getButtonPanel(), "Unlink");
			})
			.answer(() -> components.deleteConfirm, () -> ModalDriver.click(components.deleteConfirm, "Ok"))
			.answer(() -> dialog, () -> ModalDriver.click(dialog, "Close"))
			.finish();

		// A delta of 0 requires the concentration to be exactly 2.5.
		assertEquals(2.5, complex.getState().getConcentration(), 0);
		// After the dialogs close, the state editor's text field shows the new concentration.
		assertEquals("2.5", dialog.stateEditor.theTextField.getText());
		// toArray lets the component list be compared as a plain List, whatever its own type.
		assertEquals(Arrays.asList(raf), Arrays.asList(complex.getComponentList().toArray()));
		assertEquals("Raf", components.theList.getModel().getElementAt(0));
	}
}
