/*
 * Forwards windowClosed events from a ViewNodeDialog to its package-private handler, which
 * unregisters the dialog from its database browser.
 */
package cgc.cutenet.database.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ViewNodeDialog_this_windowAdapter extends WindowAdapter
{
    ViewNodeDialog adaptee;

    ViewNodeDialog_this_windowAdapter(ViewNodeDialog adaptee)
    {
	this.adaptee = adaptee;
    }
    public void windowClosed(WindowEvent e)
    {
	adaptee.this_windowClosed(e);
    }
}
