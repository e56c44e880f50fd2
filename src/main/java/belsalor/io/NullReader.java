/*
 * A reader that always reports end of stream and ignores close.
 */
package belsalor.io;

import java.io.Reader;

public class NullReader extends Reader
{
	public int read( char[] cbuf, int off, int len )
	{
		return -1;
	}

	public void close()
	{
	}
}
