/*
 * Edits the radius of a sphere model parameter through one labelled text field. A single document
 * listener on that field sets the modified flag and fires an event on every insert, removal or
 * attribute change. canBeOk checks that the text parses as a float. doSet copies a parameter's
 * radius into the field, and doGet writes the parsed value back into a parameter.
 */
package cgc.cutenet.gui;

import cgc.cutenet.awt.FlexGridLayout3;
import cgc.cutenet.graphic.ModelParameter;
import cgc.cutenet.graphic.ModelParameterFactory;
import cgc.cutenet.graphic.ModelType;
import cgc.cutenet.graphic.SphereParameter;
import cgc.cutenet.util.JTextUtility;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class SphereParameterEditor extends ModelParameterEditor {

  /**
   * All three DocumentListener callbacks do the same thing, so any change to the field's document
   * counts as a modification.
   */
  class StateMaster implements DocumentListener {
    
    public void changedUpdate(DocumentEvent e) {
      modified = true;
      fireEvent();
    }
    
    public void insertUpdate(DocumentEvent e) {
      modified = true;
      fireEvent();
    }

    public void removeUpdate(DocumentEvent e) {
      modified = true;
      fireEvent();
    }
  }
  
  /**
   * One listener instance, registered on the radius field's document in jbInit.
   */
  StateMaster stateMaster = new StateMaster();
  
  FlexGridLayout3 layout = new FlexGridLayout3();
  JLabel labelRadius = new JLabel();
  JTextField textRadius = new JTextField();
  
  public SphereParameterEditor() {
    try {
      jbInit();
    } 
    catch (Exception ex) {
      // A failure while building the panel is only printed, and the editor is still constructed.
      ex.printStackTrace();
    }
  }
  
  private void jbInit() throws Exception {
  
    // Two columns, so the label and the text field share one row.
    layout.setColumns(2);
    layout.setExpand(1);
    layout.setFlexColumn(0, false);
    
    setLayout(layout);
    
    labelRadius.setText("Radius : ");
    textRadius.setColumns(5);
    // Listening on the document rather than on actions means that setText calls made by doSet also
    // set modified and fire an event.
    textRadius.getDocument().addDocumentListener(stateMaster);
    
    this.add(labelRadius, null);
    this.add(textRadius, null);
  }
  
    /**
     * true if the radius field holds a valid float.
     */
    public boolean canBeOk() {
        return JTextUtility.validFloat(textRadius);
    }

  /** 
   * shows the given parameter, or clears the field for null.
   */
  public void doSet(ModelParameter param) {
    if (param != null) {
      // The cast requires a SphereParameter, so other parameter kinds cannot be shown here.
      SphereParameter trueParam = (SphereParameter) param;
      JTextUtility.setFloat(textRadius, trueParam.getRadius());
    }
    else {
      // Clearing the text also goes through the document listener.
      textRadius.setText("");
    }
  }
  
  /** stores the edited radius into the given parameter */
  public void doGet(ModelParameter param) {
    SphereParameter trueParam = (SphereParameter) param;
    float radius = JTextUtility.getFloat(textRadius);
    // setRadius is called only when the value differs. For example, text "2.5" against a stored
    // 2.5 leaves the parameter untouched.
    if (radius != trueParam.getRadius()) trueParam.setRadius(radius);
  }
  
    public void setEnabled(boolean enabled) {
        // Only the text field is toggled; the label keeps its state.
        textRadius.setEnabled(enabled);
    }

    /** create default sphere parameter */
    public ModelParameter createDefaultParameter() {
        return ModelParameterFactory.create(ModelType.sphere);
    }

}
