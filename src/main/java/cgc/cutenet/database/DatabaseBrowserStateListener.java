/*
 * Callback interface receiving a DatabaseBrowserStateEvent, which carries a browser and an int
 * action.
 */
package cgc.cutenet.database;

import cgc.cutenet.util.event.EventListener;

public interface DatabaseBrowserStateListener extends EventListener
{
    public void databaseBrowserStateChanged(DatabaseBrowserStateEvent e);
}
