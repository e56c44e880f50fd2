/*
 * Cone arrow model writer, inheriting the arrow parameter writer from ModelOfArrowWriter.
 */
package cgc.cutenet.io;

public class ModelOfConeArrowWriter extends ModelOfArrowWriter {
	public ModelOfConeArrowWriter(WriterHive hive) {
		super(hive);
	}
}
