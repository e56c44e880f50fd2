/*
 * Builds a panel of text fields for a 3D transform: a position, a uniform scale and a rotation
 * given as an axis plus an angle. Callers push values in with the set methods and pull them out
 * with the get methods, which fill and return the object passed in. StateMaster listens to all
 * eight field documents. On each edit it sets the modified flag, rechecks whether that one field
 * parses as a double, stores the result in the matching flag and notifies the single registered
 * listener. canBeOk combines the eight flags, so values should be read only after it returns true.
 */
package cgc.cutenet.gui;

import cgc.cutenet.awt.FlexGridLayout2;
import cgc.cutenet.awt.FlexGridLayout3;
import cgc.cutenet.graphic.Double1;
import cgc.cutenet.graphic.Double3;
import cgc.cutenet.graphic.Double4;
import cgc.cutenet.util.DocumentUtility;
import cgc.cutenet.util.JTextUtility;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

public class TransformEditor extends JPanel
{
  /**
   * Passed to the listener on every change; getEvent is the triggering document event, or null
   * when the change came from a full revalidation.
   */
  public static class TransformEditorEvent
  {
    TransformEditor  editor;
    DocumentEvent event;

    protected TransformEditorEvent(TransformEditor ed,DocumentEvent ev)
    {
      editor = ed;
      event = ev;
    }

    public TransformEditor getEditor() { return editor; }
    public DocumentEvent getEvent() { return event; }
  }
  public interface TransformEditorListener
  {
    public void transformChanged(TransformEditorEvent ev);
  }

  /**
   * Keeps the per-field validity flags current and forwards changes to at most one listener;
   * setting a new listener replaces the old one.
   */
  class StateMaster implements DocumentListener
  {
    TransformEditorListener l = null;
    public void insertUpdate (DocumentEvent e)
    {
      update(e);
    }

    public void removeUpdate (DocumentEvent e)
    {
      update(e);
    }

    public void changedUpdate (DocumentEvent e)
    {
      update(e);
    }

    /**
     * Finds the changed field by document identity; each of the eight documents matches exactly
     * one branch, so only that field's flag is recomputed.
     */
    protected void update (DocumentEvent e)
    {
      // Any edit counts, including text set through the set methods; nothing in this class clears
      // the flag afterwards.
      modified = true;
      Document doc = e.getDocument();
      boolean ok = doubleOk(doc);

      if(doc==textScale.getDocument())
        scaleOk = ok;
      else
      if(doc==textPositionX.getDocument())
        posXOk = ok;
      else
      if(doc==textPositionY.getDocument())
        posYOk = ok;
      else
      if(doc==textPositionZ.getDocument())
        posZOk = ok;
      else
      if(doc==textRotationX.getDocument())
        rotXOk = ok;
      else
      if(doc==textRotationY.getDocument())
        rotYOk = ok;
      else
      if(doc==textRotationZ.getDocument())
        rotZOk = ok;
      else
      if(doc==textRotationAngle.getDocument())
        rotAOk = ok;

      if(l!=null)
        l.transformChanged(new TransformEditorEvent(TransformEditor.this,e));
    }

    public void setListener(TransformEditorListener l)
    {
      this.l = l;
    }

    public boolean isModified() { return modified; }
    /**
     * All eight flags must be true; the non-short-circuit & evaluates every flag but gives the
     * same result as && would.
     */
    public boolean canBeOk()
    {
      return scaleOk & posXOk & posYOk & posZOk &
              rotXOk & rotYOk & rotZOk & rotAOk;
    }


    /**
     * Two overloads: this one checks a field's current text and is used by forceUpdate, while the
     * document overload below is used for each edit.
     */
    protected boolean doubleOk(javax.swing.JTextField text)
    {
      return JTextUtility.validDouble(text);
    }

    protected boolean doubleOk(javax.swing.text.Document doc)
    {
      return DocumentUtility.validDouble(doc);
    }

