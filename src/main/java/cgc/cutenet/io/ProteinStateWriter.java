/*
 * Protein state writer; all of its behaviour comes from StateWriter.
 */
package cgc.cutenet.io;

public class ProteinStateWriter extends StateWriter implements
		ProteinStateWriterConstants {
	public ProteinStateWriter(WriterHive hive) {
		super(hive);
	}
}
