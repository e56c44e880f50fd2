/*
 * Edits the four float sizes of an arrow model (body radius, length, head radius, head length) in
 * four text fields. doSet fills the fields from an ArrowParameter, or clears them for null.
 * canBeOk checks that every field passes validFloat. doGet writes the parsed values back, calling
 * each setter only when the value differs. A single document listener on all four fields sets
 * modified and calls fireEvent on every change.
 */
package cgc.cutenet.gui;

import cgc.cutenet.awt.FlexGridLayout3;
import cgc.cutenet.graphic.ArrowParameter;
import cgc.cutenet.graphic.ModelParameter;
import cgc.cutenet.graphic.ModelParameterFactory;
import cgc.cutenet.graphic.ModelType;
import cgc.cutenet.util.JTextUtility;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class ArrowParameterEditor extends ModelParameterEditor
{
  /**
   * This listener fires on typing, on deletion and on setText. That includes doSet, so filling the
   * fields also sets modified and calls fireEvent.
   */
  class StateMaster
    implements DocumentListener
  {
    public void changedUpdate(DocumentEvent e)
    {
      modified = true;
      fireEvent();
    }

    public void insertUpdate(DocumentEvent e)
    {
      modified = true;
      fireEvent();
    }

    public void removeUpdate(DocumentEvent e)
    {
      modified = true;
      fireEvent();
    }

  }
  StateMaster stateMaster = new StateMaster();


  FlexGridLayout3 layout = new FlexGridLayout3();
  JLabel labelRadius = new JLabel();
  JTextField textRadius = new JTextField();
  JLabel labelLength = new JLabel();
  JTextField textLength = new JTextField();
  JLabel labelHeadRadius = new JLabel();
  JTextField textHeadRadius = new JTextField();
  JLabel labelHeadLength = new JLabel();
  JTextField textHeadLength = new JTextField();


  public ArrowParameterEditor() {
    try {
      jbInit();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Labels and fields are added in alternating order so that, in the two-column grid, each label
   * sits beside its field.
   */
  private void jbInit() throws Exception
  {
    layout.setColumns(2);
    layout.setExpand(1);
    layout.setFlexColumn(0, false);
    this.setLayout(layout);
    labelRadius.setText("Radius : ");
    textRadius.setColumns(5);
    textRadius.getDocument().addDocumentListener(stateMaster);
    labelLength.setText("Length : ");
    textLength.setColumns(5);
    textLength.getDocument().addDocumentListener(stateMaster);
    labelHeadRadius.setText("Head radius : ");
    textHeadRadius.setColumns(5);
    textHeadRadius.getDocument().addDocumentListener(stateMaster);
    labelHeadLength.setText("head length : ");
    textHeadLength.setColumns(5);
    textHeadLength.getDocument().addDocumentListener(stateMaster);
    this.add(labelRadius, null);
    this.add(textRadius, null);
    this.add(labelLength, null);
    this.add(textLength, null);
    this.add(labelHeadRadius, null);
    this.add(textHeadRadius, null);
    this.add(labelHeadLength, null);
    this.add(textHeadLength, null);

  }

  /**
   * All four fields must pass validFloat, and the && chain stops at the first one that fails.
   */
  public boolean canBeOk()
  {
    return JTextUtility.validFloat(textRadius)
      && JTextUtility.validFloat(textLength)
      && JTextUtility.validFloat(textHeadRadius)
      && JTextUtility.validFloat(textHeadLength);
  }


  /**
   * A non-null parameter must be an ArrowParameter, or the cast throws. Null clears all four
   * fields.
   */
  public void doSet(ModelParameter param)
  {
    if (param != null)
    {
      ArrowParameter trueParam = (ArrowParameter)param;
      JTextUtility.setFloat(textRadius, trueParam.getBodyRadius());
      JTextUtility.setFloat(textLength, trueParam.getLength());
      JTextUtility.setFloat(textHeadRadius, trueParam.getHeadRadius());
      JTextUtility.setFloat(textHeadLength, trueParam.getHeadLength());
    }
    else
    {
      textRadius.setText("");
      textLength.setText("");
      textHeadRadius.setText("");
      textHeadLength.setText("");
    }

  }
  /**
   * Values are parsed with getFloat and compared exactly. A setter runs only when its float
   * differs from the current value, so an unchanged field leaves the parameter untouched.
   */
  public void doGet(ModelParameter param)
  {
    ArrowParameter trueParam = (ArrowParameter)param;

    float radius = JTextUtility.getFloat(textRadius);
    if (radius != trueParam.getBodyRadius())
      trueParam.setBodyRadius(radius);
    float length = JTextUtility.getFloat(textLength);
    if (length != trueParam.getLength())
      trueParam.setLength(length);

    float headRadius = JTextUtility.getFloat(textHeadRadius);
    if (headRadius != trueParam.getHeadRadius())
      trueParam.setHeadRadius(headRadius);
    float headLength = JTextUtility.getFloat(textHeadLength);
    if (headLength != trueParam.getHeadLength())
      trueParam.setHeadLength(headLength);
  }


  /**
   * Only the four text fields are switched, and the labels keep their state.
   */
  public void setEnabled(boolean enabled)
  {
    textHeadLength.setEnabled(enabled);
    textHeadRadius.setEnabled(enabled);
    textLength.setEnabled(enabled);
    textRadius.setEnabled(enabled);
  }

  /**
   * New parameters come from the factory as the ovalarrow model type, the type that doSet and
   * doGet cast to ArrowParameter.
   */
  public ModelParameter createDefaultParameter()
  {
    return ModelParameterFactory.create(ModelType.ovalarrow);
  }
}
