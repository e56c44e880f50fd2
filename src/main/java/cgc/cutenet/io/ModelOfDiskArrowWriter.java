/*
 * Disk arrow model writer, inheriting the arrow parameter writer from ModelOfArrowWriter.
 */
package cgc.cutenet.io;

public class ModelOfDiskArrowWriter extends ModelOfArrowWriter {
	public ModelOfDiskArrowWriter(WriterHive hive) {
		super(hive);
	}
}