    /**
     * Rechecks all eight fields at once and notifies with a null event; this is needed because the
     * initial texts are set before any listener is attached, so no document event ever set their
     * flags.
     */
    public void forceUpdate()
    {
      scaleOk = doubleOk(textScale);
      posXOk = doubleOk(textPositionX);
      posYOk = doubleOk(textPositionY);
      posZOk = doubleOk(textPositionZ);
      rotXOk = doubleOk(textRotationX);
      rotYOk = doubleOk(textRotationY);
      rotZOk = doubleOk(textRotationZ);
      rotAOk = doubleOk(textRotationAngle);
      if(l!=null)
        l.transformChanged(new TransformEditorEvent(TransformEditor.this,null));
    }
  }
  JPanel panelLeft = new JPanel();
  JPanel panelScale = new JPanel();
  JPanel panelPosition = new JPanel();
  JPanel panelRotation = new JPanel();
  Border border1;
  TitledBorder titledBorder1;
  Border border2;
  TitledBorder titledBorder2;
  Border border3;
  TitledBorder titledBorder3;
  FlexGridLayout2 layoutRoot = new FlexGridLayout2();
  FlexGridLayout2 layoutLeft = new FlexGridLayout2();
  FlexGridLayout3 layoutPosition = new FlexGridLayout3();
  FlexGridLayout3 layoutScale = new FlexGridLayout3();
  FlexGridLayout3 layoutRotation = new FlexGridLayout3();
  JLabel labelPositionX = new JLabel();
  JTextField textPositionX = new JTextField();
  JLabel labelPositionY = new JLabel();
  JTextField textPositionY = new JTextField();
  JLabel labelPositionZ = new JLabel();
  JTextField textPositionZ = new JTextField();
  JLabel labelScale = new JLabel();
  JTextField textScale = new JTextField();
  JLabel labelRotationX = new JLabel();
  JTextField textRotationX = new JTextField();
  JLabel labelRotationY = new JLabel();
  JTextField textRotationY = new JTextField();
  JLabel labelRotationZ = new JLabel();
  JTextField textRotationZ = new JTextField();
  JLabel labelRotationAngle = new JLabel();
  JTextField textRotationAngle = new JTextField();
  StateMaster stateMaster = new StateMaster();
  /**
   * Public state mirrored by StateMaster: modified turns true on the first edit, and each Ok flag
   * says whether its field parses as a double, starting false until stateUpdate runs.
   */
  public boolean modified = false;
  public boolean scaleOk = false;
  public boolean posXOk = false;
  public boolean posYOk = false;
  public boolean posZOk = false;
  public boolean rotXOk = false;
  public boolean rotYOk = false;
  public boolean rotZOk = false;
  public boolean rotAOk = false;
  /** Crée une nouvelle instance de TransformEditor */
  public TransformEditor()
  {
    try
    {
      jbInit();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
    // Runs after jbInit so the flags reflect the default texts; without it canBeOk would stay
    // false until every field had been edited.
    stateUpdate();
  }

  private void jbInit() throws Exception
  {
    border1 = BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134));
    titledBorder1 = new TitledBorder(border1,"Position");
    border2 = BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134));
    titledBorder2 = new TitledBorder(border2,"Scale");
    border3 = BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134));
    titledBorder3 = new TitledBorder(border3,"Rotation");
    this.setLayout(layoutRoot);
    panelLeft.setLayout(layoutLeft);
    this.panelPosition.setBorder(titledBorder1);
    this.panelPosition.setLayout(layoutPosition);
    this.panelScale.setBorder(titledBorder2);
    this.panelScale.setLayout(layoutScale);
    this.panelRotation.setBorder(titledBorder3);
    this.panelRotation.setLayout(layoutRotation);
    this.labelPositionX.setText("X : ");
    // Defaults are position 0,0,0, scale 1, and a rotation about axis 0,0,1 with angle 0; each
    // text is set before its listener is added, so these defaults raise no events.
    this.textPositionX.setText("0");
    this.textPositionX.setColumns(5);
    this.textPositionX.getDocument().addDocumentListener(stateMaster);
    this.labelPositionY.setText("Y : ");
    this.textPositionY.setText("0");
    this.textPositionY.setColumns(5);
    this.textPositionY.getDocument().addDocumentListener(stateMaster);
    this.labelPositionZ.setText("Z : ");
    this.textPositionZ.setText("0");
    this.textPositionZ.setColumns(5);
    this.textPositionZ.getDocument().addDocumentListener(stateMaster);
    this.labelScale.setText("Scale : ");
    this.textScale.setText("1");
    this.textScale.setColumns(5);
    this.textScale.getDocument().addDocumentListener(stateMaster);
    this.labelRotationX.setText("X : ");
    this.textRotationX.setText("0");
    this.textRotationX.setColumns(5);
    this.textRotationX.getDocument().addDocumentListener(stateMaster);
    this.labelRotationY.setText("Y : ");
    this.textRotationY.setText("0");
    this.textRotationY.setColumns(5);
    this.textRotationY.getDocument().addDocumentListener(stateMaster);
    this.labelRotationZ.setText("Z : ");
    this.textRotationZ.setText("1");
    this.textRotationZ.setColumns(5);
    this.textRotationZ.getDocument().addDocumentListener(stateMaster);
    this.labelRotationAngle.setText("Angle : ");
    this.textRotationAngle.setText("0");
    this.textRotationAngle.setColumns(5);
    this.textRotationAngle.getDocument().addDocumentListener(stateMaster);
    // The root grid has two columns, with the left panel holding position above scale and the
    // rotation panel beside it; each inner grid puts labels in column 0 and fields in column 1,
    // the only column flagged flexible.
    layoutRoot.setColumns(2);
    layoutPosition.setColumns(2);
    layoutScale.setColumns(2);
    layoutRotation.setColumns(2);
    layoutPosition.setExpand(1);
    layoutScale.setExpand(1);
    layoutRotation.setExpand(1);
    layoutPosition.setFlexColumn(0,false);
    layoutScale.setFlexColumn(0,false);
    layoutRotation.setFlexColumn(0,false);
    layoutPosition.setFlexColumn(1,true);
    layoutScale.setFlexColumn(1,true);
    layoutRotation.setFlexColumn(1,true);
    panelPosition.add(labelPositionX,null);
    panelPosition.add(textPositionX,null);
    panelPosition.add(labelPositionY,null);
    panelPosition.add(textPositionY,null);
    panelPosition.add(labelPositionZ,null);
    panelPosition.add(textPositionZ,null);
    panelScale.add(labelScale,null);
    panelScale.add(textScale,null);
    panelRotation.add(labelRotationX,null);
    panelRotation.add(textRotationX,null);
    panelRotation.add(labelRotationY,null);
    panelRotation.add(textRotationY,null);
    panelRotation.add(labelRotationZ,null);
    panelRotation.add(textRotationZ,null);
    panelRotation.add(labelRotationAngle,null);
    panelRotation.add(textRotationAngle,null);
    panelLeft.add(panelPosition);
    panelLeft.add(panelScale);
    add(panelLeft);
    add(panelRotation);
  }

  public void setScale(Double1 scale) { setScale(scale.x); }
  public void setScale(double scale)
  {
    // Setting the text fires the document listener, so this also marks the editor modified and
    // revalidates the field; moving the caret to 0 shows the start of a number wider than the
    // five-column field.
    JTextUtility.setDouble(textScale,scale);
    textScale.setCaretPosition(0);
  }

  public Double1 getScale(Double1 scale)
  {
    // Fills and returns the caller's object instead of allocating one; check canBeOk first so the
    // text parses.
    scale.x = JTextUtility.getDouble(textScale);
    return scale;
  }


  public void setPosition(Double3 position)
  {
    setPosition(position.x,position.y,position.z);
  }

  /**
   * Same pattern as setScale for each axis: set the text, which triggers revalidation, then move
   * the caret to the start.
   */
  public void setPosition(double x,double y,double z)
  {
    JTextUtility.setDouble(textPositionX,x);
    JTextUtility.setDouble(textPositionY,y);
    JTextUtility.setDouble(textPositionZ,z);
    textPositionX.setCaretPosition(0);
    textPositionY.setCaretPosition(0);
    textPositionZ.setCaretPosition(0);
  }

  public Double3 getPosition(Double3 position)
  {
    position.x = JTextUtility.getDouble(textPositionX);
    position.y = JTextUtility.getDouble(textPositionY);
    position.z = JTextUtility.getDouble(textPositionZ);
    return position;
  }

  /**
   * The fourth component w carries the angle, and x, y and z form the rotation axis.
   */
  public void setRotation(Double4 rotation)
  {
    setRotation(rotation.x,rotation.y,rotation.z,rotation.w);
  }

  public void setRotation(double x,double y,double z,double angle)
  {
    JTextUtility.setDouble(textRotationX,x);
    JTextUtility.setDouble(textRotationY,y);
    JTextUtility.setDouble(textRotationZ,z);
    JTextUtility.setDouble(textRotationAngle,angle);
    textRotationX.setCaretPosition(0);
    textRotationY.setCaretPosition(0);
    textRotationZ.setCaretPosition(0);
    textRotationAngle.setCaretPosition(0);
  }

  /**
   * Mirror of setRotation: the angle field goes back into w, and the caller's object is filled and
   * returned.
   */
  public Double4 getRotation(Double4 rotation)
  {
    rotation.x = JTextUtility.getDouble(textRotationX);
    rotation.y = JTextUtility.getDouble(textRotationY);
    rotation.z = JTextUtility.getDouble(textRotationZ);
    rotation.w = JTextUtility.getDouble(textRotationAngle);
    return rotation;
  }

  /**
   * Public entry to the full revalidation; the constructor calls it once, and calling it again
   * also notifies the listener with a null event.
   */
  public void stateUpdate()
  {
    stateMaster.forceUpdate();
  }

  /**
   * Only one listener is kept; passing null stops notifications.
   */
  public void setListener(TransformEditorListener l)
  {
    stateMaster.setListener(l);
  }

  public boolean isModified()
  {
    return stateMaster.isModified();
  }

  public boolean canBeOk()
  {
    return stateMaster.canBeOk();
  }
}
