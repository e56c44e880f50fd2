/*
 * Forwards clicks on the View Diagram Actions button to ViewNodeDialog.jButton1_actionPerformed,
 * which opens an edge dialog for the node.
 */
package cgc.cutenet.database.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewNodeDialog_jButton1_actionAdapter implements ActionListener
{
    ViewNodeDialog adaptee;

    ViewNodeDialog_jButton1_actionAdapter(ViewNodeDialog adaptee)
    {
	this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e)
    {
	adaptee.jButton1_actionPerformed(e);
    }
}
