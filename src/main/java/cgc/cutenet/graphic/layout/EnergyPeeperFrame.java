package cgc.cutenet.graphic.layout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Peeps into the caches of energy terms. The list on the left names each energy with its total;
 * the table on the right shows the selected energy's cache, one row per item of its row series
 * and one column per item of its column series (Energy.SUBSTANCE or Energy.ACTION, named by
 * uniqId; Energy.NOTHING gives a single row or column). Cells are shaded by their share of the
 * largest value. It is the EnergyChecker a layouter registers its energies with; the values are
 * read again on "Refresh" and whenever the frame is shown. Closing only hides the frame.
 */
public class EnergyPeeperFrame extends JFrame implements EnergyChecker
{
	Layout2D layout = null;
	final Vector energies = new Vector();

	final DefaultListModel listModel = new DefaultListModel();
	final JList energyList = new JList(listModel);
	final CacheTableModel tableModel = new CacheTableModel();
	final PeeperTable table = new PeeperTable(this);
	final ColorCellRenderer colorCellRenderer = new ColorCellRenderer();
	final JLabel labelTotal = new JLabel(" ");
	final JButton buttonRefresh = new JButton();
	final JButton buttonClose = new JButton();

	public EnergyPeeperFrame()
	{
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception
	{
		setTitle("Energy");
		table.setModel(tableModel);
		table.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
		energyList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		energyList.addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent e)
			{
				if(!e.getValueIsAdjusting())
				{
					showSelected();
				}
			}
		});
		buttonRefresh.setText("Refresh");
		buttonRefresh.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				refresh();
			}
		});
		buttonClose.setText("Close");
		buttonClose.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				setVisible(false);
			}
		});
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				setVisible(false);
			}
		});
		addComponentListener(new ComponentAdapter()
		{
			public void componentShown(ComponentEvent e)
			{
				refresh();
			}
		});
		setDefaultCloseOperation(HIDE_ON_CLOSE);
		JPanel right = new JPanel(new BorderLayout());
		right.add(labelTotal, BorderLayout.NORTH);
		right.add(new JScrollPane(table), BorderLayout.CENTER);
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
			new JScrollPane(energyList), right);
		split.setDividerLocation(220);
		JPanel buttons = new JPanel();
		buttons.add(buttonRefresh);
		buttons.add(buttonClose);
		getContentPane().add(split, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setSize(640, 400);
	}

	/**
	 * The layout whose substances and actions name the rows and columns.
	 */
	public void setLayout(Layout2D layout)
	{
		this.layout = layout;
		refreshLater();
	}

	public void addEnergy(Energy energy)
	{
		energies.addElement(energy);
		refreshLater();
	}

	public void addEnergy(Energy[] energies)
	{
		for(int i=0; i<energies.length; i++)
		{
			this.energies.addElement(energies[i]);
		}
		refreshLater();
	}

	public void removeEnergy(Energy energy)
	{
		energies.removeElement(energy);
		refreshLater();
	}

	public void removeEnergy(Energy[] energies)
	{
		for(int i=0; i<energies.length; i++)
		{
			this.energies.removeElement(energies[i]);
		}
		refreshLater();
	}

	public void removeAllEnergy()
	{
		energies.removeAllElements();
		refreshLater();
	}

	/**
	 * Layouters register from their own threads; the Swing parts change on the event thread.
	 */
	void refreshLater()
	{
		if(SwingUtilities.isEventDispatchThread())
		{
			refresh();
		}
		else
		{
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					refresh();
				}
			});
		}
	}

	/**
	 * Reads every total again and redraws the selected cache.
	 */
	void refresh()
	{
		int selected = energyList.getSelectedIndex();
		Object[] list = energies.toArray();
		listModel.removeAllElements();
		for(int i=0; i<list.length; i++)
		{
			listModel.addElement(describe((Energy)list[i]));
		}
		if(list.length > 0)
		{
			energyList.setSelectedIndex(
				selected >= 0 && selected < list.length ? selected : 0);
		}
		showSelected();
	}

	static String describe(Energy energy)
	{
		Evaluation eval = energy.getEvaluation();
		String name = eval != null ? eval.getName() : shortName(energy);
		return name + " : " + energy.getTotal();
	}

	static String shortName(Object o)
	{
		String name = o.getClass().getName();
		return name.substring(name.lastIndexOf('.') + 1);
	}

	void showSelected()
	{
		int index = energyList.getSelectedIndex();
		Energy energy = (index >= 0 && index < energies.size())
			? (Energy)energies.elementAt(index) : null;
		tableModel.setEnergy(energy);
		if(energy == null)
		{
			labelTotal.setText(" ");
		}
		else
		{
			Evaluation eval = energy.getEvaluation();
			labelTotal.setText(shortName(energy)
				+ (eval != null ? "  " + eval.getPrintable() : "")
				+ "  total : " + energy.getTotal());
		}
	}

	/**
	 * Number of items of a series in the current layout; NOTHING has one.
	 */
	int seriesSize(int series, DoublePool cache)
	{
		if(series == Energy.SUBSTANCE && layout != null)
		{
			return layout.substances.size();
		}
		if(series == Energy.ACTION && layout != null)
		{
			return layout.actions.size();
		}
		if(series != Energy.NOTHING)
		{
			// no layout: take the size from the cache itself
			if(cache instanceof DoubleArray)
			{
				return ((DoubleArray)cache).size();
			}
			if(cache instanceof DoubleMatrix)
			{
				return ((DoubleMatrix)cache).getRowCount();
			}
			if(cache instanceof DoubleHalfMatrix)
			{
				return ((DoubleHalfMatrix)cache).getRowCount();
			}
		}
		return 1;
	}

	String seriesName(int series, int index)
	{
		if(series == Energy.SUBSTANCE && layout != null && index < layout.substances.size())
		{
			return layout.substances.getSubstance(index).uniqId;
		}
		if(series == Energy.ACTION && layout != null && index < layout.actions.size())
		{
			return layout.actions.getAction(index).uniqId;
		}
		if(series == Energy.NOTHING)
		{
			return "total";
		}
		return Integer.toString(index);
	}

	/**
	 * Rows and columns follow the energy's series; column 0 holds the row names.
	 */
	class CacheTableModel extends AbstractTableModel
	{
		Energy energy = null;
		DoublePool cache = null;
		int rowSeries = Energy.NOTHING;
		int columnSeries = Energy.NOTHING;
		int rows = 0;
		int columns = 0;
		double max = 0.0;

		void setEnergy(Energy energy)
		{
			this.energy = energy;
			cache = energy != null ? energy.getCache() : null;
			if(cache == null)
			{
				rows = 0;
				columns = 0;
			}
			else
			{
				rowSeries = energy.getRowSeries();
				columnSeries = energy.getColumnSeries();
				rows = seriesSize(rowSeries, cache);
				columns = seriesSize(columnSeries, cache);
			}
			max = 0.0;
			for(int r=0; r<rows; r++)
			{
				for(int c=0; c<columns; c++)
				{
					double v = Math.abs(value(r, c));
					if(!Double.isNaN(v)) max = Math.max(max, v);
				}
			}
			fireTableStructureChanged();
		}

		double value(int row, int column)
		{
			try
			{
				if(cache instanceof DoubleHalfMatrix)
				{
					return ((DoubleHalfMatrix)cache).get(row, column);
				}
				if(cache instanceof DoubleMatrix)
				{
					return ((DoubleMatrix)cache).get(row, column);
				}
				if(rowSeries == Energy.NOTHING && columnSeries == Energy.NOTHING)
				{
					return cache.getTotal();
				}
				return cache.get(rowSeries == Energy.NOTHING ? column : row);
			}
			catch(RuntimeException e)
			{
				// the layout changed size since the cache was built
				return Double.NaN;
			}
		}

		public int getRowCount()
		{
			return rows;
		}

		public int getColumnCount()
		{
			return cache == null ? 0 : columns + 1;
		}

		public String getColumnName(int column)
		{
			return column == 0 ? "" : seriesName(columnSeries, column - 1);
		}

		public Object getValueAt(int row, int column)
		{
			if(column == 0)
			{
				return seriesName(rowSeries, row);
			}
			return new Double(value(row, column - 1));
		}
	}

	/**
	 * White for zero, deepening to red at the largest value in the table.
	 */
	class ColorCellRenderer extends DefaultTableCellRenderer
	{
		public Component getTableCellRendererComponent(javax.swing.JTable table,
			Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			if(value instanceof Double && tableModel.max > 0.0)
			{
				double share = Math.abs(((Double)value).doubleValue()) / tableModel.max;
				if(Double.isNaN(share)) share = 0.0;
				int shade = 255 - (int)(Math.min(1.0, share) * 155);
				setBackground(new Color(255, shade, shade));
			}
			else
			{
				setBackground(column == 0 ? new Color(235, 235, 235) : Color.white);
			}
			return this;
		}
	}
}
