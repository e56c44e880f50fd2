/*
 * Lipid state writer; all of its behaviour comes from StateWriter, built from the hive.
 */
package cgc.cutenet.io;

public class LipidStateWriter extends StateWriter implements
		LipidStateWriterConstants {
	public LipidStateWriter(WriterHive hive) {
		super(hive);
	}
}
