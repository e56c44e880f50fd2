/*
 * Writes a list of Result entities as a braced sequence, passing each one to the hive's
 * ResultWriter.
 */
package cgc.cutenet.io;

import cgc.cutenet.entity.Result;

import java.util.Iterator;
import java.util.List;

public class ResultListWriter {

	Asn1Writer asnWriter = null;
	ResultWriter resultWriter = null;

	public ResultListWriter(WriterHive hive) {
		asnWriter = hive.getAsn1Writer();
		resultWriter = hive.getResultWriter();
	}

	public void write(List results) {
		asnWriter.writeLBraceNl();
		int size = results.size();
		int count = 0;
		for (Iterator iterator = results.iterator(); iterator.hasNext();) {
			Result result = (Result) iterator.next();
			resultWriter.write(result);
			// Each element but the last is followed by a comma, and the last by a newline; an
			// element that is not a Result fails the cast above.
			if (++count != size)
				asnWriter.writeCommaNl();
			else
				asnWriter.writeNewline();
		}
		asnWriter.writeRBrace();
	}
}
