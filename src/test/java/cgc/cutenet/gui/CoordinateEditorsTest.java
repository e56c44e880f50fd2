/*
 * Fills the view, scene, background and canvas editors with values on the event thread, then
 * checks that each value landed in the coordinate object the editor was given by set. All GUI work
 * sits in one invokeAndWait, so the assertions run only after every Apply or Ok click has been
 * handled. The finally block disposes the frames even if an assertion inside it fails.
 */
package cgc.cutenet.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import cgc.cutenet.graphic.BackgroundCoordinate;
import cgc.cutenet.graphic.CanvasCoordinate;
import cgc.cutenet.graphic.Double3;
import cgc.cutenet.graphic.SceneCoordinate;
import cgc.cutenet.graphic.ViewCoordinate;
import cgc.cutenet.graphic.ViewProjectionPolicy;

import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Edit > View, Scene, Background and the canvas size: each editor writes its fields into the
 * coordinate it was given.
 */
public class CoordinateEditorsTest {

	@Test
	public void viewSceneBackgroundAndCanvasEditorsWriteTheirCoordinates() throws Exception {
		ViewCoordinate view = new ViewCoordinate();
		SceneCoordinate scene = new SceneCoordinate();
		BackgroundCoordinate background = new BackgroundCoordinate();
		CanvasCoordinate canvas = new CanvasCoordinate();
		SwingUtilities.invokeAndWait(() -> {
			JFrame owner = new JFrame();
			ViewCoordinateFrame viewFrame = new ViewCoordinateFrame();
			SceneCoordinateFrame sceneFrame = new SceneCoordinateFrame();
			BackgroundCoordinateFrame backgroundFrame = new BackgroundCoordinateFrame();
			CanvasCoordinateDialog canvasDialog = new CanvasCoordinateDialog(owner);
			try {
				viewFrame.set(view);
				viewFrame.setVisible(true);
				viewFrame.editor.transformEditor.textPositionZ.setText("12.5");
				viewFrame.editor.buttonProjectionPerspective.setSelected(true);
				// Apply writes the fields without closing, unlike the scene's Ok below.
				viewFrame.buttonApply.doClick(0);

				sceneFrame.set(scene);
				sceneFrame.setVisible(true);
				sceneFrame.transformEditor.textScale.setText("2");
				sceneFrame.transformEditor.textPositionX.setText("-1");
				sceneFrame.buttonOk.doClick(0);
				assertFalse("Ok closes", sceneFrame.isVisible());

				backgroundFrame.set(background);
				// The color sample holds an AWT color, while the coordinate keeps components from
				// 0 to 1: Color.blue (0, 0, 255) is expected back as (0, 0, 1).
				backgroundFrame.colorSample.setColor(Color.blue);
				backgroundFrame.buttonApply.doClick(0);

				canvasDialog.set(canvas);
				canvasDialog.textWidth.setText("640");
				canvasDialog.textHeight.setText("480");
				canvasDialog.buttonApply.doClick(0);
			} finally {
				viewFrame.dispose();
				sceneFrame.dispose();
				backgroundFrame.dispose();
				owner.dispose();
			}
		});
		// A delta of 0 demands exact values; the texts 12.5, 2 and -1 parse without rounding.
		assertEquals(12.5, view.getPosition(new Double3()).z, 0);
		assertSame(ViewProjectionPolicy.perspective, view.getProjectionPolicy());
		assertEquals(2, scene.getScale(), 0);
		assertEquals(-1, scene.getPosition(new Double3()).x, 0);
		assertEquals(new Double3(0, 0, 1), background.getColor(new Double3()));
		assertEquals(640, canvas.getWidth());
		assertEquals(480, canvas.getHeight());
	}
}
