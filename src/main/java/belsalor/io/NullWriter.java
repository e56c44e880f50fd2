/*
 * A writer that discards all characters and ignores flush and close.
 */
package belsalor.io;

import java.io.Writer;

public class NullWriter extends Writer
{

	public void write( char[] cbuf, int off, int len )
	{
	}

	public void flush()
	{
	}

	public void close()
	{
	}
}
