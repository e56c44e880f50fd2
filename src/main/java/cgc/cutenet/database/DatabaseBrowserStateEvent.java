package cgc.cutenet.database;

import cgc.cutenet.util.event.Event;

/** This event is sent to any class that implements DatabaseBrowserStateListener
 *  so they can be notified of DatabaseBrowser state change.
 */
public class DatabaseBrowserStateEvent extends Event
{
    private DatabaseBrowser m_browser;
    private int m_action;

    /**
     * The action code is stored as given and never range-checked here, so each listener must
     * interpret its value.
     */
    public DatabaseBrowserStateEvent(DatabaseBrowser browser, int action)
    {
        m_browser = browser;
        m_action = action;
    }

    public DatabaseBrowser getDatabaseBrowser()
    {
	return m_browser;
    }

    public int getAction()
    {
	return m_action;
    }

}
