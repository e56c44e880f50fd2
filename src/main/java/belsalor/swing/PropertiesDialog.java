/*
 * Shows the JVM's system properties as a two-column key/value table in a dialog, sorted by key.
 * TheTableModel keeps an array of property entries. Its refresh copies the entries of
 * System.getProperties into that array, sorts them with the dialog's comparator and notifies the
 * table. The constructor lays out the components, loads the table once and packs the dialog, and
 * the Refresh button reloads it.
 */
package belsalor.swing;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

public class PropertiesDialog extends JDialog {
	/**
	 * Table model over an entry array: column 0 is the key and column 1 the value, and a null
	 * array shows as zero rows before the first refresh.
	 */
	static class TheTableModel extends AbstractTableModel
	{
		private Map.Entry[] data;
		private final PropertiesDialog dialog;
		
		public  TheTableModel (PropertiesDialog dialog)
		{
			this.dialog = dialog;
		}
		
		public int getColumnCount()
		{
			return 2;
		}

		public String getColumnName( int column )
		{
			switch ( column ) {
			case 0: return "Key";
			case 1: return "Value";
			};
			// Only two columns exist, so any other index is treated as an internal error.
			throw new InternalError();
		}

		public int getRowCount()
		{
			return data != null ? data.length : 0;
		}

		public Object getValueAt( int row, int column )
		{
			switch ( column ) {
			case 0: return data[row].getKey();
			case 1: return data[row].getValue();
			};
			throw new InternalError();
		}

		public void refresh( Properties properties )
		{
			Set set = properties.entrySet();
			// Copies the entry set into an array, so the rows keep a fixed order and count until
			// the next refresh.
			data = (Map.Entry[])set.toArray( new Map.Entry[set.size()] );
			Arrays.sort( data, dialog.mapEntryComparator );
			fireTableDataChanged();
		}
	}
		
	/**
	 * Orders entries by the toString of their keys, e.g. file.encoding sorts before java.version;
	 * keys with equal text compare as 0.
	 */
	Comparator mapEntryComparator = new Comparator() {
		public int compare( Object o1, Object o2 )
		{
			Map.Entry e1 = (Map.Entry)o1;
			Map.Entry e2 = (Map.Entry)o2;
			Object key1 = e1.getKey();
			Object key2 = e2.getKey();
			
			return key1.toString().compareTo( key2.toString() );
		}
		
		// Equality is identity, the same as Object's default.
		public boolean equals( Object obj ) {
			return obj == this;
		}
	};

	//---------------------------------------------------------------------- fields
	protected TheTableModel tableModel = new TheTableModel( this );

	//---------------------------------------------------------------------- components
	
    protected JPanel panel1 = new JPanel();
    protected BorderLayout borderLayout1 = new BorderLayout();
    protected JScrollPane jScrollPane1 = new JScrollPane();
    protected JTable jTable1 = new JTable();
    protected JPanel jPanel1 = new JPanel();
    protected JButton buttonRefresh = new JButton();
	protected JButton buttonSearchFirst = new JButton();
	protected JButton buttonSearchNext = new JButton();

	public PropertiesDialog( Frame frame, String title, boolean modal )
	{
		super(frame, title, modal);
		try	{
			jbInit();
			refresh();
			pack();
		}
		catch( Exception ex ) {
			ex.printStackTrace();
		}
	}
	public PropertiesDialog()
	{
		this( null, "", false );
	}

	void jbInit() throws Exception {
		panel1.setLayout(borderLayout1);
		buttonRefresh.setText("Refresh");
		buttonRefresh.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				buttonRefresh_actionPerformed( e );
			}
		} );
		buttonSearchFirst.setEnabled(false);
		buttonSearchFirst.setText("Search First");
		buttonSearchNext.setEnabled(false);
		buttonSearchNext.setText("Search Next");
		jTable1.setModel( tableModel );
		this.getContentPane().add(panel1);
		panel1.add(jScrollPane1, BorderLayout.CENTER);
		panel1.add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(buttonRefresh, null);
		jPanel1.add(buttonSearchFirst, null);
		jPanel1.add(buttonSearchNext, null);
		jScrollPane1.getViewport().add(jTable1, null);
	}
	
	void buttonRefresh_actionPerformed( ActionEvent e )
	{
		refresh();
	}
	
	/**
	 * Reads the live system properties each time, so the table picks up properties set since the
	 * last refresh.
	 */
	void refresh()
	{
		Properties properties = System.getProperties();
		tableModel.refresh( properties );
	}
	
}
