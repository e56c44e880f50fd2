/*
 * Editor panel for a cylinder's radius and height, laid out as two label and text field pairs in a
 * two-column grid. doSet copies a CylinderParameter's values into the fields or clears them for
 * null, doGet parses the fields and writes them back into a given parameter, and canBeOk reports
 * whether both fields hold valid floats. Any text change in either field sets the inherited
 * modified flag and calls fireEvent.
 */
package cgc.cutenet.gui;

import cgc.cutenet.awt.FlexGridLayout3;
import cgc.cutenet.graphic.CylinderParameter;
import cgc.cutenet.graphic.ModelParameter;
import cgc.cutenet.graphic.ModelParameterFactory;
import cgc.cutenet.graphic.ModelType;
import cgc.cutenet.util.JTextUtility;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class CylinderParameterEditor extends ModelParameterEditor {
    public CylinderParameterEditor() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void jbInit() throws Exception {
        
        layout.setColumns(2);
        layout.setExpand(1);
        layout.setFlexColumn(0, false);
        this.setLayout(layout);
        
        
        //Radius
        labelRadius.setText("Radius : ");
        textRadius.setColumns(5);
        textRadius.getDocument().addDocumentListener(stateMaster);
        
        //Height
        labelHeight.setText("Height : ");
        textHeight.setColumns(5);
        textHeight.getDocument().addDocumentListener(stateMaster);
        
        
        //layout
        this.add(labelRadius, null);
        this.add(textRadius, null);
        
        this.add(labelHeight, null);
        this.add(textHeight, null);
    }
    
    StateMaster stateMaster = new StateMaster();
    /**
     * Insert, remove and attribute changes all count the same, so any edit of either field marks
     * the editor modified.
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
    
    
    //Components
    FlexGridLayout3 layout = new FlexGridLayout3();
    
    JLabel labelRadius = new JLabel();
    JTextField textRadius = new JTextField();
    
    JLabel labelHeight = new JLabel();
    JTextField textHeight = new JTextField();
    /**
     * @see cgc.cutenet.gui.ModelParameterEditor#canBeOk()
     */
    public boolean canBeOk() {
        return 
        JTextUtility.validFloat(textRadius)
        	&&JTextUtility.validFloat(textHeight);
    }
    
    
    
    /**
     * @see cgc.cutenet.gui.ModelParameterEditor#doSet(ModelParameter)
     */
    public void doSet(ModelParameter param) {
        // Setting the field text goes through their documents, so StateMaster may mark the editor
        // modified during doSet as well.
        if(param!=null){
            CylinderParameter trueParam = (CylinderParameter) param;
            JTextUtility.setFloat(textRadius, trueParam.getRadius());
            JTextUtility.setFloat(textHeight, trueParam.getHeight());
        } else {
            textRadius.setText("");
            textHeight.setText("");
        }
    }
    
    /**
     * @see cgc.cutenet.gui.ModelParameterEditor#doGet(ModelParameter)
     */
    public void doGet(ModelParameter param) {
        // The cast requires a CylinderParameter, and parsing depends on the text being valid,
        // which canBeOk checks.
        CylinderParameter trueParam = (CylinderParameter) param;
        
        float radius = JTextUtility.getFloat(textRadius);
        // The setter runs only when the parsed value differs, so an unchanged field leaves the
        // parameter as it was.
        if(radius!=trueParam.getRadius()){
            trueParam.setRadius(radius);
        }
        
        float height = JTextUtility.getFloat(textHeight);
        if(height!=trueParam.getHeight()){
            trueParam.setHeight(height);
        }
    }
    
    
    /**
     * @see cgc.cutenet.gui.ModelParameterEditor#setEnabled(boolean)
     */
    public void setEnabled(boolean enabled) {
        // Enables or disables only the two text fields; the labels stay as they are.
        textRadius.setEnabled(enabled);
        textHeight.setEnabled(enabled);
    }

	/**
	 * @see cgc.cutenet.gui.ModelParameterEditor#createDefaultParameter()
	 */
	public ModelParameter createDefaultParameter() {
		// Default values come from ModelParameterFactory for the cylinder model type.
		return ModelParameterFactory.create(ModelType.cylinder);
	}

}
