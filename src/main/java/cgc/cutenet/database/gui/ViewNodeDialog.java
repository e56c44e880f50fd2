/*
 * Shows a non-modal dialog for one view node, titled with the node's name: a Debug tab lists the
 * node's DBIds by namespace and id, and each database instance from the browser may contribute a
 * tab built from those ids. The data constructor runs jbInit, then setData, then registers the
 * dialog with the browser; closing disposes the dialog so windowClosed unregisters it. The View
 * Diagram Actions button opens a separate ViewEdgeDialog for the node's adjacent edges. Small
 * adapter classes forward button and window events to the package-private handlers here.
 */
package cgc.cutenet.database.gui;

import cgc.cutenet.database.DatabaseBrowser;
import cgc.cutenet.database.DatabaseException;
import cgc.cutenet.database.plugin.DBInstance;
import cgc.cutenet.database.view.DBId;
import cgc.cutenet.database.view.ViewNode;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

public class ViewNodeDialog extends JDialog
{
    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    JTabbedPane m_infoTabbedPane = new JTabbedPane();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTable m_dbidsTable = new JTable();
    /**
     * Node shown by the dialog; set only by the data constructor and read by setData and the
     * actions button handler.
     */
    ViewNode m_viewNode;
    DatabaseBrowser m_databaseBrowser;
    JButton m_closeButton = new JButton();
    JButton jButton1 = new JButton();

    public ViewNodeDialog(Frame frame, String title, boolean modal)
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

    public ViewNodeDialog()
    {
	this(null, "", false);
    }

    /**
     * viewNode is dereferenced for the title before anything else, so a null node throws at once.
     * A DatabaseException from setData disposes the dialog and propagates, and registration
     * happens only when setData succeeds.
     */
    public ViewNodeDialog(Frame frame, DatabaseBrowser databaseBrowser, 
			  ViewNode viewNode) 
	throws DatabaseException
    {
	super(frame, "Node: "+viewNode.getName(), false);
	m_viewNode = viewNode;
	m_databaseBrowser = databaseBrowser;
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
	    setData();
	}
	catch(DatabaseException ex)
	{
	    dispose();
	    throw ex;
	}

	databaseBrowser.registerDialog(this);
    }

    private void jbInit() throws Exception
    {
	panel1.setLayout(borderLayout1);
	m_closeButton.setText("Close");
	m_closeButton.addActionListener(new ViewNodeDialog_m_closeButton_actionAdapter(this));
	m_closeButton.setVerifyInputWhenFocusTarget(true);
	jButton1.setText("View Diagram Actions");
	jButton1.addActionListener(new ViewNodeDialog_jButton1_actionAdapter(this));
	addWindowListener(new ViewNodeDialog_this_windowAdapter(this));
	setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	getContentPane().add(panel1);
	panel1.add(jPanel1, BorderLayout.SOUTH);
	jPanel1.add(jButton1, null);
	jPanel1.add(m_closeButton, null);
	jPanel1.add(m_closeButton, null);
	panel1.add(m_infoTabbedPane, BorderLayout.CENTER);
	m_infoTabbedPane.add(jScrollPane1, "Debug");
	jScrollPane1.getViewport().add(m_dbidsTable, null);
    }

    void setData() throws DatabaseException
    {
	// The array is captured as final so the anonymous table model can read it on every call; its
	// length fixes the row count.
	final DBId[] dbids = m_viewNode.getDBIds();
	m_dbidsTable.setModel(new AbstractTableModel()
	{
	    public int getColumnCount()
	    { return 2; }
	    public int getRowCount() 
	    { return dbids.length; }
	    public Object getValueAt(int row, int col)
	    {
		switch(col)
		{
		case 0 : return dbids[row].getNameSpace();
		case 1 : return dbids[row].getId();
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

	// Instance tabs go in at index n, before the Debug tab, keeping iteration order; with
	// instances X returning null and Y returning a panel, only Y is added, at index 0, and Debug
	// moves to index 1.
	int n=0;
	Iterator it = m_databaseBrowser.getDBInstances().iterator();
	while(it.hasNext())
	{
	    DBInstance dbinst = (DBInstance)it.next();
	    JPanel panel = dbinst.showNode(m_viewNode.getDBIds());
	    if( panel != null )
	    {
		m_infoTabbedPane.add(panel, dbinst.getDBInstanceName(), n);
		n++;
	    }

	}
    }

    void m_closeButton_actionPerformed(ActionEvent e)
    {
	dispose();
    }

    /**
     * Each click builds a new ViewEdgeDialog with no owner frame, which registers itself with the
     * browser on its own; this dialog's contents are left unchanged.
     */
    void jButton1_actionPerformed(ActionEvent e)
    {
	try
	{
	    new ViewEdgeDialog(null, m_databaseBrowser, m_viewNode.getAdjecentEdges()).setVisible(true);
	}
	catch(DatabaseException dbe)
	{
	    // The failure is printed to standard output and shown to the user, and this dialog stays open.
	    System.out.println("Can't show the actions because: "+dbe);
	    JOptionPane.showMessageDialog(this, "Can't show the actions because: "+dbe.getMessage(),
					  "Error", JOptionPane.ERROR_MESSAGE);
	}
    }

    /**
     * Reached after either the Close button or the window close box disposes the dialog, undoing
     * registerDialog.
     */
    void this_windowClosed(WindowEvent e)
    {
	m_databaseBrowser.unregisterDialog(this);
    }
}
