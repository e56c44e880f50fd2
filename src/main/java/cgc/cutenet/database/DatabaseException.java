package cgc.cutenet.database;

//
// DatabaseException
//
// Something went wrong with the Database.

public class DatabaseException extends Exception 
{
    /**
     * Carries only a message; no underlying cause is chained to it.
     */
    public DatabaseException(String message)
    {
	super(message);
    }
}
