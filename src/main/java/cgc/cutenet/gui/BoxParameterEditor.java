/*
 * A form panel that edits the three dimensions of a box model parameter as float text fields.
 * doSet fills the fields from a BoxParameter, or clears them for null. doGet parses the fields
 * back and calls a setter only for each changed value, and canBeOk reports whether all three
 * fields hold valid floats. Every edit goes through the inner StateMaster, which sets the
 * inherited modified flag and calls fireEvent.
 */
package cgc.cutenet.gui;

import cgc.cutenet.awt.FlexGridLayout3;
import cgc.cutenet.graphic.BoxParameter;
import cgc.cutenet.graphic.ModelParameter;
import cgc.cutenet.graphic.ModelParameterFactory;
import cgc.cutenet.graphic.ModelType;
import cgc.cutenet.util.JTextUtility;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * for BoxParameter
 */

public class BoxParameterEditor extends ModelParameterEditor
{
	StateMaster stateMaster = new StateMaster();

	FlexGridLayout3 layout = new FlexGridLayout3();

	JLabel labelXDim = new JLabel();
	JTextField textXDim = new JTextField();
	JLabel labelYDim = new JLabel();
	JTextField textYDim = new JTextField();
	JLabel labelZDim = new JLabel();
	JTextField textZDim = new JTextField();

	public BoxParameterEditor()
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
		// Two columns, so each row holds one label followed by its field.
		layout.setColumns(2);

		layout.setExpand(1);
		layout.setFlexColumn(0, false);

		this.setLayout(layout);

		labelXDim.setText("X : ");

		textXDim.setColumns(5);
		// Each field shares one listener, so any edit marks the editor modified.
		textXDim.getDocument().addDocumentListener(stateMaster);

		labelYDim.setText("Y : ");

		textYDim.setColumns(5);
		textYDim.getDocument().addDocumentListener(stateMaster);

		labelZDim.setText("Z : ");

		textZDim.setColumns(5);
		textZDim.getDocument().addDocumentListener(stateMaster);

		this.add(labelXDim, null);
		this.add(textXDim, null);
		this.add(labelYDim, null);
		this.add(textYDim, null);
		this.add(labelZDim, null);
		this.add(textZDim, null);
	}

// getter / setter

	public boolean canBeOk()
	{
		// Ok is allowed only when all three fields hold valid floats.
		return	JTextUtility.validFloat(textXDim) &&
			JTextUtility.validFloat(textYDim) &&
			JTextUtility.validFloat(textZDim);
	}

	public void doSet(ModelParameter param)
	{
		if (param != null) {
			// param must be a BoxParameter; any other subtype throws ClassCastException here.
			BoxParameter trueParam = (BoxParameter) param;

			JTextUtility.setFloat(textXDim, trueParam.getXdim());
			JTextUtility.setFloat(textYDim, trueParam.getYdim());
			JTextUtility.setFloat(textZDim, trueParam.getZdim());
		}
		else {
			// A null parameter clears the fields. These setText calls fire document events, which
			// set modified.
			textXDim.setText("");
			textYDim.setText("");
			textZDim.setText("");
		}
	}

	public void doGet(ModelParameter param)
	{
		// doGet does no validation of its own, so the fields should have passed canBeOk first.
		BoxParameter trueParam = (BoxParameter) param;

		float xdim = JTextUtility.getFloat(textXDim);
		float ydim = JTextUtility.getFloat(textYDim);
		float zdim = JTextUtility.getFloat(textZDim);

		// Exact float comparison, so a setter runs only when the parsed value differs from the
		// stored one.
		if (xdim != trueParam.getXdim()) trueParam.setXdim(xdim);
		if (ydim != trueParam.getYdim()) trueParam.setYdim(ydim);
		if (zdim != trueParam.getZdim()) trueParam.setZdim(zdim);
	}

	/**
	 * Only the three text fields are switched; the labels stay enabled.
	 */
	public void setEnabled(boolean enabled)
	{
		textXDim.setEnabled(enabled);
		textYDim.setEnabled(enabled);
		textZDim.setEnabled(enabled);
	}

	public ModelParameter createDefaultParameter()
	{
		// Supplies a fresh box parameter from the factory when there is none to edit.
		return ModelParameterFactory.create(ModelType.box);
	}

// gui

	class StateMaster implements DocumentListener
	{
		/**
		 * Every document change, including text set by doSet, marks the editor modified and
		 * notifies its listeners.
		 */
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
}
