/*
 * State writer for other substances; all of its behaviour comes from StateWriter.
 */
package cgc.cutenet.io;

public class OtherSubstanceStateWriter extends StateWriter implements
		OtherSubstanceStateWriterConstants {
	public OtherSubstanceStateWriter(WriterHive hive) {
		super(hive);
	}
}
