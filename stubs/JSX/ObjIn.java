// Stand-in for the JSX object reader (JSX.ObjIn, no Maven registry serves it): reads an object
// written as XML by the JDK's own XML serialization (java.beans.XMLEncoder) through
// java.beans.XMLDecoder.
package JSX;

import java.beans.XMLDecoder;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StreamCorruptedException;

public class ObjIn {
	private final XMLDecoder decoder;
	private Exception error = null;

	public ObjIn(InputStream in) {
		decoder = new XMLDecoder(in, null, ex -> {
			if (error == null) {
				error = ex;
			}
		});
	}

	/** Reads the next object; a broken document or unknown class gives StreamCorruptedException. */
	public Object readObject() throws IOException, ClassNotFoundException {
		Object o = null;
		boolean end = false;
		try {
			o = decoder.readObject();
		} catch (ArrayIndexOutOfBoundsException ex) {
			end = true;
		}
		if (error != null) {
			throw (IOException)new StreamCorruptedException(error.toString()).initCause(error);
		}
		if (end) {
			throw new EOFException("no more objects");
		}
		return o;
	}
}
