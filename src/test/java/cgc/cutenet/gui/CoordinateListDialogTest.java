/*
 * Checks the Edit and Hide buttons of the global coordinate table against the selected row. setUp
 * clears GlobalCoordinateDatabase, adds a default coordinate for each of three named proteins and
 * opens a non-modal dialog showing the whole list. tearDown disposes it and clears the database,
 * since the database is a shared instance.
 */
package cgc.cutenet.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import cgc.cutenet.entity.Protein;
import cgc.cutenet.graphic.Coordinate;
import cgc.cutenet.graphic.DefaultCoordinateFactory;
import cgc.cutenet.graphic.GlobalCoordinateDatabase;
import cgc.cutenet.graphic.Instance;

import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Edit > Coordinates: the table of the global coordinates, sorted by a clicked column.
 */
public class CoordinateListDialogTest {
	JFrame frame;
	CoordinateListDialog dialog;
	Coordinate[] coords = new Coordinate[3];

	@Before
	public void setUp() throws Exception {
		GlobalCoordinateDatabase.instance.removeAllCoordinates();
		DefaultCoordinateFactory factory = new DefaultCoordinateFactory();
		String[] names = {"Ras", "Raf", "Mek"};
		for (int i = 0; i < 3; i++) {
			Protein p = new Protein();
			p.addName(names[i]);
			// Each protein gets one instance, numbered 1, and the factory's default coordinate for
			// it; coords keeps them in the row order Ras, Raf, Mek that the lookups below rely on.
			coords[i] = factory.createCoordinate(new Instance(p, 1));
			GlobalCoordinateDatabase.instance.addCoordinate(coords[i]);
		}
		SwingUtilities.invokeAndWait(() -> {
			frame = new JFrame();
			dialog = new CoordinateListDialog(frame, "coordinate", false);
			dialog.showWholeList();
			dialog.setVisible(true);
		});
	}

	@After
	public void tearDown() throws Exception {
		SwingUtilities.invokeAndWait(() -> frame.dispose());
		GlobalCoordinateDatabase.instance.removeAllCoordinates();
	}

	/**
	 * Reads column c of every visible row; column 1 holds the substance names.
	 */
	Object[] column(int c) {
		Object[] values = new Object[dialog.table.getRowCount()];
		for (int row = 0; row < values.length; row++) values[row] = dialog.table.getValueAt(row, c);
		return values;
	}

	@Test
	public void editsAndHidesTheSelectedRow() throws Exception {
		// Edit and Hide act on the coordinate shown in the selected row.
		SwingUtilities.invokeAndWait(() -> {
			dialog.table.setRowSelectionInterval(1, 1);
			dialog.buttonEdit.doClick(0);
		});
		// Edit registers its editor in coordEditors under the edited coordinate, so selected row 1
		// must map to coords[1], Raf.
		CoordinateDialog editor = (CoordinateDialog)dialog.coordEditors.get(coords[1]);
		assertNotNull("editor of Raf", editor);
		assertEquals("Raf", editor.getTitle());
		SwingUtilities.invokeAndWait(() -> {
			editor.dispose();
			dialog.table.setRowSelectionInterval(0, 0);
			dialog.buttonHide.doClick(0);
		});
		assertEquals(Arrays.asList("Raf", "Mek"), Arrays.asList(column(1)));
		// Hide only drops the row from the table: the database still holds all three coordinates.
		assertEquals(3, GlobalCoordinateDatabase.instance.getCoordinateList().size());
	}
}
