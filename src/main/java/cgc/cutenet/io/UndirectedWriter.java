/*
 * Writes an Undirected result as a braced block whose body holds just the common fields from
 * writeCommon.
 */
package cgc.cutenet.io;

import cgc.cutenet.entity.Undirected;

/**
 * The {@link cgc.cutenet.entity.Undirected} writer
 */
public class UndirectedWriter
extends ResultWriterBase {
	public UndirectedWriter(WriterHive hive) {
		super(hive);
	}

	public void write(Undirected result) {
		asnWriter.writeLBraceNl();
		writeCommon(result);
		asnWriter.writeNlRBrace();
	}
}
