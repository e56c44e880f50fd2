/*
 * An output stream that accepts each byte and discards it.
 */
package belsalor.io;

import java.io.OutputStream;

public class NullOutputStream extends OutputStream
{
	public void write( int b )
	{
	}
}
