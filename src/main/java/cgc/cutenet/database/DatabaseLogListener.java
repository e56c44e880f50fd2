/*
 * Callback that takes one log message tagged with an integer mode value.
 */
package cgc.cutenet.database;

public interface DatabaseLogListener
{
    public void logMessage(int mode, String message);
}
