/*
 * Forwards Close button clicks on a ViewNodeDialog to its package-private
 * m_closeButton_actionPerformed handler, which disposes the dialog.
 */
package cgc.cutenet.database.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewNodeDialog_m_closeButton_actionAdapter implements ActionListener
{
    ViewNodeDialog adaptee;

    ViewNodeDialog_m_closeButton_actionAdapter(ViewNodeDialog adaptee)
    {
	this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e)
    {
	adaptee.m_closeButton_actionPerformed(e);
    }
}
