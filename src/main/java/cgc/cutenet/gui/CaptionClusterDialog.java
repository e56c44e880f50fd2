/*
 * Edits caption attributes for every caption at once through a Cutenet instance, reusing the
 * single-caption editors of CaptionDialog. A blank Caption serves as a scratch model so the
 * editors have values to show and a TextParameter to write into. One checkbox per attribute group
 * decides both which editor fields are enabled and which attributes updateAllCaptions sends to
 * Cutenet; unticked groups are left alone. Ok and Apply both apply, and Ok and Cancel hide the
 * dialog rather than disposing it.
 */
package cgc.cutenet.gui;

import cgc.cutenet.Cutenet;
import cgc.cutenet.graphic.Caption;
import cgc.cutenet.graphic.Double1;
import cgc.cutenet.graphic.Double3;
import cgc.cutenet.graphic.TextParameter;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class CaptionClusterDialog extends CaptionDialog {

  /**
   * Assigned only after super() returns; jbInit runs from the base constructor before that, so
   * jbInit must not use it.
   */
  Cutenet cutenet;

  /**
   * These fields have no initializers, so the values jbInit assigns while the base constructor
   * runs are not reset when this class's own field initialization follows; adding an initializer
   * here would overwrite them.
   */
  JPanel panelSelector;
  JCheckBox buttonPosition;
  JCheckBox buttonScale;
  JCheckBox buttonVisible;
  JCheckBox buttonFont;
  JCheckBox buttonColor;

  public CaptionClusterDialog(
    Frame    frame,
    Cutenet cutenet
  ) {
    super(frame, "Captions Attributes", true);
    this.cutenet = cutenet;

    setCaption(new Caption());
    // updateAllCaptions never sends caption text, so the text field is disabled.
    parameterEditor.textText.setEnabled(false);

    // doRefresh is empty in this class, so Refresh has nothing to do.
    buttonRefresh.setEnabled(false);

    // Select and then deselect so the item listeners fire and disable the editors.
    buttonPosition.setSelected(true);
    buttonScale.setSelected(true);
    buttonVisible.setSelected(true);
    buttonFont.setSelected(true);
    buttonColor.setSelected(true);

    // Ending deselected means no attribute group is applied until the user ticks one.
    buttonPosition.setSelected(false);
    buttonScale.setSelected(false);
    buttonVisible.setSelected(false);
    buttonFont.setSelected(false);
    buttonColor.setSelected(false);
  }
  
  void jbInit() throws Exception {
    // The base layout must exist first, since the selector panel is added to its panelCenter.
    super.jbInit();

    panelSelector = new JPanel();
    buttonPosition = new JCheckBox("Position");
    buttonScale = new JCheckBox("Scale");
    buttonVisible = new JCheckBox("Visible");
    buttonFont = new JCheckBox("Font");
    buttonColor = new JCheckBox("Color");

    buttonPosition.addItemListener(new ItemListener() { public void itemStateChanged(ItemEvent e) { buttonPosition_itemStateChanged(e); } });
    buttonScale.addItemListener(new ItemListener() { public void itemStateChanged(ItemEvent e) { buttonScale_itemStateChanged(e); } });
    buttonVisible.addItemListener(new ItemListener() { public void itemStateChanged(ItemEvent e) { buttonVisible_itemStateChanged(e); } });
    buttonFont.addItemListener(new ItemListener() { public void itemStateChanged(ItemEvent e) { buttonFont_itemStateChanged(e); } });
    buttonColor.addItemListener(new ItemListener() { public void itemStateChanged(ItemEvent e) { buttonColor_itemStateChanged(e); } });

    panelSelector.add(buttonPosition, null);
    panelSelector.add(buttonScale, null);
    panelSelector.add(buttonVisible, null);
    panelSelector.add(buttonFont, null);
    panelSelector.add(buttonColor, null);

    panelCenter.add(panelSelector);
  }

  /**
   * Hides instead of disposing and leaves result unset, so the same dialog can be shown again.
   */
  protected void doOk() {
    updateAllCaptions();
    setVisible(false);
  }

  protected void doCancel() {
    setVisible(false);
  }

  protected void doRefresh() {
  }
  
  protected void doApply() {
    updateAllCaptions();
  }
  
  /**
   * Rendering is paused around the whole batch of updates and resumed at the end, with a wait
   * cursor shown meanwhile.
   */
  protected void updateAllCaptions() {
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));    
    cutenet.stopRendering();
    if(buttonScale.isSelected()) {
      Double1 scaleNew = transformEditor.getScale(new Double1());
      cutenet.setScaleAllCaptions(scaleNew);
      // Keeps the inherited scale in step with the value last applied.
      scale.copyFrom(scaleNew);
    }
    if(buttonPosition.isSelected()) {
      Double3 positionNew = transformEditor.getPosition(new Double3());
      cutenet.setPositionAllCaptions(positionNew);
      position.copyFrom(positionNew);
    }
    TextParameter param = caption.getTextParameter();
    // Copies the editor's font and colour settings into the scratch caption's TextParameter, from
    // which the colour and font below are read.
    parameterEditor.get(param);

    if(buttonColor.isSelected()){
      Double3 color = param.getColor(new Double3());
      cutenet.setColorAllCaptions(color);
    }
    if(buttonFont.isSelected()){
      String name = param.getFontName();
      int size = param.getFontSize();
      int style = param.getFontStyle();
      // Argument order here is name, style, size, unlike the getter order above.
      cutenet.setFontAllCaptions(name, style, size);
    }
    
    if(buttonVisible.isSelected()) {
      boolean visibleNew = checkVisible.isSelected();
      cutenet.setVisibleAllCaptions(visibleNew);
    }

    cutenet.startRendering();
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }
  
  void buttonPosition_itemStateChanged(ItemEvent e) {
    boolean selected = buttonPosition.isSelected();
    transformEditor.textPositionX.setEnabled(selected);
    transformEditor.textPositionY.setEnabled(selected);
    transformEditor.textPositionZ.setEnabled(selected);
  }

  void buttonScale_itemStateChanged(ItemEvent e) {
    boolean selected = buttonScale.isSelected();
    transformEditor.textScale.setEnabled(selected);
  }

  void buttonVisible_itemStateChanged(ItemEvent e) {
    boolean selected = buttonVisible.isSelected();
    checkVisible.setEnabled(selected);
  }

  void buttonFont_itemStateChanged(ItemEvent e) {
    boolean selected = buttonFont.isSelected();
    parameterEditor.comboFontFamily.setEnabled(selected);
    parameterEditor.checkFontBold.setEnabled(selected);
    parameterEditor.checkFontItalic.setEnabled(selected);
    parameterEditor.textFontSize.setEnabled(selected);
  }

  void buttonColor_itemStateChanged(ItemEvent e) {
    boolean selected = buttonColor.isSelected();
    parameterEditor.buttonColor.setEnabled(selected);
  }

}
