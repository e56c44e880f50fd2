/*
 * Shows the bounding box of every substance point in a Layout2D and lets the user move and stretch
 * those points into a new box. setLayout2D stores the layout and fills the four fields with the
 * current minimum and maximum coordinates. Update, or Enter in any field, measures the current box
 * again and maps each point linearly into the box typed in the fields. Close or the window's close
 * box disposes the dialog, and a layout must be set before update or refresh runs.
 */
package cgc.cutenet.graphic.layout;

import cgc.cutenet.awt.IntTextField;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

public class BoundsDialog extends Dialog 
{
	/**
	 * Layout whose substance points are read and rewritten; null until setLayout2D is called.
	 */
	Layout2D layout;

	Panel panel1 = new Panel();
	BorderLayout borderLayout1 = new BorderLayout();
	Panel panel2 = new Panel();
	Panel panel3 = new Panel();
	GridLayout gridLayout1 = new GridLayout();
	Label label1 = new Label();
	Panel panel4 = new Panel();
	Label label2 = new Label();
	Panel panel5 = new Panel();
	IntTextField textULX = new IntTextField();
	IntTextField textULY = new IntTextField();
	IntTextField textLRX = new IntTextField();
	IntTextField textLRY = new IntTextField();
	Button buttonUpdate = new Button();
	Button buttonRefresh = new Button();
	Button buttonClose = new Button();


	public BoundsDialog(Frame frame, String title, boolean modal) 
	{
		super(frame, title, modal);
        // Enabling window events lets processWindowEvent see WINDOW_CLOSING without a registered
        // listener.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try
		{
			jbInit();
			add(panel1);
			pack();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	} 

	/**
	 * Builds a two-by-two grid of labels and coordinate-field pairs above a row of three buttons;
	 * the fields show 9999 until refresh overwrites them.
	 */
	void jbInit() throws Exception
	{
		panel1.setLayout(borderLayout1);
		panel2.setLayout(gridLayout1);
		gridLayout1.setColumns(2);
		gridLayout1.setRows(2);
		label1.setText("upper left (x, y):");
		label2.setText("lower right (x, y):");
		textULX.setValue(9999);
		textULX.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) 
				{
					textULX_actionPerformed(e);
				}
			});
		textULY.setValue(9999);
		textULY.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) 
				{
					textULY_actionPerformed(e);
				}
			});
		textLRX.setValue(9999);
		textLRX.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) 
				{
					textLRX_actionPerformed(e);
				}
			});
		textLRY.setValue(9999);
		textLRY.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) 
				{
					textLRY_actionPerformed(e);
				}
			});
		buttonUpdate.setLabel("Update");
		buttonUpdate.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) 
				{
					buttonUpdate_actionPerformed(e);
				}
			});
		buttonRefresh.setLabel("Refresh");
		buttonRefresh.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) 
				{
					buttonRefresh_actionPerformed(e);
				}
			});
		buttonClose.setLabel("Close");
		buttonClose.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) 
				{
					buttonClose_actionPerformed(e);
				}
			});
		panel1.add(panel2, BorderLayout.CENTER);
		panel2.add(label1, null);
		panel2.add(panel4, null);
		panel4.add(textULX, null);
		panel4.add(textULY, null);
		panel2.add(label2, null);
		panel2.add(panel5, null);
		panel5.add(textLRX, null);
		panel5.add(textLRY, null);
		panel1.add(panel3, BorderLayout.SOUTH);
		panel3.add(buttonUpdate, null);
		panel3.add(buttonRefresh, null);
		panel3.add(buttonClose, null);
	}

	/**
	 * Disposes the dialog on close, then still passes the event on to Dialog for its own handling.
	 */
	protected void processWindowEvent(WindowEvent e)
	{
		if(e.getID() == WindowEvent.WINDOW_CLOSING)
		{
			close();
		}
		super.processWindowEvent(e);
	}

	/**
	 * The first pass finds the current minimum and maximum x and y over all substances; the second
	 * pass rewrites each point in place.
	 */
	void update()
	{
		int minX = Integer.MAX_VALUE;
		int maxX = Integer.MIN_VALUE;
		int minY = Integer.MAX_VALUE;
		int maxY = Integer.MIN_VALUE;

		int i;

		for(i=layout.substances.size()-1; i>=0; i--)
		{
			Point2D p = layout.substances.getSubstance(i).point;

			minX = Math.min(minX, p.x);
			maxX = Math.max(maxX, p.x);
			minY = Math.min(minY, p.y);
			maxY = Math.max(maxY, p.y);
		}

		int w = maxX - minX;
		int h = maxY - minY;
		int newMinX = textULX.getValue();
		int newMinY = textULY.getValue();
		int newMaxX = textLRX.getValue();
		int newMaxY = textLRY.getValue();
		int newW = newMaxX - newMinX;
		int newH = newMaxY - newMinY;
		// A zero-width or zero-height current box gets scale 0, so every point lands on the new
		// minimum on that axis. Example: x values 10..30 and fields 0..100 give w=20, newW=100 and
		// scaleX=5, so x=20 becomes (20-10)*5+0=50.
		double scaleX = (w == 0) ? 0.0 : (double)newW / (double)w;
		double scaleY = (h == 0) ? 0.0 : (double)newH / (double)h;

		for(i=layout.substances.size()-1; i>=0; i--)
		{
			Point2D p = layout.substances.getSubstance(i).point;

			// The int cast truncates toward zero, so any fractional part of the mapped coordinate
			// is dropped.
			p.x = (int)((p.x - minX) * scaleX + newMinX);
			p.y = (int)((p.y - minY) * scaleY + newMinY);
		}
	}

	/**
	 * Writes the current box into the fields without moving any point; with no substances the
	 * fields receive Integer.MAX_VALUE and Integer.MIN_VALUE from the untouched starting values.
	 */
	public void refresh()
	{
		int minX = Integer.MAX_VALUE;
		int maxX = Integer.MIN_VALUE;
		int minY = Integer.MAX_VALUE;
		int maxY = Integer.MIN_VALUE;

		int i;

		for(i=layout.substances.size()-1; i>=0; i--)
		{
			Point2D p = layout.substances.getSubstance(i).point;

			minX = Math.min(minX, p.x);
			maxX = Math.max(maxX, p.x);
			minY = Math.min(minY, p.y);
			maxY = Math.max(maxY, p.y);
		}

		textULX.setValue(minX);
		textULY.setValue(minY);
		textLRX.setValue(maxX);
		textLRY.setValue(maxY);
	}

	void close()
	{
		dispose();
	}

	void buttonUpdate_actionPerformed(ActionEvent e)
	{
		update();
	}

	void buttonRefresh_actionPerformed(ActionEvent e)
	{
		refresh();
	}

	void buttonClose_actionPerformed(ActionEvent e)
	{
		close();
	}

	/**
	 * Enter in any one field applies all four field values, not only its own.
	 */
	void textULX_actionPerformed(ActionEvent e)
	{
		update();
	}

	void textULY_actionPerformed(ActionEvent e)
	{
		update();
	}

	void textLRX_actionPerformed(ActionEvent e)
	{
		update();
	}

	void textLRY_actionPerformed(ActionEvent e)
	{
		update();
	}

	/**
	 * The fields are refreshed at once, so a later Update starts from the layout's actual box
	 * rather than the 9999 defaults.
	 */
	public void setLayout2D(Layout2D layout)
	{
		this.layout = layout;
		refresh();
	}
}
