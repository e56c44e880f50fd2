/*
 * Shows the threads reachable from the root thread group as a table of group, name, priority and
 * the alive, daemon and interrupted flags. takeSnap climbs to the root group and enumerates all
 * threads under it. The model's refreshList sorts that snapshot by group, then by thread name, and
 * replaces its rows. refreshStatus keeps the same Thread objects and only makes the table re-read
 * their current state, so new or ended threads show up only after the list is rebuilt.
 */
package belsalor.swing;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

public class ThreadDialog extends JDialog {
	static class TheTableModel extends AbstractTableModel
	{
		/**
		 * Rows hold the Thread objects themselves, so each repaint reads live state; a null array
		 * shows as zero rows.
		 */
		private Thread[] data;
		private final ThreadDialog dialog;
		
		public  TheTableModel (ThreadDialog dialog)
		{
			this.dialog = dialog;
		}
		
		public int getColumnCount()
		{
			return 6;
		}

		public String getColumnName( int column )
		{
			switch ( column ) {
			case 0: return "Group";
			case 1: return "Name";
			case 2: return "Priority";
			case 3: return "Alive";
			case 4: return "Deamon";
			case 5: return "Interrupted";
			}
			throw new InternalError();
		}

		public int getRowCount()
		{
			return data != null ? data.length : 0;
		}

		public Object getValueAt( int row, int column )
		{
			switch ( column ) {
			case 0:
				// A thread that has ended has no group, so its group cell shows empty text instead
				// of failing.
				if ( data[row].getThreadGroup() != null ) {
					return data[row].getThreadGroup().getName();
				} else {
					return ""; 
				}
			case 1: return data[row].getName();
			// Primitive values are boxed so the table gets objects for the number and flag
			// columns.
			case 2: return new Integer( data[row].getPriority() );
			case 3: return new Boolean( data[row].isAlive() );
			case 4: return new Boolean( data[row].isDaemon() );
			case 5: return new Boolean( data[row].isInterrupted() );
			};
			throw new InternalError();
		}

		public void refreshList()
		{
			Thread[] newdata = dialog.takeSnap(); 
			// Sorting happens on the new array before it replaces data, so the table never sees an
			// unsorted list.
			Arrays.sort( newdata, dialog.threadComparator );
			data = newdata;
			fireTableDataChanged();
		}

		public void refreshStatus()
		{
			fireTableDataChanged();
		}
	}
		
	Comparator threadComparator = new Comparator() {
		public int compare( Object o1, Object o2 )
		{
			Thread t1 = (Thread)o1;
			Thread t2 = (Thread)o2;
			
			// Null groups compare as empty text, so ended threads sort before named groups;
			// threads in the same group are ordered by name.
			ThreadGroup g1 = t1.getThreadGroup();
			ThreadGroup g2 = t2.getThreadGroup();
			String group1 = g1 != null ? g1.getName() : "";
			String group2 = g2 != null ? g2.getName() : "";
			int groupResult = group1.compareTo( group2 );
			if ( groupResult != 0 ) {
				return groupResult;
			}
			String name1 = t1.getName();
			String name2 = t2.getName();
			int nameResult = name1.compareTo( name2 );
			return nameResult;
		}
		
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
	protected JPanel jPanel1 = new JPanel();
	protected JTable jTable1 = new JTable();
	protected JButton buttonRefreshList = new JButton();
	protected JButton buttonRefreshStatus = new JButton();

	public ThreadDialog( Frame frame, String title, boolean modal )
	{
		super(frame, title, modal);
		try	{
			jbInit();
			tableModel.refreshList();
			pack();
		}
		catch( Exception ex ) {
			ex.printStackTrace();
		}
	}
	public ThreadDialog()
	{
		this( null, "", false );
	}

	void jbInit() throws Exception {
		panel1.setLayout(borderLayout1);
		buttonRefreshList.setText("Rebuild List");
		buttonRefreshList.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				buttonRefreshList_actionPerformed( e );
			}
		} );
		jTable1.setModel( tableModel );
		buttonRefreshStatus.setText("Refresh Status");
		buttonRefreshStatus.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				buttonRefreshStatus_actionPerformed(e);
			}
		} );
		this.getContentPane().add(panel1);
		panel1.add(jScrollPane1, BorderLayout.CENTER);
		jScrollPane1.getViewport().add(jTable1, null);
		panel1.add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(buttonRefreshList, null);
		jPanel1.add(buttonRefreshStatus, null);
	}
	
	void buttonRefreshList_actionPerformed( ActionEvent e )
	{
		tableModel.refreshList();
	}
	
	void buttonRefreshStatus_actionPerformed( ActionEvent e )
	{
		tableModel.refreshStatus();
	}


	/**
	 * Follows parent links up to the group with no parent, which is the root of the whole tree.
	 */
	ThreadGroup getRootThreadGroup( ThreadGroup g )
	{
		for (;;) {
			if ( g.getParent() != null ) {
				g = g.getParent();
			} else {
				return g;
			}
		}
	}
	
	Thread[] takeSnap()
	{
		ThreadGroup group = getRootThreadGroup( Thread.currentThread().getThreadGroup() );

		int bufsize = 50;
		Thread[] buf;
		int count;
		// バッファが一杯になった場合は取りこぼしがあり得るので、拡大して再取得する
		for ( ; ; ) {
			// Starts at 100 slots and doubles on each pass. If 100 threads fill the buffer
			// exactly, some may have been missed, so it retries with 200, and it stops at the
			// first pass that returns fewer threads than the buffer holds.
			bufsize *= 2;
			buf = new Thread[bufsize];
			count = group.enumerate( buf, true );
			if ( bufsize != count )  break;
		}
		
		// Trims the buffer to the number of slots actually filled.
		Thread[] threads = new Thread[count];
		System.arraycopy( buf, 0, threads, 0, count );
		
		return threads;
	}

}
