/*
 * Checks that PreferencesDialog writes its tabs into the static Preferences, where fresh
 * coordinates and view coordinates read them. setUp saves four defaults and tearDown writes them
 * back, because Preferences outlive each test and would leak into later ones. The dialog is shown
 * through ModalDriver, so that the test thread can wait for it while its controls are worked on
 * the event thread. Controls are found by type and position in a depth-first walk of a tab, so the
 * order of components inside a tab decides which control each index reaches.
 */
package cgc.cutenet.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cgc.cutenet.Preferences;
import cgc.cutenet.entity.Lipid;
import cgc.cutenet.entity.Protein;
import cgc.cutenet.graphic.Coordinate;
import cgc.cutenet.graphic.DefaultCoordinateFactory;
import cgc.cutenet.graphic.Double3;
import cgc.cutenet.graphic.Instance;
import cgc.cutenet.graphic.ModelType;
import cgc.cutenet.graphic.ViewCoordinate;
import cgc.cutenet.graphic.ViewProjectionPolicy;
import cgc.cutenet.graphic.WorldType;

import cgc.cutenet.swing.JColorSample;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Option > Preferences: Ok makes the tabs' choices the defaults of new coordinates; Cancel keeps
 * the old ones.
 */
public class PreferencesDialogTest {
	JFrame frame;
	PreferencesDialog dialog;
	ModelType oldType, oldProteinType;
	Double3 oldColor;
	ViewProjectionPolicy oldProjection;

	@Before
	public void setUp() throws Exception {
		oldType = Preferences.model.getDefaultModelType();
		oldProteinType = Preferences.model.getDefaultProteinModelType();
		// The returned Double3 is kept as the colour to restore, since the test sets the default
		// colour to red.
		oldColor = Preferences.model.getDefaultColor(new Double3());
		oldProjection = Preferences.view.getDefaultProjectionPolicy();
		// The owner frame and the dialog are built on the event thread, where Swing components are
		// meant to be made and used.
		SwingUtilities.invokeAndWait(() -> {
			frame = new JFrame();
			dialog = new PreferencesDialog(frame);
		});
	}

	@After
	public void tearDown() throws Exception {
		// Disposing the owner frame also disposes the windows it owns, the dialog among them.
		SwingUtilities.invokeAndWait(() -> frame.dispose());
		Preferences.model.setDefaultModelType(oldType);
		Preferences.model.setDefaultProteinModelType(oldProteinType);
		Preferences.model.setDefaultColor(oldColor);
		Preferences.view.setDefaultProjectionPolicy(oldProjection);
	}

	/**
	 * A coordinate made by the default factory for instance 1 of the entity, so its model type and
	 * colour show which preference defaults a new coordinate receives.
	 */
	Coordinate newCoordinate(cgc.cutenet.entity.Entity entity) {
		return new DefaultCoordinateFactory().createCoordinate(new Instance(entity, 1));
	}

	/** The model tab's combo boxes in their order: all models, proteins, small molecules. */
	JComboBox combo(int index) {
		return find(dialog.modelPanel, JComboBox.class, index);
	}

	/**
	 * Returns the match at position index among all matches under c, so a position beyond the last
	 * match throws IndexOutOfBoundsException.
	 */
	static <T> T find(Container c, Class<T> type, int index) {
		List<T> found = new ArrayList<>();
		collect(c, type, found);
		return found.get(index);
	}

	static <T> void collect(Container c, Class<T> type, List<T> found) {
		for (Component child : c.getComponents()) {
			// A match is still searched inside, so a nested match comes right after its parent,
			// and the whole subtree comes before the next sibling.
			if (type.isInstance(child)) found.add(type.cast(child));
			if (child instanceof Container) collect((Container)child, type, found);
		}
	}

	@Test
	public void okChangesTheDefaultsOfNewCoordinatesAndCancelDoesNot() throws Exception {
		// set() loads the current preferences into the tabs before the dialog shows, and
		// setVisible may block on the event thread until Ok or Cancel.
		ModalDriver.start(() -> { dialog.set(); dialog.setVisible(true); })
			.answer(() -> dialog, () -> {
				combo(0).setSelectedItem(ModelType.box);
				combo(1).setSelectedItem(ModelType.cylinder);
				find(dialog.modelPanel, JColorSample.class, 0).setColor(Color.red);
				ModalDriver.click(dialog.viewPanel, "Perspective");
				JTextField fontSize = find(dialog.captionPanel, JTextField.class, 0);
				// "abc" turns Ok off, and "24" turns it on again so that the Ok click below takes
				// effect.
				fontSize.setText("abc");
				assertFalse("a font size that is not a number turns Ok off", dialog.buttonOk.isEnabled());
				fontSize.setText("24");
				assertTrue(dialog.buttonOk.isEnabled());
				ModalDriver.click(dialog, "Ok");
			})
			.finish();
		// A lipid gets the general model type box, while a protein gets cylinder, so the protein
		// setting wins over the general one for proteins.
		Coordinate lipid = newCoordinate(new Lipid());
		assertSame(ModelType.box, lipid.getModelType());
		assertEquals(new Double3(1, 0, 0), lipid.getColor(new Double3()));
		assertSame(ModelType.cylinder, newCoordinate(new Protein()).getModelType());
		assertSame(ViewProjectionPolicy.perspective, new ViewCoordinate().getProjectionPolicy());

		ModalDriver.start(() -> { dialog.set(); dialog.setVisible(true); })
			.answer(() -> dialog, () -> {
				// The reopened dialog must show box, because set() reloads the stored choice.
				assertSame("the tab shows the current default", ModelType.box, combo(0).getSelectedItem());
				combo(0).setSelectedItem(ModelType.sphere);
				ModalDriver.click(dialog, "Cancel");
			})
			.finish();
		// Cancel discarded the sphere choice, so a new lipid still gets box.
		assertSame(ModelType.box, newCoordinate(new Lipid()).getModelType());
	}

	/** Reloaded, the view and world tabs show the stored choices, whatever was picked before. */
	@Test
	public void reloadedTabsShowTheStoredChoices() throws Exception {
		// The world type is not covered by setUp and tearDown, so this test saves it here and
		// restores it in the finally block.
		WorldType oldWorld = Preferences.world.getDefaultWorldType();
		Preferences.view.setDefaultProjectionPolicy(ViewProjectionPolicy.parallel);
		Preferences.world.setDefaultWorldType(WorldType.world2d);
		try {
			SwingUtilities.invokeAndWait(() -> {
				dialog.set();
				// Clicking Perspective changes only the view tab, and the stored policy stays
				// parallel.
				ModalDriver.click(dialog.viewPanel, "Perspective");
				// The stored world type is changed behind the dialog, so the world tab now shows a
				// stale value.
				Preferences.world.setDefaultWorldType(WorldType.world3d);
				// The second set() reloads both tabs, and the get() calls then write the tabs
				// back. A tab that was not reloaded would store perspective or world2d, so the
				// assertions below catch it.
				dialog.set();
				dialog.viewPanel.get();
				dialog.worldPanel.get();
			});
			assertSame(ViewProjectionPolicy.parallel, Preferences.view.getDefaultProjectionPolicy());
			assertSame(WorldType.world3d, Preferences.world.getDefaultWorldType());
		} finally {
			Preferences.world.setDefaultWorldType(oldWorld);
		}
	}
}
