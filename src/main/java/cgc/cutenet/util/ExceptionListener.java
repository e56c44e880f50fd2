/*
 * Callback that is handed an Exception through exceptionRaised.
 */
package cgc.cutenet.util;

public interface ExceptionListener
{
	void exceptionRaised(Exception ex);
}
