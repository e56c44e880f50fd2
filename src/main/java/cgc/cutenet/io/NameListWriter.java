/*
 * Writes a list of strings as a braced sequence of text values.
 */
package cgc.cutenet.io;

import java.util.Iterator;
import java.util.List;

public class NameListWriter {
	Asn1Writer asnWriter = null;

	public NameListWriter(WriterHive hive) {
		asnWriter = hive.getAsn1Writer();
	}

	public void write(List names) {
		asnWriter.writeLBraceNl();
		int size = names.size();
		int count = 0;
		for (Iterator iterator = names.iterator(); iterator.hasNext();) {
			String name = (String) iterator.next();
			asnWriter.writeText(name);
			// Each name but the last is followed by a comma, and the last by a newline, so an
			// empty list gives only braces; any non-String element fails the cast above.
			if (++count != size)
				asnWriter.writeCommaNl();
			else
				asnWriter.writeNewline();
		}
		asnWriter.writeRBrace();
	}
}
