/*
 * Gene state writer that adds no behaviour beyond StateWriter and is built from the same
 * WriterHive.
 */
package cgc.cutenet.io;

public class GeneStateWriter extends StateWriter implements GeneStateWriterConstants {

	public GeneStateWriter(WriterHive hive) {
		super(hive);
	}

}
