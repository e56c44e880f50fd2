/*
 * Writes a PassSignal as a braced record holding only the common result fields from
 * ResultWriterBase.
 */
package cgc.cutenet.io;

import cgc.cutenet.entity.PassSignal;

public class PassSignalWriter extends ResultWriterBase {
	public PassSignalWriter(WriterHive hive) {
		super(hive);
	}

	public void write(PassSignal result) {
		asnWriter.writeLBraceNl();
		writeCommon(result);
		asnWriter.writeNlRBrace();
	}
}
