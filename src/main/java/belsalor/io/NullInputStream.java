/*
 * An input stream that is always at end of stream.
 */
package belsalor.io;

import java.io.InputStream;

public class NullInputStream extends InputStream
{
	public int read()
	{
		return -1;
	}
}
