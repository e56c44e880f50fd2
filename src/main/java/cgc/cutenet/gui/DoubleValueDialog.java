/*
 * Single-line text dialog for entering a double. The OK state follows whether the current text
 * parses as a double, and the value is written to and read back from the field as text.
 */
package cgc.cutenet.gui;

import java.awt.Dialog;
import java.awt.Frame;

public class DoubleValueDialog extends SingleLineTextDialog
{

	public DoubleValueDialog(Frame frame, String title, boolean modal)
	{
		super(frame, title, modal);
	}

	public DoubleValueDialog(Dialog frame, String title, boolean modal)
	{
		super(frame, title, modal);
	}

	protected AbstractAttributeDialog.StateMaster createStateMaster()
	{
		return new AbstractAttributeDialog.StateMaster()
		{
			protected boolean okEnabled()
			{
				String s=textField.getText();
				if(s.length()<=0)return false;
				try
				{
					Double.parseDouble(s);
					return true;
				}
				catch(NumberFormatException e)
				{
					return false;
				}
			}
		};
	}

	public void setDoubleValue(double v)
	{
		textField.setText(Double.toString(v));
	}

	public double getDoubleValue()
	{
		try
		{
			return Double.parseDouble(textField.getText());
		}
		catch(NumberFormatException e)
		{
			// Text that does not parse, including empty text, gives -1 instead of throwing.
			return -1;
		}
	}
}
