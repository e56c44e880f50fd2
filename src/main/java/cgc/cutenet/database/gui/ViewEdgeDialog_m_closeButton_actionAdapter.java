/*
 * Forwards Close button clicks on a ViewEdgeDialog to its package-private
 * m_closeButton_actionPerformed handler, which disposes the dialog.
 */
package cgc.cutenet.database.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewEdgeDialog_m_closeButton_actionAdapter implements ActionListener
{
    ViewEdgeDialog adaptee;

    ViewEdgeDialog_m_closeButton_actionAdapter(ViewEdgeDialog adaptee)
    {
	this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e)
    {
	adaptee.m_closeButton_actionPerformed(e);
    }
}
