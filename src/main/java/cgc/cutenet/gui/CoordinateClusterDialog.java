/*
 * Modal dialog built on CoordinateDialog that writes one set of values to all substances at once.
 * A row of checkboxes chooses which of scale, rotation, visibility, color, model and model
 * parameters are written, and each checkbox's item listener enables only the inherited fields it
 * governs. Position fields, refresh and caption controls are disabled, and the caption and
 * components panels are removed. OK and Apply both run updateAllCoordinates, which pauses
 * rendering on cutenet, pushes each checked property through its all-substances setter, then
 * resumes rendering; Cancel only hides with result 0.
 */
package cgc.cutenet.gui;

import cgc.cutenet.Cutenet;
import cgc.cutenet.graphic.Double1;
import cgc.cutenet.graphic.Double3;
import cgc.cutenet.graphic.Double4;
import cgc.cutenet.graphic.ModelParameter;
import cgc.cutenet.graphic.ModelParameterFactory;
import cgc.cutenet.graphic.ModelType;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class CoordinateClusterDialog extends CoordinateDialog
{
	Cutenet cutenet;
	JPanel panelSelector;
	JCheckBox buttonScale;
	JCheckBox buttonRotation;
	JCheckBox buttonVisible;
	JCheckBox buttonColor;
	JCheckBox buttonModel;
	JCheckBox buttonParameters;

	/**
	 * The checkboxes used below are created in the overridden jbInit; they have no field
	 * initializers, so Java's field initialization after super does not reset them to null.
	 */
	public CoordinateClusterDialog(Frame f, Cutenet cutenet) {
		super(f, "Coordinates", true);
		this.cutenet = cutenet;

		buttonRefresh.setEnabled(false);
		buttonCaptionCreate.setEnabled(false);
		buttonCaptionDelete.setEnabled(false);
		buttonCaptionEdit.setEnabled(false);
		transformEditor.textPositionX.setEnabled(false);
		transformEditor.textPositionY.setEnabled(false);
		transformEditor.textPositionZ.setEnabled(false);

		// toggle on and off so the item listeners disable the matching fields
		buttonScale.setSelected(true);
		buttonRotation.setSelected(true);
		buttonVisible.setSelected(true);
		buttonColor.setSelected(true);
		buttonModel.setSelected(true);
		buttonParameters.setSelected(true);

		// Selecting first is needed because setSelected(false) on a box that is already unselected
		// fires no item event, so the fields would stay enabled.
		buttonScale.setSelected(false);
		buttonRotation.setSelected(false);
		buttonVisible.setSelected(false);
		buttonColor.setSelected(false);
		buttonModel.setSelected(false);
		buttonParameters.setSelected(false);
		
		// Captions and per-component data do not apply when every substance is changed together.
		panelCenter.remove(panelCaption);
		panelCenter.remove(panelComponents);
	}
	
	@Override
	protected void jbInit() throws Exception
	{
		super.jbInit();
		
		panelSelector = new JPanel();
		buttonScale = new JCheckBox("Scale");
		buttonRotation = new JCheckBox("Rotation");
		buttonVisible = new JCheckBox("Visible");
		buttonColor = new JCheckBox("Color");
		buttonModel = new JCheckBox("Model");
		buttonParameters = new JCheckBox("Parameters");
		
		buttonScale.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				buttonScale_itemStateChanged(e);
			}
		});
		buttonRotation.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				buttonRotation_itemStateChanged(e);
			}
		});
		buttonVisible.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				buttonVisible_itemStateChanged(e);
			}
		});
		buttonColor.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				buttonColor_itemStateChanged(e);
			}
		});
		buttonModel.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				buttonModel_itemStateChanged(e);
			}
		});
		buttonParameters.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				buttonParameters_itemStateChanged(e);
			}
		});

		panelSelector.add(buttonScale);
		panelSelector.add(buttonRotation);
		panelSelector.add(buttonVisible);
		panelSelector.add(buttonColor);
		panelSelector.add(buttonModel);
		panelSelector.add(buttonParameters);
		
		panelCenter.add(panelSelector);
	}
	
	/**
	 * Only hides the dialog; values already pushed by an earlier Apply remain in effect.
	 */
	void doCancel()
	{
		result = 0;
		setVisible(false);
	}

	void doOk() {
		updateAllCoordinates();
		result = 1;
		setVisible(false);
	}

	void doApply() {
		updateAllCoordinates();
	}

	/**
	 * Left empty because the refresh button is disabled in the constructor.
	 */
	void doRefresh() {
	}
	
	void updateAllCoordinates() {
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// Rendering is paused for the whole batch and restarted at the end.
		cutenet.stopRendering();
		
		if (buttonScale.isSelected()) {
			Double1 scaleNew = transformEditor.getScale(new Double1());
			cutenet.setScaleAllSubstances(scaleNew);
			// The applied value is also stored in the inherited scale field; rotation and color
			// below are kept the same way.
			scale.copyFrom(scaleNew);
		}
		
		if (buttonRotation.isSelected()) {
			Double4 rotationNew = transformEditor.getRotation(new Double4());
			cutenet.setRotationAllSubstances(rotationNew);
			rotation.copyFrom(rotationNew);
		}
		
		if (buttonColor.isSelected()) {
			Color colorNew = colorSample.getColor();
			// Passing null makes getRGBColorComponents allocate the array; each component is in
			// 0..1, so Color(255, 0, 0) gives 1.0, 0.0, 0.0.
			float[] rgb = colorNew.getRGBColorComponents(null);
			Double3 c = new Double3(rgb[0], rgb[1], rgb[2]);
			cutenet.setColorAllSubstances(c);
			color = colorNew;
		}
		
		if (buttonModel.isSelected() ) {
			ModelType modelNew = (ModelType)comboModel.getSelectedItem();
			// A fresh parameter of the chosen type is filled from the editor registered under the
			// type's name; with no such editor the factory defaults are sent. With both Model and
			// Parameters checked, the same values are built and sent twice, model first.
			ModelParameter paramNew = ModelParameterFactory.create(modelNew);
			ModelParameterEditor editor = (ModelParameterEditor)editors.get(modelNew.getName());
			if (editor != null) editor.get(paramNew);
			cutenet.setModelAllSubstances(modelNew, paramNew);
		}
		
		if (buttonParameters.isSelected() ) {
			ModelType modelNew = (ModelType)comboModel.getSelectedItem();
			ModelParameter paramNew = ModelParameterFactory.create(modelNew);
			ModelParameterEditor editor = (ModelParameterEditor)editors.get(modelNew.getName());
			if (editor != null) editor.get(paramNew);
			cutenet.setModelParameterAllSubstances(modelNew, paramNew);

		}
		
		// Visibility is applied last, from the inherited visible checkbox.
		if (buttonVisible.isSelected()) {
			boolean visibleNew = checkVisible.isSelected();
			cutenet.setVisibleAllSubstances(visibleNew);
		}
		
		cutenet.startRendering();
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
	
	void buttonScale_itemStateChanged(ItemEvent e) {
		boolean selected = buttonScale.isSelected();
		transformEditor.textScale.setEnabled(selected);
	}


	void buttonRotation_itemStateChanged(ItemEvent e) {
		boolean selected = buttonRotation.isSelected();
		transformEditor.textRotationX.setEnabled(selected);
		transformEditor.textRotationY.setEnabled(selected);
		transformEditor.textRotationZ.setEnabled(selected);
		transformEditor.textRotationAngle.setEnabled(selected);
	}

	void buttonVisible_itemStateChanged(ItemEvent e) {
		boolean selected = buttonVisible.isSelected();
		checkVisible.setEnabled(selected);
	}

	void buttonColor_itemStateChanged(ItemEvent e) {
		boolean selected = buttonColor.isSelected();
		// super is needed because this class's checkbox shadows the inherited color button of the
		// same name.
		super.buttonColor.setEnabled(selected);
	}

	void buttonModel_itemStateChanged(ItemEvent e) {
		boolean selected = buttonModel.isSelected();
		boolean paramSelected = buttonParameters.isSelected();
		// The combo stays enabled while either Model or Parameters is checked, since both read the
		// selected type.
		comboModel.setEnabled(selected || paramSelected);
	}

	void buttonParameters_itemStateChanged(ItemEvent e) {
		boolean selected = buttonParameters.isSelected();
		boolean modelSelected = buttonModel.isSelected();
		comboModel.setEnabled(selected || modelSelected);
		// Only the editor shown for the current type is enabled or disabled here.
		ModelParameterEditor editor = getCurrentParameterEditor();
		if (editor != null) editor.setEnabled(selected);
	}
}
