/*
 * Edits one Caption's position, scale, visibility and text parameters in a dialog, and keeps the
 * transform fields in step with later changes to that caption. setCaption loads the caption's
 * values into cached scale and position objects and into the editors, then subscribes the dialog
 * as a CaptionListener. A StateMaster hears both embedded editors and enables Ok and Apply only
 * while both report valid input. Ok and Apply write back through getCaption, which touches scale
 * and position only when they differ from the cached values; Ok and Cancel also unsubscribe,
 * record result and dispose.
 */
package cgc.cutenet.gui;

import cgc.cutenet.awt.FlexGridLayout;
import cgc.cutenet.graphic.Caption;
import cgc.cutenet.graphic.Double1;
import cgc.cutenet.graphic.Double3;
import cgc.cutenet.graphic.TextParameter;
import cgc.cutenet.graphic.event.CaptionEvent;
import cgc.cutenet.graphic.event.CaptionListener;
import cgc.cutenet.util.event.Event;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class CaptionDialog extends JDialog implements CaptionListener {

  public final static int CANCEL = 0;
  public final static int OK     = 1;

  /**
   * Stays CANCEL unless doOk runs, so closing the window or pressing Cancel both report CANCEL
   * through getResult.
   */
  int result = CANCEL;

  Caption caption = null;

  /**
   * Last values read from or written to the caption; getCaption compares the editors against these
   * to decide whether anything changed.
   */
  Double1 scale = new Double1();
  Double3 position = new Double3();

  /**
   * Tracks the two editors' validity separately and combines them, so a valid transform cannot
   * enable the buttons while the text parameters are invalid, or the other way round.
   */
  class StateMaster implements TransformEditor.TransformEditorListener, ModelParameterEditor.ModelParameterEditorListener {
    boolean transformOk = false;
    boolean parameterOk = false;
    protected void checkTransformEditor(){
      // Asks the transform editor to refresh its own state before reading canBeOk.
      transformEditor.stateUpdate();
      transformOk = transformEditor.canBeOk();
    }
    protected void checkParameterEditor(){
      parameterOk = parameterEditor.canBeOk();
    }
    public void transformChanged(TransformEditor.TransformEditorEvent e) {
      transformOk = transformEditor.canBeOk();
      update();
    }
    public void modelParameterChanged(ModelParameterEditor.ModelParameterEditorEvent e) {
      parameterOk = parameterEditor.canBeOk();
      update();
    }
    public void update() {
      boolean ok = transformOk && parameterOk;
      buttonOk.setEnabled(ok);
      buttonApply.setEnabled(ok);
    }
    /**
     * Polls both editors directly instead of waiting for their listener events; setCaption uses it
     * after filling the editors.
     */
    public void forceUpdate() {
      checkTransformEditor();
      checkParameterEditor();
      update();
    }
  }

  JPanel panelRoot = new JPanel();
  BorderLayout layoutRoot = new BorderLayout();
  JPanel panelSouth = new JPanel();
  JButton buttonCancel = new JButton();
  JButton buttonOk = new JButton();
  JButton buttonApply = new JButton();
  JPanel panelCenter = new JPanel();
  TransformEditor transformEditor = new TransformEditor();
  StateMaster stateMaster = new StateMaster();
  JButton buttonRefresh = new JButton();
  FlexGridLayout layoutCenter = new FlexGridLayout();
  Border borderTransform;
  TitledBorder titledBorderTransform;
  JPanel panelAppearance = new JPanel();
  Border borderAppearance;
  TitledBorder titledBorderAppearance;
  FlexGridLayout layoutAppearance = new FlexGridLayout();
  JPanel panelAppearLeft = new JPanel();
  FlexGridLayout layoutAppearLeft = new FlexGridLayout();
  JPanel panelVisible = new JPanel();
  Border borderModelParameter;
  TitledBorder titledBorderModelParameter;
  Border borderVisible;
  TitledBorder titledBorderVisible;
  JCheckBox checkVisible = new JCheckBox();
  FlexGridLayout layoutVisible = new FlexGridLayout();
  TextParameterEditor parameterEditor = new TextParameterEditor();

  public CaptionDialog(
    Frame frame,
    String title,
    boolean modal
  ) {
    super(frame, title, modal);
    try {
      jbInit();
      // If jbInit throws, pack is skipped and the trace is only printed.
      pack();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  public CaptionDialog() {
    // No owner, an empty title and not modal.
    this(null, "", false);
  }

  public int getResult() { return result; }

  public void setCaption(Caption caption) {
    
    // getScale and getPosition fill the cached objects passed to them, and the editors are then
    // shown those same values.
    caption.getScale(scale);
    caption.getPosition(position);
    
    transformEditor.setScale(scale);
    transformEditor.setPosition(position);
    
    boolean visible = caption.isVisible();
    checkVisible.setSelected(visible);
    
    parameterEditor.set(caption.getModelParameter());
    
    // The listener is added last, after the field is set, so no caption event reaches
    // captionChanged before caption is assigned.
    this.caption = caption;
    caption.addCaptionListener(this);

    // Without this, Ok and Apply would keep the state they had before the editors were filled.
    stateMaster.forceUpdate();
  }

  /**
   * The parameter shadows the field; doOk and doApply pass the field. Example: if the cached scale
   * is 1.0 and the editor still reads 1.0, setScale is skipped, so a position edit alone sends
   * only setPosition.
   */
  protected void getCaption(Caption caption) {
    
    Double1 scaleNew = transformEditor.getScale(new Double1());
    Double3 positionNew = transformEditor.getPosition(new Double3());

    if(!scale.equals(scaleNew)) {
      caption.setScale(scaleNew);
      scale.copyFrom(scaleNew);
    }
    if(!position.equals(positionNew)) {
      caption.setPosition(positionNew);
      position.copyFrom(positionNew);
    }
    
    TextParameter param = caption.getTextParameter();
    // Text parameters are always written back into the caption's TextParameter, with no change
    // check.
    parameterEditor.get(param);
    
    boolean visibleNew = checkVisible.isSelected();
    boolean visibleOrg = caption.isVisible();
    if(visibleOrg != visibleNew) {
      caption.setVisible(visibleNew);
    }
  }
  
  /**
   * Not private, so a subclass may override it; it runs from this constructor, before the
   * subclass's own field initializers.
   */
  void jbInit() throws Exception {
    borderTransform =
          BorderFactory.createEtchedBorder(Color.white, new Color(134, 134, 134));
    titledBorderTransform = new TitledBorder(borderTransform, "Transform");
    borderAppearance =
          BorderFactory.createEtchedBorder(Color.white, new Color(134, 134, 134));
    titledBorderAppearance = new TitledBorder(borderAppearance, "Appearance");
    borderModelParameter =
          BorderFactory.createEtchedBorder(Color.white, new Color(134, 134, 134));
    titledBorderModelParameter = new TitledBorder(borderModelParameter, "ModelParameter");
    borderVisible =
          BorderFactory.createEtchedBorder(Color.white, new Color(134, 134, 134));
    titledBorderVisible = new TitledBorder(borderVisible, "Visible");
    panelRoot.setLayout(layoutRoot);
    buttonCancel.setText("Cancel");
    buttonCancel.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonCancel_actionPerformed(e);
      }
    });
    buttonOk.setText("Ok");
    buttonOk.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonOk_actionPerformed(e);
      }
    });
    transformEditor.setBorder(titledBorderTransform);
    transformEditor.setListener(stateMaster);
    buttonApply.setText("Apply");
    buttonApply.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonApply_actionPerformed(e);
      }
    });
    this.addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        this_windowClosing(e);
      }
    });
    buttonRefresh.setText("Refresh");
    buttonRefresh.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonRefresh_actionPerformed(e);
      }
    });
    panelCenter.setLayout(layoutCenter);
    panelAppearance.setBorder(titledBorderAppearance);
    panelAppearance.setLayout(layoutAppearance);
    layoutAppearance.setColumns(2);
    panelAppearLeft.setLayout(layoutAppearLeft);
    panelVisible.setBorder(titledBorderVisible);
    panelVisible.setLayout(layoutVisible);
    layoutVisible.setColumns(2);
    checkVisible.setHorizontalTextPosition(SwingConstants.LEFT);
    checkVisible.setText("Visible :");
    parameterEditor.setBorder(titledBorderModelParameter);
    this.getContentPane().add(panelRoot);
    panelRoot.add(panelSouth, BorderLayout.SOUTH);
    panelSouth.add(buttonOk, null);
    panelSouth.add(buttonApply, null);
    panelSouth.add(buttonRefresh, null);
    panelSouth.add(buttonCancel, null);
    panelRoot.add(panelCenter, BorderLayout.CENTER);
    panelCenter.add(transformEditor);
    panelCenter.add(panelAppearance, null);
    panelAppearance.add(panelAppearLeft, null);
    panelAppearLeft.add(panelVisible, null);
    panelVisible.add(checkVisible, null);
    panelAppearance.add(parameterEditor, null);
    parameterEditor.setListener(stateMaster);
    // Rotation is shown but not editable, and getCaption never reads it.
    transformEditor.textRotationX.setEnabled(false);
    transformEditor.textRotationY.setEnabled(false);
    transformEditor.textRotationZ.setEnabled(false);
    transformEditor.textRotationAngle.setEnabled(false);
  }

  protected void doCancel() {
    // Unsubscribing before dispose stops the caption from updating a closed dialog.
    if(caption != null)  caption.removeCaptionListener(this);
    result = CaptionDialog.CANCEL;
    dispose();
  }

  protected void doOk() {
    if(caption != null) {
      getCaption(caption);
      caption.removeCaptionListener(this);
    }
    result = CaptionDialog.OK;
    dispose();
  }

  /**
   * Leaves the dialog open and subscribed, so later caption changes keep updating the editors.
   */
  protected void doApply() {
    if(caption != null) {
      getCaption(caption);
    }
  }

  /**
   * Reloads position and scale only; visibility and text parameters keep whatever the user has
   * entered.
   */
  protected void doRefresh() {
    if(caption != null) {
      caption.getPosition(position);
      transformEditor.setPosition(position);

      caption.getScale(scale);
      transformEditor.setScale(scale);
    }
  }

  void buttonCancel_actionPerformed(ActionEvent e) {
    doCancel();
  }

  void buttonOk_actionPerformed(ActionEvent e) {
    doOk();
  }

  void buttonApply_actionPerformed(ActionEvent e) {
    doApply();
  }

  void this_windowClosing(WindowEvent e) {
    doCancel();
  }

  public void eventFired(Event e) {
    // The cast assumes every event delivered here is a CaptionEvent.
    captionChanged((CaptionEvent)e);
  }

  public void captionChanged(CaptionEvent e) {
    // Copies the changed transform part into the cache and the editor, overwriting any unsaved
    // edit there; any other attribute matches no case and has no effect.
    int attr = e.getAttribute();

    // 1: position, 3: scale, 4: both
    switch(attr) {
      case CaptionEvent.POSITION:
        caption.getPosition(position);
        transformEditor.setPosition(position);
        break;
      case CaptionEvent.SCALE:
        caption.getScale(scale);
        transformEditor.setScale(scale);
        break;
      case CaptionEvent.TRANSFORM:
        caption.getPosition(position);
        transformEditor.setPosition(position);
        caption.getScale(scale);
        transformEditor.setScale(scale);
        break;
    }
  }

  void buttonRefresh_actionPerformed(ActionEvent e) {
    doRefresh();
  }

}
