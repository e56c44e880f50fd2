/*
 * Forwards windowClosed events from a ViewEdgeDialog to its package-private handler, which
 * unregisters the dialog from its database browser.
 */
package cgc.cutenet.database.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ViewEdgeDialog_this_windowAdapter extends WindowAdapter
{
    ViewEdgeDialog adaptee;

    ViewEdgeDialog_this_windowAdapter(ViewEdgeDialog adaptee)
    {
	this.adaptee = adaptee;
    }
    public void windowClosed(WindowEvent e)
    {
	adaptee.this_windowClosed(e);
    }
}
