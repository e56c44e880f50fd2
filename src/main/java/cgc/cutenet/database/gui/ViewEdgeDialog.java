/*
 * Shows a non-modal dialog listing a set of view edges: a Debug tab tabulates each edge's DBId
 * namespace and id, and each database instance from the browser may add its own tab. The data
 * constructor builds the widgets through jbInit, fills them through setData, and only then
 * registers the dialog with the browser. Closing through the Close button or the window's close
 * box disposes the dialog, and the resulting windowClosed event unregisters it. The two adapter
 * classes route button and window events back into the package-private handlers here.
 */
package cgc.cutenet.database.gui;

import cgc.cutenet.database.DatabaseBrowser;
import cgc.cutenet.database.DatabaseException;
import cgc.cutenet.database.plugin.DBInstance;
import cgc.cutenet.database.view.DBId;
import cgc.cutenet.database.view.ViewEdge;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

public class ViewEdgeDialog extends JDialog
{
    JPanel jPanel1 = new JPanel();
    JTable m_dbidsTable = new JTable();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTabbedPane m_infoTabbedPane = new JTabbedPane();
    JPanel panel2 = new JPanel();
    JButton m_closeButton = new JButton();
    BorderLayout borderLayout2 = new BorderLayout();
    DatabaseBrowser m_databaseBrowser;
    /**
     * Edges copied from the array passed to setData; the table model reads rows from it on demand,
     * so row order follows the array order.
     */
    Vector m_currentEdges;

    public ViewEdgeDialog(Frame frame, String title, boolean modal)
    {
	super(frame, title, modal);
	try
	{
	    jbInit();
	    pack();
	}
	catch(Exception ex)
	{
	    ex.printStackTrace();
	}
    }

    public ViewEdgeDialog()
    {
	this(null, "", false);
    }

    /**
     * databaseBrowser must be non-null, since setData and registration both call it. If setData
     * throws, the dialog is disposed and the exception rethrown, so the caller gets no dialog and
     * registration is skipped.
     */
    public ViewEdgeDialog(Frame frame, DatabaseBrowser databaseBrowser, 
			  ViewEdge[] edges) 
	throws DatabaseException
    {
	super(frame, "Edges", false);
	m_databaseBrowser = databaseBrowser;
	// A layout failure is only printed; construction goes on and the data step still runs.
	try
	{
	    jbInit();
	    pack();
	}
	catch(Exception ex)
	{
	    ex.printStackTrace();
	}
	try
	{
	    setData(edges);
	}
	catch(DatabaseException ex)
	{
	    dispose();
	    throw ex;
	}

	m_databaseBrowser.registerDialog(this);
    }

    /**
     * A null array fails at edges.length; an empty one gives zero table rows and passes a
     * zero-length DBId array to each instance.
     */
    void setData(ViewEdge[] edges) throws DatabaseException
    {
	m_currentEdges = new Vector();
	for(int i=0; i<edges.length; i++)
	    m_currentEdges.add(edges[i]);

	m_dbidsTable.setModel(new AbstractTableModel()
	{
	    public int getColumnCount()
	    { return 2; }
	    public int getRowCount() 
	    { return m_currentEdges.size(); }
	    public Object getValueAt(int row, int col)
	    {
		ViewEdge edge = (ViewEdge)m_currentEdges.get(row);
		DBId dbid = edge.getDBId();
		switch(col)
		{
		case 0 : return dbid.getNameSpace();
		case 1 : return dbid.getId();
		default:return "GGGG";
		}
	    }
	    public String getColumnName(int column) 
	    { 
		switch(column)
		{
		case 0 : return "NameSpace";
		case 1 : return "Id";
		default:return "GGGG";
		}
	    }
	});

	// DBIds are collected in the same order as m_currentEdges, so index k of this array matches
	// table row k.
	DBId[] dbids = new DBId[m_currentEdges.size()];
	int i=0;
	Iterator it = m_currentEdges.iterator();
	while(it.hasNext())
	{
	    ViewEdge edge = (ViewEdge)it.next();
	    dbids[i] = edge.getDBId();
	    i++;
	}

	// Add a tab for every database instance that can show the edges
	//
	int n=0;
	// Tabs go in at index n, ahead of the Debug tab added in jbInit, so instance tabs keep
	// iteration order and Debug stays last; two instances returning panels A and B give A, B,
	// Debug, while an instance returning null adds no tab.
	it = m_databaseBrowser.getDBInstances().iterator();
	while(it.hasNext())
	{
	    DBInstance dbinst = (DBInstance)it.next();
	    JPanel panel = dbinst.showEdges(dbids);
	    if( panel != null )
	    {
		m_infoTabbedPane.add(panel, dbinst.getDBInstanceName(), n);
		n++;
	    }

	}
    }

    private void jbInit() throws Exception
    {
	panel2.setLayout(borderLayout2);
	m_closeButton.setText("Close");
	m_closeButton.addActionListener(new ViewEdgeDialog_m_closeButton_actionAdapter(this));
	m_closeButton.setVerifyInputWhenFocusTarget(true);
	addWindowListener(new ViewEdgeDialog_this_windowAdapter(this));
	// DISPOSE_ON_CLOSE makes the close box dispose the dialog, which fires windowClosed and so
	// unregisters it just as the Close button path does.
	setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	getContentPane().add(panel2);
	jPanel1.add(m_closeButton, null);
	panel2.add(m_infoTabbedPane, BorderLayout.CENTER);
	m_infoTabbedPane.add(jScrollPane1, "Debug");
	jScrollPane1.getViewport().add(m_dbidsTable, null);
	panel2.add(jPanel1, BorderLayout.SOUTH);
	jPanel1.add(m_closeButton, null);
    }

    void m_closeButton_actionPerformed(ActionEvent e)
    {
	dispose();
    }

    /**
     * Reached after disposal from either close path; undoes the registerDialog call made by the
     * data constructor.
     */
    void this_windowClosed(WindowEvent e)
    {
	m_databaseBrowser.unregisterDialog(this);
    }
}
