/*
 * Unchecked exception for input and output failures, with or without a message.
 */
package cgc.cutenet.lite;

public class LiteIOException extends RuntimeException
{
	public LiteIOException()
	{
		super();
	}


	public LiteIOException( String msg)
	{
		super(msg);
	}
}
