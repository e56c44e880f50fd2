/*
 * Specialises the coordinate-cluster dialog to change every action at once through Cutenet. The
 * model list offers only the four arrow types, and the model, rotation and scale buttons are
 * disabled and hidden. When applying, it pauses rendering and applies each property group whose
 * toggle is selected (colour, model parameters and visibility) to all actions. It then restarts
 * rendering.
 */
package cgc.cutenet.gui;

import cgc.cutenet.Cutenet;
import cgc.cutenet.graphic.Double3;
import cgc.cutenet.graphic.ModelParameter;
import cgc.cutenet.graphic.ModelParameterFactory;
import cgc.cutenet.graphic.ModelType;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ItemEvent;

public class ActionClusterDialog extends CoordinateClusterDialog {

    public ActionClusterDialog(Frame f, Cutenet cn) {
	super(f, cn);

	comboModel.setEnabled(true);

	buttonModel.setEnabled(false);
	buttonRotation.setEnabled(false);
	buttonScale.setEnabled(false);

	buttonModel.setVisible(false);
	buttonRotation.setVisible(false);
	buttonScale.setVisible(false);
    }

    void initModelTypes() {
	comboModel.removeAllItems();
	comboModel.addItem(ModelType.conearrow);
	comboModel.addItem(ModelType.diskarrow);
	comboModel.addItem(ModelType.ovalarrow);
	comboModel.addItem(ModelType.bluntarrow);
	comboModel.setSelectedIndex(0);
    }

    void updateAllCoordinates() {
	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	cutenet.stopRendering();

	if(buttonColor.isSelected()) {
	    Color colorNew = colorSample.getColor();
	    // getRGBColorComponents returns three floats in the range 0 to 1 and drops alpha; these
	    // become the Double3 colour.
	    float rgb[] = colorNew.getRGBColorComponents(null);
	    Double3 c = new Double3(rgb[0], rgb[1], rgb[2]);

	    cutenet.setColorAllActions(c);
	    color = colorNew;
	}

	if(buttonParameters.isSelected()) {
	    ModelType modelNew = (ModelType)comboModel.getSelectedItem();
	    ModelParameter paramNew = ModelParameterFactory.create(modelNew);

	    // Editors are looked up by model name. If none is registered, the freshly created default
	    // parameters are applied unchanged.
	    ModelParameterEditor editor = (ModelParameterEditor)(editors.get(modelNew.getName()));

	    if(editor != null) {
		editor.get(paramNew);
	    }

	    cutenet.setModelParameterAllActions(modelNew, paramNew);
	}

	if(buttonVisible.isSelected()) {
	    boolean visibleNew = checkVisible.isSelected();
	    cutenet.setVisibleAllActions(visibleNew);
	}

	cutenet.startRendering();
	setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    void buttonParameters_itemStateChanged(ItemEvent e) {
	boolean selected = buttonParameters.isSelected();
	// Order matters here: the whole editors are enabled or disabled first, and their length fields
	// are disabled afterwards, so the length fields end up disabled whatever the editors'
	// setEnabled did to them.
	coneArrowEditor.setEnabled(selected);
	diskArrowEditor.setEnabled(selected);
	ovalArrowEditor.setEnabled(selected);
	bluntArrowEditor.setEnabled(selected);

	// the length stays locked for actions
	coneArrowEditor.textLength.setEnabled(false);
	diskArrowEditor.textLength.setEnabled(false);
	ovalArrowEditor.textLength.setEnabled(false);
	bluntArrowEditor.textLength.setEnabled(false);
    }

}
