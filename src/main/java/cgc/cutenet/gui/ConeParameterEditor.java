/*
 * Editor panel for a cone model's radius and height, laid out as two label and field rows. Every
 * edit in either field goes through the shared StateMaster, which marks the editor modified and
 * fires an event. doSet fills the fields from a ConeParameter or clears them for null, canBeOk
 * requires both fields to hold valid floats, and doGet writes the parsed values back into a
 * ConeParameter.
 */
package cgc.cutenet.gui;

import cgc.cutenet.awt.FlexGridLayout3;
import cgc.cutenet.graphic.ConeParameter;
import cgc.cutenet.graphic.ModelParameter;
import cgc.cutenet.graphic.ModelParameterFactory;
import cgc.cutenet.graphic.ModelType;
import cgc.cutenet.util.JTextUtility;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class ConeParameterEditor extends ModelParameterEditor
{
	/**
	 * One instance listens to both documents, and all three kinds of document change set modified
	 * and fire, including the clearing done by doSet.
	 */
	class StateMaster implements DocumentListener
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
	JLabel labelHeight = new JLabel();
	JTextField textHeight = new JTextField();

	public ConeParameterEditor()
	{
		try {
			jbInit();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception
	{
		layout.setColumns(2);
		layout.setExpand(1);
		layout.setFlexColumn(0, false);
		this.setLayout(layout);

		labelRadius.setText("Radius : ");
		
		textRadius.setColumns(5);
		textRadius.getDocument().addDocumentListener(stateMaster);

		labelHeight.setText("Height : ");
		
		textHeight.setColumns(5);
		textHeight.getDocument().addDocumentListener(stateMaster);

		this.add(labelRadius, null);
		this.add(textRadius, null);

		this.add(labelHeight, null);
		this.add(textHeight, null);
	}

	public boolean canBeOk() {
		return JTextUtility.validFloat(textRadius) && JTextUtility.validFloat(textHeight);
	}

	/**
	 * A non-null parameter that is not a ConeParameter throws ClassCastException at the cast.
	 */
	public void doSet(ModelParameter param) {
		if (param != null) {
			ConeParameter trueParam = (ConeParameter)param;

			JTextUtility.setFloat(textRadius, trueParam.getRadius());
			JTextUtility.setFloat(textHeight, trueParam.getHeight());
		}
		else {
			textRadius.setText("");
			textHeight.setText("");
		}
	}

	public void doGet(ModelParameter param) {
		ConeParameter trueParam = (ConeParameter)param;

		// Each setter runs only when the parsed value differs, so an unchanged field leaves that
		// property of the parameter untouched.
		float radius = JTextUtility.getFloat(textRadius);
		if (radius != trueParam.getRadius()) {
			trueParam.setRadius(radius);
		}
		
		float height = JTextUtility.getFloat(textHeight);
		if (height != trueParam.getHeight()) {
			trueParam.setHeight(height);
		}
	}
	
	/**
	 * Only the two text fields change state; the labels and this panel's own enabled flag are not
	 * touched.
	 */
	public void setEnabled(boolean enabled) {
		textRadius.setEnabled(enabled);
		textHeight.setEnabled(enabled);
	}
	
	public ModelParameter createDefaultParameter() {
		return ModelParameterFactory.create(ModelType.cone);
	}
}
