/*
 * Edits the three scale factors of an ellipsoid parameter through a two-column grid of labelled
 * text fields. Every edit in any field marks the editor modified and fires an event. canBeOk
 * reports whether all three fields parse as doubles. doSet fills the fields from a parameter or
 * clears them for null, and doGet writes back only the values that differ.
 */
package cgc.cutenet.gui;

import cgc.cutenet.awt.FlexGridLayout3;
import cgc.cutenet.graphic.EllipsoidParameter;
import cgc.cutenet.graphic.ModelParameter;
import cgc.cutenet.graphic.ModelParameterFactory;
import cgc.cutenet.graphic.ModelType;
import cgc.cutenet.util.JTextUtility;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * パラメータ {@link cgc.cutenet.graphic.EllipsoidParameter} のエディタ。
 */

public class EllipsoidParameterEditor extends ModelParameterEditor
{
	/**
	 * One listener is shared by all three documents: any insertion, removal or attribute change
	 * sets modified and fires an event, so listeners hear of each keystroke.
	 */
	class StateMaster implements DocumentListener
	{
		public void changedUpdate(DocumentEvent e)
		{
			modified=true;
			fireEvent();
		}
		public void insertUpdate(DocumentEvent e)
		{
			modified=true;
			fireEvent();
		}
		public void removeUpdate(DocumentEvent e)
		{
			modified=true;
			fireEvent();
		}
	}
	StateMaster stateMaster=new StateMaster();
	FlexGridLayout3 layout=new FlexGridLayout3();
	JLabel labelScaleX=new JLabel();
	JTextField textScaleX=new JTextField();
	JLabel labelScaleY=new JLabel();
	JTextField textScaleY=new JTextField();
	JLabel labelScaleZ=new JLabel();
	JTextField textScaleZ=new JTextField();	
	
	public EllipsoidParameterEditor()
	{
	  try
    {
      jbInit();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
	}
	private void jbInit() throws Exception
	{
		// Two columns place each label beside its field, giving rows X, Y and Z in the order they
		// are added below.
		layout.setColumns(2);
		layout.setExpand(1);
		layout.setFlexColumn(0,false);
		this.setLayout(layout);
		labelScaleX.setText("X : ");
		textScaleX.setColumns(5);
		textScaleX.getDocument().addDocumentListener(stateMaster);
		labelScaleY.setText("Y : ");
		textScaleY.setColumns(5);
		textScaleY.getDocument().addDocumentListener(stateMaster);
		labelScaleZ.setText("Z : ");
		textScaleZ.setColumns(5);
		textScaleZ.getDocument().addDocumentListener(stateMaster);

		add(labelScaleX,null);
		add(textScaleX,null);
		add(labelScaleY,null);
		add(textScaleY,null);
		add(labelScaleZ,null);
		add(textScaleZ,null);
	}
	
	public boolean canBeOk()
	{
		return JTextUtility.validDouble(textScaleX)&&JTextUtility.validDouble(textScaleY)&&
			JTextUtility.validDouble(textScaleZ);
	}
	/**
	 * Clearing the fields for null fires the shared listener when they held text, so doSet itself
	 * can mark the editor modified.
	 */
	public void doSet(ModelParameter param)
	{
		if(param!=null)
		{
			// The cast requires an EllipsoidParameter; any other parameter type throws
			// ClassCastException.
			EllipsoidParameter trueParam=(EllipsoidParameter)param;
			JTextUtility.setDouble(textScaleX,trueParam.getScaleX());
			JTextUtility.setDouble(textScaleY,trueParam.getScaleY());
			JTextUtility.setDouble(textScaleZ,trueParam.getScaleZ());
		}
		else
		{
			textScaleX.setText("");
			textScaleY.setText("");
			textScaleZ.setText("");
		}
	}
	public void doGet(ModelParameter param)
	{
		EllipsoidParameter trueParam=(EllipsoidParameter)param;
		double scaleX=JTextUtility.getDouble(textScaleX);
		double scaleY=JTextUtility.getDouble(textScaleY);
		double scaleZ=JTextUtility.getDouble(textScaleZ);
		// Each setter runs only when the parsed value differs from the stored one, so an untouched
		// field leaves its setter uncalled.
		if(scaleX!=trueParam.getScaleX())
			trueParam.setScaleX(scaleX);
		if(scaleY!=trueParam.getScaleY())
			trueParam.setScaleY(scaleY);
		if(scaleZ!=trueParam.getScaleZ())
			trueParam.setScaleZ(scaleZ);
	}
	/**
	 * Only the three text fields are toggled; the labels keep their state.
	 */
	public void setEnabled(boolean enabled)
	{
		textScaleX.setEnabled(enabled);
		textScaleY.setEnabled(enabled);
		textScaleZ.setEnabled(enabled);
	}
	public ModelParameter createDefaultParameter()
	{
		return ModelParameterFactory.create(ModelType.ellipsoid);
	}
}
